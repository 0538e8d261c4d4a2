/*
 * Sends each article or advert request as a POST of a caller-supplied parameter map to a fixed
 * action path, all through one private helper. The helper returns a cold Observable. On
 * subscription it creates the Retrofit service from the shared HttpMethods, parses the reply into
 * BaseEntity and runs on the io scheduler. Each subscription sends a new request.
 */
package app.core2.api;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 资讯和文章的主站接口（Rx），结果是原样的信封 BaseEntity{status, info, data}，由调用方判断 status。
 * 接口路径不在第一版代码里，按同一命名方式取名（广告与首页同一接口 basic/adv/Lists）。
 */
public class ArticleApi {

    /**
     * 广告位 flag_str 的广告（BaseAdverEntity）
     */
    public Observable<BaseEntity> getAdverts(Map<String, Object> params) {
        return post("basic/adv/Lists", params);
    }

    /**
     * 资讯列表：page、type、category_id（PageData<ArticleBean>）
     */
    public Observable<BaseEntity> getArticleList(Map<String, Object> params) {
        return post("basic/article/Lists", params);
    }

    /**
     * 自己的一篇文章 id（PostArticleListBean）
     */
    public Observable<BaseEntity> getArticle(Map<String, Object> params) {
        return post("user/article/Info", params);
    }

    /**
     * 发表文章：cover、title、content
     */
    public Observable<BaseEntity> postArticle(Map<String, Object> params) {
        return post("user/article/Add", params);
    }

    /**
     * 修改文章 id
     */
    public Observable<BaseEntity> editArticle(Map<String, Object> params) {
        return post("user/article/Edit", params);
    }

    /**
     * 圈子 group_id 里的一篇文章 id
     */
    public Observable<BaseEntity> getGroupArticle(Map<String, Object> params) {
        return post("user/grouparticle/Info", params);
    }

    /**
     * 在圈子 group_id 里发表文章
     */
    public Observable<BaseEntity> postGroupArticle(Map<String, Object> params) {
        return post("user/grouparticle/Add", params);
    }

    /**
     * 修改圈子 group_id 里的文章 id
     */
    public Observable<BaseEntity> editGroupArticle(Map<String, Object> params) {
        return post("user/grouparticle/Edit", params);
    }

    /**
     * Observable.defer postpones reading the Retrofit instance and building the request map until
     * subscribe. Every attempt, including a resubscribe or retry, therefore uses the current
     * HttpMethods state.
     */
    private Observable<BaseEntity> post(String action, Map<String, Object> params) {
        HttpMethods http = HttpMethods.getInstance();
        // The service takes the action and the map produced by getRequest, and the raw reply is
        // parsed with the shared Gson; a parse failure reaches the subscriber as an error. No
        // observeOn is applied, so callers choose the thread they observe on.
        return Observable.defer(() -> http.getRetrofit().create(HttpMethods.PostService.class)
                .post(action, http.getRequest(params).map))
                .map(json -> http.getGson().fromJson(json, BaseEntity.class))
                .subscribeOn(Schedulers.io());
    }
}
