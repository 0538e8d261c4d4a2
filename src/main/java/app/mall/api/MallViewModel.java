package app.mall.api;

import a.p.o_2;

import android.app.Application;

import com.shop.app.mall.bean.BrandBean;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.bean.GuizeBean;
import com.shop.app.mall.bean.NearbyShopsBean;
import com.shop.app.mall.bean.NewCategoryBean;
import com.shop.app.mall.bean.ProductCommandBean;
import com.shop.app.mall.bean.ProductDetailBean;
import com.shop.app.mall.bean.ProductDetailSuppluBean;
import com.shop.app.mall.bean.ProductExtBean;
import com.shop.app.mall.bean.ShopDetailBean;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.bean.QuickOrderEntity;
import common.app.mall.db.City;
import common.app.my.beans.GreenPriceBean;
import common.app.pojo.Address;

import d.i.c.e_2;

import app.common.util.Logger;
import app.common.mvvm.base.BaseViewModel;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Exposes one field per MallApi action and one method that fills it. Each callback writes its
 * field on success, and apart from brands no method here writes its field on failure, so observers
 * keep the last successful value.
 */
public class MallViewModel extends BaseViewModel {
    /**
     * Shares the single MallApi instance with every other caller of getInstance.
     */
    public MallApi api = MallApi.getInstance();

    public o_2<PageData<BrandBean>> brands = new o_2<>();
    public o_2<QuickOrderEntity> quickOrder = new o_2<>();
    public o_2<List<CategoryBean>> categories = new o_2<>();
    public o_2<List<NewCategoryBean>> newCategories = new o_2<>();
    public o_2<List<Address>> addresses = new o_2<>();
    public o_2<List<City>> hotCities = new o_2<>();
    public o_2<ProductDetailBean> productDetail = new o_2<>();
    public o_2<String> productDesc = new o_2<>();
    public o_2<GuizeBean> promotionInfo = new o_2<>();
    public o_2<ProductDetailSuppluBean> supplyProductDetail = new o_2<>();
    public o_2<Object> favoriteResult = new o_2<>();
    public o_2<Object> deleteFavoriteResult = new o_2<>();
    public o_2<Object> cartResult = new o_2<>();
    public o_2<ProductExtBean> productExt = new o_2<>();
    public o_2<PageData<ProductCommandBean>> evaluations = new o_2<>();
    public o_2<String> agreement = new o_2<>();
    public o_2<PageData<ProductEntity>> recommendProducts = new o_2<>();

    /**
     * From here down, paged responses are stored as their item list alone. Page numbers and totals
     * are dropped, unlike brands, evaluations and recommendProducts above, which keep the whole
     * page.
     */
    public o_2<List<NearbyShopsBean>> offlineShops = new o_2<>();
    public o_2<List<NavBean>> industries = new o_2<>();
    public o_2<ShopDetailBean> shopDetail = new o_2<>();
    public o_2<List<ProductEntity>> offlineProducts = new o_2<>();
    public o_2<GreenPriceBean> dashangInfo = new o_2<>();

    public MallViewModel(Application app) {
        super(app);
    }

    public void loadShopDetail(Map<String, Object> params) {
        api.getShopDetail(params, new ApiNetResponse<ShopDetailBean>(this, true) {
            @Override
            public void onSuccess(ShopDetailBean bean) {
                shopDetail.o(bean);
            }
        });
    }

