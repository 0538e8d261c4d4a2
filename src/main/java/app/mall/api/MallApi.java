/*
 * Maps mall screens' requests to server actions: each public method pairs one fixed action path
 * with the caller's parameter map and listener, and hands all three to the inherited toRequestApi.
 * Sending the request and delivering callbacks are left to HttpDataRepositoryBase. Callers reach
 * the methods through the shared instance from getInstance. MallViewModel is the consumer shown,
 * and it turns each listener callback into a LiveData update. No method keeps state between calls,
 * so the calls can come in any order, and concurrent requests share only the one instance.
 */
package app.mall.api;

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
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.bean.QuickOrderEntity;
import common.app.mall.db.City;
import common.app.my.beans.GreenPriceBean;
import common.app.pojo.Address;

import java.util.List;
import java.util.Map;

public class MallApi extends HttpDataRepositoryBase {
    /**
     * Holds the single shared instance; it stays null until the first getInstance call creates it.
     */
    public static MallApi instance = null;

    public static MallApi getInstance() {
        // Double-checked locking: the outer null test skips the lock once the instance exists, and
        // the inner test inside the lock stops two threads that both saw null from each creating
        // their own instance.
        if (instance == null) {
            synchronized (MallApi.class) {
                if (instance == null)
                    instance = new MallApi();
            }
        }
        return instance;
    }

    public void getOfflineShops(Map paramsMap, final ApiNetResponse<PageData<NearbyShopsBean>> listener) {
        // The action string is the only thing that differs between methods; paramsMap is passed
        // through unchanged, so paging, ids and filters must already be in the map the caller
        // supplies.
        String action = "supply/supply/OfflineLists";
        toRequestApi(action, paramsMap, listener);
    }

    public void getOfflineProducts(Map paramsMap, final ApiNetResponse<PageData<ProductEntity>> listener) {
        // The listener's type argument is the only record here of the response shape each action
        // is expected to return, for example a PageData of ProductEntity for this list.
        String action = "supply/supply/OfflineProductLists";
        toRequestApi(action, paramsMap, listener);
    }

    /**
     * 商品推荐列表
     */
    public void getRecommendProducts(Map paramsMap, final ApiNetResponse<PageData<ProductEntity>> listener) {

        String action = "supply/product/GetRecommendProductList";
        toRequestApi(action, paramsMap, listener);
    }

    /*收藏*/
    public void setFavorite(Map paramsMap, final ApiNetResponse<Object> listener) {

        String action = "user/favorite/SetFavorite";
        toRequestApi(action, paramsMap, listener);
    }

    public void getDashangInfo(Map paramsMap, final ApiNetResponse<GreenPriceBean> listener) {

        // Sends whatever map it gets; MallViewModel.loadDashangInfo always passes an empty one, so
        // in that path the request carries no parameters.
        String action = "own/supply/Show";
        toRequestApi(action, paramsMap, listener);
    }

    public void getShopDetail(Map paramsMap, final ApiNetResponse<ShopDetailBean> listener) {
        String action = "supply/supply/GetSupplyInfo";
        toRequestApi(action, paramsMap, listener);
    }

    /*加入购物车*/
    public void addToCart(Map paramsMap, final ApiNetResponse<Object> listener) {
        String action = "buyer/cart/Add";
        toRequestApi(action, paramsMap, listener);
    }

    /*取消收藏*/
    public void deleteFavorite(Map paramsMap, final ApiNetResponse<Object> listener) {
        String action = "user/favorite/Delete";
        toRequestApi(action, paramsMap, listener);
    }

    public void getAddresses(Map paramsMap, final ApiNetResponse<List<Address>> listener) {
        String action = "user/address/lists";
        toRequestApi(action, paramsMap, listener);
    }

    public void getBrands(Map paramsMap, final ApiNetResponse<PageData<BrandBean>> listener) {
        String action = "basic/brand/Lists";
        toRequestApi(action, paramsMap, listener);
    }

    /* 商品分类列表 */
    public void getCategories(Map paramsMap, final ApiNetResponse<List<CategoryBean>> listener) {
        String action = "basic/category/Lists";
        toRequestApi(action, paramsMap, listener);
    }

    public void getNewCategories(Map paramsMap, final ApiNetResponse<List<NewCategoryBean>> listener) {
        // Uses its own action rather than the one in getCategories, and its listener expects
        // NewCategoryBean items instead of CategoryBean.
        String action = "basic/category/Listss";
        toRequestApi(action, paramsMap, listener);
    }

    /*商品评论列表*/
    public void getEvaluations(Map paramsMap, final ApiNetResponse<PageData<ProductCommandBean>> listener) {
        String action = "buyer/evaluate/GetEvaluationByType";
        toRequestApi(action, paramsMap, listener);
    }

    /* 获取热门城市列表 */
    public void getHotCities(Map paramsMap, final ApiNetResponse<List<City>> listener) {
        String action = "basic/area/GetHotArea";
        toRequestApi(action, paramsMap, listener);
    }

    /* 获取行业分类列表 */
    public void getIndustries(Map paramsMap, final ApiNetResponse<PageData<NavBean>> listener) {
        String action = "basic/industry/Lists";
        toRequestApi(action, paramsMap, listener);
    }

    public void getProductDetail(Map paramsMap, final ApiNetResponse<ProductDetailBean> listener) {
        String action = "supply/product/GetProductDetail";
        toRequestApi(action, paramsMap, listener);
    }

    public void getProductDesc(Map paramsMap, final ApiNetResponse<String> listener) {
        // The listener expects a plain String rather than a bean, as getAgreement does further
        // down.
        String action = "basic/product/Desc";
        toRequestApi(action, paramsMap, listener);
    }

    public void getSupplyProductInfo(Map paramsMap, final ApiNetResponse<ProductDetailSuppluBean> listener) {
        String action = "supply/product/GetSupplyProductInfo";
        toRequestApi(action, paramsMap, listener);
    }

    public void getProductExt(Map paramsMap, final ApiNetResponse<ProductExtBean> listener) {
        String action = "basic/product_ext/Info";
        toRequestApi(action, paramsMap, listener);
    }

    public void getPromotionInfo(Map paramsMap, final ApiNetResponse<GuizeBean> listener) {
        String action = "user/promotion/Info";
        toRequestApi(action, paramsMap, listener);
    }

    public void createQuickOrder(Map paramsMap, final ApiNetResponse<QuickOrderEntity> listener) {
        // Unlike the lookups around it, this action creates an order, so calling it twice sends
        // two creation requests.
        String action = "buyer/quickorder/CreateQuickOrder";
        toRequestApi(action, paramsMap, listener);
    }

    public void getAgreement(Map paramsMap, final ApiNetResponse<String> listener) {
        String action = "user/user/GetAgreement";
        toRequestApi(action, paramsMap, listener);
    }
}
