/*
 * Screen callbacks for RetrievePwdPresenterImpl: the mobile was checked, the reset succeeded, or
 * an error message.
 */
package app.password.mvp;

import app.core2.mvp.base.BaseView;

public interface RetrievePwdView extends BaseView<RetrievePwdPresenter> {

    void onMobileChecked();

    void onResetSucceed();

    void showError(String msg);

}
