package app.password.mvp;

import app.core2.mvp.base.BasePresenter;

/**
 * Password recovery callbacks; showError may receive an empty string.
 */
public interface RetrievePwdPresenter extends BasePresenter<RetrievePwdView> {

    void onMobileChecked();

    void onResetSucceed();

    void showError(String msg);

}
