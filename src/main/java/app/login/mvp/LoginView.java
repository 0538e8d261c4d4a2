package app.login.mvp;

import core.lib.mvp.base.BaseView;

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
