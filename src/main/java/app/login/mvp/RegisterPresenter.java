package app.login.mvp;

import app.core2.mvp.base.BasePresenter;

import java.util.Map;

/**
 * Registration actions, implemented by RegisterPresenterImpl and reported back through
 * RegisterView.
 */
public interface RegisterPresenter extends BasePresenter {

    void getVerify(String username, int type);

    void loadIntroducers(String province, String city, String country, String local);

    void requestRegisterInfo();

    void verifyPhone(Map<String, String> postData);

    void threeBind(Map<String, String> postData);


}
