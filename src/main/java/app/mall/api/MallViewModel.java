/*
 * Exposes the mall endpoints to the UI as LiveData. Each load or action method forwards its
 * parameter map to the matching MallApi call. An anonymous ApiNetResponse then writes the
 * successful result into one public MutableLiveData field that screens observe. Every listener is
 * built with this view model and true, and setValue requires the main thread, so these callbacks
 * rely on being delivered there. Each field holds only the latest result, and only loadBrands
 * writes to its field on failure. Three list loaders unwrap PageData to a plain list before
 * publishing.
 */
package app.mall.api;

import androidx.lifecycle.MutableLiveData;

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

import com.google.gson.Gson;

import app.common.util.Logger;
import app.core2.base.viewmodel.BaseViewModel;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MallViewModel extends BaseViewModel {
    /**
     * Holds the process-wide MallApi from getInstance, so every MallViewModel issues requests
     * through the same repository object.
     */
    public MallApi api = MallApi.getInstance();

    /**
     * brands is the only field that is also set to null on failure (in loadBrands), so its
     * observers must handle a null value.
     */
    public MutableLiveData<PageData<BrandBean>> brands = new MutableLiveData<>();
    public MutableLiveData<QuickOrderEntity> quickOrder = new MutableLiveData<>();
    public MutableLiveData<List<CategoryBean>> categories = new MutableLiveData<>();
    public MutableLiveData<List<NewCategoryBean>> newCategories = new MutableLiveData<>();
    public MutableLiveData<List<Address>> addresses = new MutableLiveData<>();
    public MutableLiveData<List<City>> hotCities = new MutableLiveData<>();
    public MutableLiveData<ProductDetailBean> productDetail = new MutableLiveData<>();
    public MutableLiveData<String> productDesc = new MutableLiveData<>();
    public MutableLiveData<GuizeBean> promotionInfo = new MutableLiveData<>();
    public MutableLiveData<ProductDetailSuppluBean> supplyProductDetail = new MutableLiveData<>();
    /**
     * These three are typed Object because MallApi's listeners for the favorite and cart actions
     * are typed Object. A new value is set on each successful call, so observers receive one
     * emission per success.
     */
    public MutableLiveData<Object> favoriteResult = new MutableLiveData<>();
    public MutableLiveData<Object> deleteFavoriteResult = new MutableLiveData<>();
    public MutableLiveData<Object> cartResult = new MutableLiveData<>();
    public MutableLiveData<ProductExtBean> productExt = new MutableLiveData<>();
    public MutableLiveData<PageData<ProductCommandBean>> evaluations = new MutableLiveData<>();
    public MutableLiveData<String> agreement = new MutableLiveData<>();
    public MutableLiveData<PageData<ProductEntity>> recommendProducts = new MutableLiveData<>();

    /**
     * offlineShops, industries and offlineProducts hold plain lists although their MallApi calls
     * return PageData; the loaders keep only getData(), so the rest of the page wrapper never
     * reaches observers.
     */
    public MutableLiveData<List<NearbyShopsBean>> offlineShops = new MutableLiveData<>();
    public MutableLiveData<List<NavBean>> industries = new MutableLiveData<>();
    public MutableLiveData<ShopDetailBean> shopDetail = new MutableLiveData<>();
    public MutableLiveData<List<ProductEntity>> offlineProducts = new MutableLiveData<>();
    public MutableLiveData<GreenPriceBean> dashangInfo = new MutableLiveData<>();

    public MallViewModel(Application app) {
        super(app);
    }

    public void loadShopDetail(Map<String, Object> params) {
        api.getShopDetail(params, new ApiNetResponse<ShopDetailBean>(this, true) {
            @Override
            public void onSuccess(ShopDetailBean bean) {
                // setValue delivers to active observers at once and to inactive ones when they
                // next become active, so a screen that resumes later still sees the latest shop
                // detail.
                shopDetail.setValue(bean);
            }
        });
    }

    /*加入购物车*/
    public void addToCart(Map<String, Object> params) {
        api.addToCart(params, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object bean) {
                cartResult.setValue(bean);
            }
        });
    }

    /*取消收藏*/
    public void deleteFavorite(Map<String, Object> params) {
        api.deleteFavorite(params, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object bean) {
                deleteFavoriteResult.setValue(bean);
            }
        });
    }



    /* 获取地址列表 */
    public void loadAddresses(Map<String, Object> params) {
        api.getAddresses(params, new ApiNetResponse<List<Address>>(this, true) {
            @Override
            public void onSuccess(List<Address> addressList) {
                addresses.setValue(addressList);
            }
        });
    }

    /* 品牌列表 */
    public void loadBrands(Map<String, String> params) {
        // Takes Map<String, String> unlike the other loaders; MallApi's methods accept a raw Map,
        // so either key/value typing is accepted.
        api.getBrands(params, new ApiNetResponse<PageData<BrandBean>>(this, true) {
            @Override
            public void onFaile(String error, PageData<BrandBean> brandBeanPageData, Throwable e) {
                // Clears brands on failure, so an observer sees null instead of the list from an
                // earlier successful load.
                brands.setValue(null);
            }

            @Override
            public void onSuccess(PageData<BrandBean> brandList) {
                brands.setValue(brandList);
            }
        });
    }

    /* 商品分类列表 */
    public void loadCategories(Map<String, Object> params) {
        api.getCategories(params, new ApiNetResponse<List<CategoryBean>>(this, true) {
            @Override
            public void onSuccess(List<CategoryBean> data) {
                categories.setValue(data);
            }
        });
    }


    public void loadNewCategories(Map<String, Object> params) {
        api.getNewCategories(params, new ApiNetResponse<List<NewCategoryBean>>(this, true) {
            @Override
            public void onSuccess(List<NewCategoryBean> data) {
                newCategories.setValue(data);
            }
        });
    }

    public void loadDashangInfo() {
        // An empty TreeMap means this request is sent with no parameters at all, and callers have
        // no way to add any.
        Map<String, Object> params = new TreeMap<>();
        api.getDashangInfo(params, new ApiNetResponse<GreenPriceBean>(this, true) {
            @Override
            public void onSuccess(GreenPriceBean data) {
                dashangInfo.setValue(data);
            }
        });
    }

    /* 商品评论列表 */
    public void loadEvaluations(Map<String, Object> params) {
        api.getEvaluations(params, new ApiNetResponse<PageData<ProductCommandBean>>(this, true) {
            @Override
            public void onSuccess(PageData<ProductCommandBean> data) {
                evaluations.setValue(data);
            }
        });
    }

    /* 热门城市列表 */
    public void loadHotCities(Map<String, Object> params) {
        api.getHotCities(params, new ApiNetResponse<List<City>>(this, true) {
            @Override
            public void onSuccess(List<City> data) {
                hotCities.setValue(data);
            }
        });
    }

    /* 行业分类列表 */
    public void loadIndustries(Map<String, Object> params) {
        api.getIndustries(params, new ApiNetResponse<PageData<NavBean>>(this, true) {
            @Override
            public void onSuccess(PageData<NavBean> data) {
                // Publishes only the item list from the page. For example, a page holding 20
                // NavBean entries becomes a 20-element List, and the rest of the PageData is
                // dropped.
                industries.setValue(data.getData());
            }
        });
    }

    public void loadProductDetail(Map<String, Object> params) {
        api.getProductDetail(params, new ApiNetResponse<ProductDetailBean>(this, true) {
            @Override
            public void onSuccess(ProductDetailBean data) {
                productDetail.setValue(data);
            }
        });
    }

    public void loadProductDesc(Map<String, Object> params) {
        api.getProductDesc(params, new ApiNetResponse<String>(this, true) {
            @Override
            public void onSuccess(String data) {
                productDesc.setValue(data);
            }
        });
    }

    public void loadSupplyProductInfo(Map<String, Object> params) {
        api.getSupplyProductInfo(params, new ApiNetResponse<ProductDetailSuppluBean>(this, true) {
            @Override
            public void onSuccess(ProductDetailSuppluBean data) {
                supplyProductDetail.setValue(data);
            }
        });
    }

    public void loadProductExt(Map<String, Object> params) {
        api.getProductExt(params, new ApiNetResponse<ProductExtBean>(this, true) {
            @Override
            public void onSuccess(ProductExtBean data) {
                productExt.setValue(data);
            }
        });
    }

    public void loadPromotionInfo(Map<String, Object> params) {
        api.getPromotionInfo(params, new ApiNetResponse<GuizeBean>(this, true) {
            @Override
            public void onSuccess(GuizeBean data) {
                promotionInfo.setValue(data);
            }

            // These empty overrides replace the inherited failure and error handling. Nothing runs
            // on either path, and promotionInfo keeps whatever value it had before.
            @Override
            public void onFaile(String error, GuizeBean data, Throwable e) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void createQuickOrder(Map<String, Object> params) {
        // Each call sends a new creation request; quickOrder holds only the most recently created
        // order, so an earlier result is overwritten.
        api.createQuickOrder(params, new ApiNetResponse<QuickOrderEntity>(this, true) {
            @Override
            public void onSuccess(QuickOrderEntity data) {
                quickOrder.setValue(data);
            }
        });
    }

    public void loadAgreement(Map<String, Object> params) {
        api.getAgreement(params, new ApiNetResponse<String>(this, true) {
            @Override
            public void onSuccess(String data) {
                agreement.setValue(data);
            }
        });
    }

    public void loadOfflineShops(Map<String, Object> params) {
        api.getOfflineShops(params, new ApiNetResponse<PageData<NearbyShopsBean>>(this, true) {
            @Override
            public void onSuccess(PageData<NearbyShopsBean> data) {
                // Serializes the whole page to JSON with a fresh Gson and logs it under the tag
                // zzz before unwrapping, on every successful load.
                Logger.log("zzz", new Gson().toJson(data));
                // Keeps only the list, as loadIndustries does.
                offlineShops.setValue(data.getData());
            }
        });
    }

    public void loadOfflineProducts(Map<String, Object> params) {
        api.getOfflineProducts(params, new ApiNetResponse<PageData<ProductEntity>>(this, true) {
            @Override
            public void onSuccess(PageData<ProductEntity> data) {
                offlineProducts.setValue(data.getData());
            }
        });
    }

    public void loadRecommendProducts(Map<String, Object> params) {
        api.getRecommendProducts(params, new ApiNetResponse<PageData<ProductEntity>>(this, true) {
            @Override
            public void onSuccess(PageData<ProductEntity> data) {
                // Unlike offlineProducts, recommendProducts keeps the whole PageData wrapper
                // rather than just getData(), so observers receive everything the page carries.
                recommendProducts.setValue(data);
            }
        });
    }
    
    /*收藏*/
    public void setFavorite(Map<String, Object> params) {
        // Has its own result field separate from deleteFavoriteResult, so observers of
        // favoriteResult see only successful additions, never removals.
        api.setFavorite(params, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object bean) {
                favoriteResult.setValue(bean);
            }
        });
    }
}
