/*
 * Sends error reports, feedback and logs to the main server as cold Rx streams; each public method
 * only names the server action.
 */
package app.core2.net.remote.api.report;

import com.google.gson.JsonObject;

import common.app.base.model.http.config.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 上报接口（错误报告、意见反馈、日志），表单 POST 到主站。参数由 ErrorReporter 自己签名，原样发送。
 */
public class ApiClient {

    public Observable<JsonObject> postErrorReport(Map<String, Object> params) {
        return post("report/error/add", params);
    }

    public Observable<JsonObject> postFeedback(Map<String, Object> params) {
        return post("report/feedback/add", params);
    }

    public Observable<JsonObject> postLog(Map<String, Object> params) {
        return post("report/log/add", params);
    }

    /**
     * Unlike WalletService, params are posted exactly as given with no request wrapping, and the
     * service's JsonObject reply is passed on unparsed. The service is built at subscription,
     * which subscribeOn moves onto the io scheduler.
     */
    private Observable<JsonObject> post(String action, Map<String, Object> params) {
        return Observable.defer(() -> HttpMethods.getInstance().getRetrofit()
                .create(HttpMethods.PostService.class)
                .post(action, params))
                .subscribeOn(Schedulers.io());
    }
}
