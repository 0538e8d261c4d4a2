/*
 * Screen callbacks for LoginPresenterImpl: a successful login and a successful account bind.
 */
package app.login.mvp;

import app.core2.mvp.base.BaseView;

public interface LoginView extends BaseView<LoginPresenter> {

    void onBindSucceed();

    void onLoginSucceed();
}
