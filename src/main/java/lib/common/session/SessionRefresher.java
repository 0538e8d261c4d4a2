/*
 * Posts one request to user/login/AutoLogin and only logs whether it succeeded or why it failed.
 */
package lib.common.session;

import app.common.util.Logger;
import common.app.base.model.http.config.HttpMethods;
import core.base.util.RxUtils;

/**
 * 换了登录账号后刷新服务器会话：用当前账号的凭证请求一次自动登录（user/login/AutoLogin），
 * 服务器随之下发新账号的会话 Cookie。
 */
public class SessionRefresher {
    private static SessionRefresher instance;

    /**
     * Creates the shared instance on first use; synchronized so concurrent first calls get the
     * same object.
     */
    public static synchronized SessionRefresher getInstance() {
        if (instance == null) {
            instance = new SessionRefresher();
        }
        return instance;
    }

    public void refresh() {
        // Nothing is returned, so callers can't tell when or whether the refresh finished.
        HttpMethods.getInstance().<Boolean>post(false, "user/login/AutoLogin", null, Boolean.class)
                .compose(RxUtils.applySchedulers())
                .subscribe(result -> Logger.log("session", "refresh " + result.isSuccess()),
                        error -> Logger.log("session", "refresh failed " + error.getMessage()));
    }
}
