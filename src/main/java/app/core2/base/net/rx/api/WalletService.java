/*
 * Builds wallet requests to the main server as cold Rx streams. Each public call names a server
 * action and passes it to post, which sends the wrapped parameters and parses the reply into a
 * BaseEntity envelope without checking its status.
 */
package app.core2.base.net.rx.api;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.config.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 钱包的主站接口（Rx），结果是原样的信封 BaseEntity{status, info, data}，由调用方判断 status。
 * 接口路径不在第一版代码里，按同一命名方式取名。
 */
public class WalletService {

    /**
     * 数字币钱包 coin_symbol 的信息（WalletCoinInfoBean：转入地址 address）
     */
    public Observable<BaseEntity> getCoinInfo(Map<String, Object> params) {
        return post("user/wallet/GetCoinInfo", params);
    }

    /**
     * The request is only built when subscribed, and subscribeOn moves that subscription onto the
     * io scheduler; the chain adds no observeOn, so subscribers that touch views must switch
     * threads themselves.
     */
    private Observable<BaseEntity> post(String action, Map<String, Object> params) {
        HttpMethods http = HttpMethods.getInstance();
        return Observable.defer(() -> http.getRetrofit().create(HttpMethods.PostService.class)
                .post(action, http.getRequest(params).map))
                .map(json -> http.getGson().fromJson(json, BaseEntity.class))
                .subscribeOn(Schedulers.io());
    }
}