    /*加入购物车*/
    public void addToCart(Map<String, Object> params) {
        api.addToCart(params, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object bean) {
                // The cart result is stored untyped as Object, so observers receive whatever the
                // response carries for this action.
                cartResult.o(bean);
            }
        });
    }

    /*取消收藏*/
    public void deleteFavorite(Map<String, Object> params) {
        api.deleteFavorite(params, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object bean) {
                deleteFavoriteResult.o(bean);
            }
        });
    }



    /* 获取地址列表 */
    public void loadAddresses(Map<String, Object> params) {
        api.getAddresses(params, new ApiNetResponse<List<Address>>(this, true) {
            @Override
            public void onSuccess(List<Address> addressList) {
                addresses.o(addressList);
            }
        });
    }

    /* 品牌列表 */
    public void loadBrands(Map<String, String> params) {
        api.getBrands(params, new ApiNetResponse<PageData<BrandBean>>(this, true) {
            @Override
            public void onFaile(String error, PageData<BrandBean> brandBeanPageData, Throwable e) {
                brands.o(null);
            }

            @Override
            public void onSuccess(PageData<BrandBean> brandList) {
                brands.o(brandList);
            }
        });
    }

    /* 商品分类列表 */
    public void loadCategories(Map<String, Object> params) {
        api.getCategories(params, new ApiNetResponse<List<CategoryBean>>(this, true) {
            @Override
            public void onSuccess(List<CategoryBean> data) {
                categories.o(data);
            }
        });
    }


    public void loadNewCategories(Map<String, Object> params) {
        api.getNewCategories(params, new ApiNetResponse<List<NewCategoryBean>>(this, true) {
            @Override
            public void onSuccess(List<NewCategoryBean> data) {
                newCategories.o(data);
            }
        });
    }

    public void loadDashangInfo() {
        // The request always goes out with an empty parameter map; no caller input reaches this
        // action.
        Map<String, Object> params = new TreeMap<>();
        api.getDashangInfo(params, new ApiNetResponse<GreenPriceBean>(this, true) {
            @Override
            public void onSuccess(GreenPriceBean data) {
                dashangInfo.o(data);
            }
        });
    }

    /* 商品评论列表 */
    public void loadEvaluations(Map<String, Object> params) {
        api.getEvaluations(params, new ApiNetResponse<PageData<ProductCommandBean>>(this, true) {
            @Override
            public void onSuccess(PageData<ProductCommandBean> data) {
                evaluations.o(data);
            }
        });
    }

    /* 热门城市列表 */
    public void loadHotCities(Map<String, Object> params) {
        api.getHotCities(params, new ApiNetResponse<List<City>>(this, true) {
            @Override
            public void onSuccess(List<City> data) {
                hotCities.o(data);
            }
        });
    }

    /* 行业分类列表 */
    public void loadIndustries(Map<String, Object> params) {
        api.getIndustries(params, new ApiNetResponse<PageData<NavBean>>(this, true) {
            @Override
            public void onSuccess(PageData<NavBean> data) {
                industries.o(data.getData());
            }
        });
    }

    public void loadProductDetail(Map<String, Object> params) {
        api.getProductDetail(params, new ApiNetResponse<ProductDetailBean>(this, true) {
            @Override
            public void onSuccess(ProductDetailBean data) {
                productDetail.o(data);
            }
        });
    }

    public void loadProductDesc(Map<String, Object> params) {
        api.getProductDesc(params, new ApiNetResponse<String>(this, true) {
            @Override
            public void onSuccess(String data) {
                productDesc.o(data);
            }
        });
    }

    public void loadSupplyProductInfo(Map<String, Object> params) {
        api.getSupplyProductInfo(params, new ApiNetResponse<ProductDetailSuppluBean>(this, true) {
            @Override
            public void onSuccess(ProductDetailSuppluBean data) {
                supplyProductDetail.o(data);
            }
        });
    }

    public void loadProductExt(Map<String, Object> params) {
        api.getProductExt(params, new ApiNetResponse<ProductExtBean>(this, true) {
            @Override
            public void onSuccess(ProductExtBean data) {
                productExt.o(data);
            }
        });
    }

    public void loadPromotionInfo(Map<String, Object> params) {
        api.getPromotionInfo(params, new ApiNetResponse<GuizeBean>(this, true) {
            @Override
            public void onSuccess(GuizeBean data) {
                promotionInfo.o(data);
            }

            // Empty override: a failure reply for promotion info runs none of the base class's
            // failure handling and leaves promotionInfo unchanged.
            @Override
            public void onFaile(String error, GuizeBean data, Throwable e) {
            }

            // Empty override as well: a request error for promotion info is dropped silently, with
            // no base class error handling.
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void createQuickOrder(Map<String, Object> params) {
        api.createQuickOrder(params, new ApiNetResponse<QuickOrderEntity>(this, true) {
            @Override
            public void onSuccess(QuickOrderEntity data) {
                quickOrder.o(data);
            }
        });
    }

    public void loadAgreement(Map<String, Object> params) {
        api.getAgreement(params, new ApiNetResponse<String>(this, true) {
            @Override
            public void onSuccess(String data) {
                agreement.o(data);
            }
        });
    }

    public void loadOfflineShops(Map<String, Object> params) {
        api.getOfflineShops(params, new ApiNetResponse<PageData<NearbyShopsBean>>(this, true) {
            @Override
            public void onSuccess(PageData<NearbyShopsBean> data) {
                // Logs the whole page on every successful load, before only its item list is
                // stored.
                Logger.log("zzz", new e_2().t(data));
                offlineShops.o(data.getData());
            }
        });
    }

    public void loadOfflineProducts(Map<String, Object> params) {
        api.getOfflineProducts(params, new ApiNetResponse<PageData<ProductEntity>>(this, true) {
            @Override
            public void onSuccess(PageData<ProductEntity> data) {
                offlineProducts.o(data.getData());
            }
        });
    }

    public void loadRecommendProducts(Map<String, Object> params) {
        api.getRecommendProducts(params, new ApiNetResponse<PageData<ProductEntity>>(this, true) {
            @Override
            public void onSuccess(PageData<ProductEntity> data) {
                // Unlike the offline lists, the whole page is kept here, so observers can still
                // read its paging data.
                recommendProducts.o(data);
            }
        });
    }
    
    /*收藏*/
    public void setFavorite(Map<String, Object> params) {
        api.setFavorite(params, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object bean) {
                favoriteResult.o(bean);
            }
        });
    }
}
