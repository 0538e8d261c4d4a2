package app.login.mvp;

import app.core2.mvp.base.BasePresenter;

/**
 * Callbacks LoginPresenterImpl uses to report a finished login or bind.
 */
public interface LoginPresenter extends BasePresenter<LoginView> {

    void onBindSucceed();

    void onLoginSucceed();
}
