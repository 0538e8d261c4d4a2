/*
 * Each public method pairs one server action with the caller's parameter map and hands both to one
 * of two helpers. body posts through HttpMethods for the requested data type and copies status,
 * info, message and data into a ResponseBody. entity does the same but keeps data as a JsonElement
 * inside a BaseEntity. Both subscribe on the io scheduler, so the request starts off the calling
 * thread, and nothing here sets observeOn or inspects status.
 */
package shop.mall.app.model.mall.home.api;

import com.shop.app.base.fragment.mall.model.BaseMall;
import com.shop.app.base.fragment.mall.model.BaseProductEntity;
import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.ShaixuanPopBean;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.model.base.ResponseBody;
import common.app.mall.bean.BaseAdverEntity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 商城接口（Rx 形式）：每个方法向主站的一个 action 发请求，返回整个信封，请求在 io 线程上发出，
 * 调用方自己 observeOn 主线程并判断状态。ResponseBody 的 data 按所写类型解析，BaseEntity 的 data 是原样的 JSON。
 */
public class MallApi {

    /* 商品分页列表：recommend、category_id、uid（店铺）、keyword、page、limit 等作为筛选 */
    public Observable<ResponseBody<BaseProductEntity>> getProducts(Map<String, Object> params) {
        return body("supply/product/Lists", params, BaseProductEntity.class);
    }

    /**
     * Same action and result type as getProducts; the two methods differ only in name.
     */
    public Observable<ResponseBody<BaseProductEntity>> getProductList(Map<String, Object> params) {
        return body("supply/product/Lists", params, BaseProductEntity.class);
    }

    /* 广告：flag_str 为逗号分隔的广告位 */
    public Observable<ResponseBody<BaseAdverEntity>> getAdverts(Map<String, Object> params) {
        return body("basic/adv/Lists", params, BaseAdverEntity.class);
    }

    /* 首页导航菜单 */
    public Observable<ResponseBody<List<NavBean>>> getNavs(Map<String, Object> params) {
        // A generic list type can't be written as a class literal, so an anonymous TypeToken
        // subclass carries List<NavBean> for parsing. The other calls pass a plain class.
        return body("basic/nav/Lists", params, new TypeToken<List<NavBean>>() {
        }.getType());
    }

    /**
     * The reply's data is parsed as a single NoticeBean.
     */
    public Observable<ResponseBody<NoticeBean>> getNotices(Map<String, Object> params) {
        return body("basic/notice/Lists", params, NoticeBean.class);
    }

    /* 首页分类楼层：各分类和它的商品，以及商品总数 */
    public Observable<ResponseBody<BaseMall>> getMallCategories(Map<String, Object> params) {
        return body("basic/category/MallLists", params, BaseMall.class);
    }

    /* 商品筛选条件 */
    public Observable<ResponseBody<ShaixuanPopBean>> getFilterOptions(Map<String, Object> params) {
        return body("supply/product/GetFilter", params, ShaixuanPopBean.class);
    }

    /* 搜索店铺：supplyName、name、page */
    public Observable<ResponseBody<BusinessBean>> searchBusinesses(Map<String, Object> params) {
        return body("supply/supply/Lists", params, BusinessBean.class);
    }

    /* 商品分类列表 */
    public Observable<BaseEntity> getCategories(Map<String, Object> params) {
        return entity("basic/category/Lists", params);
    }

    /* 店铺详情：uid */
    public Observable<BaseEntity> getStoreDetails(Map<String, Object> params) {
        return entity("supply/supply/Info", params);
    }

    /* 收藏：favType（1 店铺）、favId */
    public Observable<BaseEntity> addFavorite(Map<String, Object> params) {
        return entity("user/favorite/SetFavorite", params);
    }

    public Observable<BaseEntity> cancelFavorite(Map<String, Object> params) {
        return entity("user/favorite/Delete", params);
    }

    /* 店铺的电子抵用券消费信息：uid */
    public Observable<BaseEntity> getElevInfo(Map<String, Object> params) {
        return entity("supply/supply/ElevInfo", params);
    }

    /* 店铺的电子抵用券消费记录：uid、page */
    public Observable<BaseEntity> getElevOrders(Map<String, Object> params) {
        return entity("supply/supply/ElevOrders", params);
    }

    /**
     * T is fixed only by the caller's declared return type, and Java does not tie it to the Type
     * argument. The two must describe the same thing: getNavs, for example, pairs
     * ResponseBody<List<NavBean>> with a List<NavBean> token.
     */
    public <T> Observable<ResponseBody<T>> body(String action, Map<String, Object> params, Type type) {
        // With subscribeOn(io), the post runs on an io thread whichever thread subscribes. The
        // caller still chooses where results are observed.
        return HttpMethods.getInstance().<T>post(false, action, params, type)
                .map(result -> {
                    // The transport Result is copied field by field into the envelope named by the
                    // callers' types, with no value changed.
                    ResponseBody<T> body = new ResponseBody<>();
                    body.status = result.status;
                    body.info = result.info;
                    body.message = result.message;
                    body.data = result.data;
                    return body;
                })
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseEntity> entity(String action, Map<String, Object> params) {
        // Parsing data as JsonElement accepts any JSON shape, so callers of these actions read
        // fields out of the tree themselves.
        return HttpMethods.getInstance().<JsonElement>post(false, action, params, JsonElement.class)
                .map((Result<JsonElement> result) -> {
                    BaseEntity entity = new BaseEntity();
                    entity.status = result.status;
                    entity.info = result.info;
                    entity.message = result.message;
                    entity.data = result.data;
                    return entity;
                })
                .subscribeOn(Schedulers.io());
    }
}
