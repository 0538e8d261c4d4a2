/*
 * Screen callbacks for RegisterPresenterImpl: the verification outcome, introducer names,
 * registration info, the bind result and threeBind success, plus a plain error message.
 */
package app.login.mvp;

import com.app.lg4e.pojo.RegisterInfo;
import com.app.my.beans.BindBean;

import app.core2.mvp.base.BaseView;

import java.util.List;

public interface RegisterView extends BaseView<RegisterPresenter> {

    void onVerifySucceed();

    void onVerifyError();

    void showIntroducers(List<String> data);

    void showError(String msg);

    void showRegisterInfo(RegisterInfo info);

    void showBindResult(BindBean bean);

    void onThreeBindSucceed();
}
