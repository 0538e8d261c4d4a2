package app.password.mvp;

import app.core2.mvp.base.BasePresenter;

/**
 * Password recovery actions, implemented by RetrievePwdPresenterImpl.
 */
public interface RetrievePwdPresenter extends BasePresenter {

    void checkMobile(String mobile);

    void sendVerifyCode(String mobile, int type);

    void sendEmailVerifyCode(String email, int type);

    /**
     * The implementation passes all six strings to findPwd in this same order.
     */
    void resetPassword(String password, String rePsw, String verify,
                       String mobile, String type, String updateType);


    /**
     * Check if sms code is valid
     * @param mobile Input mobile number
     * @param verify Input SMS code
     * @param type set type.
     */
    void verifySmsCode(String mobile,String verify,String type);

}
