/*
 * Sends a form POST to the main host through HttpMethods, taking the data type from the listener's
 * type argument, and applies RxUtils.applySchedulers. It then splits the Result: success passes
 * data to onSuccess, any other status passes the message and data to onFaile, and stream errors go
 * to onError.
 */
package common.app.base.model.http;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;
import core.base.util.RxUtils;

import java.util.Map;

/**
 * MVVM 仓库的基类：toRequestApi 向主站的 action 发请求，结果回到主线程交给 ApiNetResponse。
 */
public class HttpDataRepositoryBase {

    @SuppressWarnings("unchecked")
    public <T> void toRequestApi(String action, Map params, final ApiNetResponse<T> listener) {
        // The raw Map is assigned to a typed variable, which is why the unchecked warning is
        // suppressed.
        Map<String, ?> fields = params;
        HttpMethods.getInstance().<T>post(false, action, fields, listener.getType())
                .compose(RxUtils.applySchedulers())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        listener.onSuccess(result.getData());
                    } else {
                        listener.onFaile(result.getInfo(), result.getData(), null);
                    }
                }, listener::onError);
    }
}
