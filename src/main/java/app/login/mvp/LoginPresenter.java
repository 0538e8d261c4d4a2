package app.login.mvp;

import app.core2.mvp.base.BasePresenter;

import java.util.Map;

/**
 * Login screen actions, implemented by LoginPresenterImpl and reported back through
 * LoginView.
 */
public interface LoginPresenter extends BasePresenter {

    void login(String username, String password);

    void requestVerifyCode(String mobile);

    void bindUser(Map postData);
}
