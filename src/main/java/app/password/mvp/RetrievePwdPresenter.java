package app.password.mvp;

import app.core2.mvp.base.BaseView;

/**
 * Password recovery callbacks; showError may receive an empty string.
 */
public interface RetrievePwdPresenter extends BaseView<RetrievePwdView> {

    void onMobileChecked();

    void onResetSucceed();

    void showError(String msg);

}
