package app.login.mvp;

import app.core2.mvp.base.BaseView;

import java.util.Map;

/**
 * Login screen actions, implemented by LoginPresenterImpl and reported back through
 * LoginPresenter.
 */
public interface LoginView extends BaseView {

    void login(String username, String password);

    void requestVerifyCode(String mobile);

    void bindUser(Map postData);
}
