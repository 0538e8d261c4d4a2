/*
 * The three public methods differ only in their action path. All of them share one post helper
 * that passes the parameters through HttpMethods and parses the reply.
 */
package app.core.ui.fragment.mall.api;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 主界面用到的主站接口，结果是原样的信封 BaseEntity{status, info, data}，由调用方判断 status。
 * 参数经 HttpMethods.getRequest 加登录凭证并签名，在 io 线程上请求。
 */
public class ApiService {

    /**
     * 全部地区（省 → 市 → 区县，每级的下级在 child 里）
     */
    public Observable<BaseEntity> getCityList(TreeMap<String, Object> params) {
        return post("basic/area/GetAllArea", params);
    }

    /**
     * 首页活动弹窗（ActiveBean），没有活动时 data 为空
     */
    public Observable<BaseEntity> getActiveInfo(TreeMap<String, Object> params) {
        return post("basic/active/GetActiveInfo", params);
    }

    /**
     * 应用配置（XsyConfigBean：地区数据版本、签到、线下供货、直播、Logo 等开关）
     */
    public Observable<BaseEntity> getXsyConfig(TreeMap<String, Object> params) {
        return post("basic/config/GetConfig", params);
    }

    private Observable<BaseEntity> post(String action, TreeMap<String, Object> params) {
        HttpMethods http = HttpMethods.getInstance();
        // defer runs http.getRequest when the Observable is subscribed, so each subscription, a
        // retry included, builds its request anew. The reply is parsed into BaseEntity with
        // HttpMethods' Gson, and the caller chooses the observing thread.
        return Observable.defer(() -> http.getRetrofit().create(HttpMethods.PostService.class)
                .post(action, http.getRequest(params).map))
                .map(json -> http.getGson().fromJson(json, BaseEntity.class))
                .subscribeOn(Schedulers.io());
    }
}
