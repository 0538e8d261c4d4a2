/*
 * Backs the password-recovery screen: it checks that a mobile number is registered, sends SMS or
 * email codes, validates an SMS code and resets the password. Each action wraps its outcome in a
 * ResultCallback, passes it to the shared LoginDataRepository and tracks it in one
 * CompositeDisposable. That way unsubscribe cancels every pending request before it drops the
 * view.
 */
package app.password.mvp;

import com.app.lg4e.model.LoginDataRepository;
import com.youlaishop.app.R;

import app.common.util.Logger;
import app.common.util.NetworkUtils;
import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

public class RetrievePwdPresenterImpl implements RetrievePwdPresenter {
    public RetrievePwdView view;
    public LoginDataRepository repository;
    public CompositeDisposable disposables;

    public RetrievePwdPresenterImpl(RetrievePwdView view) {
        this.view = view;
        view.bind(this);
        repository = LoginDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void checkMobile(String mobile) {
        // Only checkMobile tests connectivity first. Without a network it shows net_error and
        // returns without calling the repository; the other actions send their requests straight
        // away.
        if (!NetworkUtils.isNetworkAvailable(view.getContext())) {
            view.showMsg(R.string.net_error);
            return;
        }
        ResultCallback<Boolean> observer = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean bean) {
                if (bean) {
                    view.onMobileChecked();
                } else {
                    // A false result means the number has no account, which is shown as
                    // mobile_not_reg.
                    view.showMsg(R.string.mobile_not_reg);
                }
            }
        };
        repository.checkMobile(mobile, observer);
        disposables.add(observer);
    }

    @Override
    public void sendVerifyCode(String mobile, int type) {
        ResultCallback<Boolean> observer = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean bean) {
                // The sent message appears for any Boolean reaching onResult, including false.
                view.showMsg(R.string.login_send_code_succeed);
            }
        };
        repository.getVerify(mobile, type, observer);
        disposables.add(observer);
    }

    @Override
    public void resetPassword(String account,String password, String verify, String mobile, String type, String updateType) {

        String loadingTips = view.getContext().getString(R.string.set_pwd_loading_tips);
        ResultCallback<Boolean> observer =
                new ResultCallback<Boolean>(view, loadingTips) {
                    @Override
                    public void onResult(Boolean bean) {
                        // The result is only logged; reaching onResult at all is treated as a
                        // successful reset.
                        Logger.log("RetrievePwdPresenter", bean + "");
                        view.onResetSucceed();
                    }
                };
        repository.findPwd(account,password, verify, mobile, type,updateType, observer);
        disposables.add(observer);
    }

    /**
     * Check if sms code is valid
     * @param mobile Input mobile number
     * @param verify Input SMS code
     * @param type set type.
     */
    @Override
    public void verifySmsCode(String mobile, String verify, String type) {
        ResultCallback<Boolean> observer = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                // Only a true result is reported through onResetSucceed.
                if (Boolean.TRUE.equals(aBoolean)) {
                    view.onResetSucceed();
                } else {
                    // An invalid code calls showError with an empty string, so the view decides
                    // what to display.
                    view.showError("");
                }
            }

        };

        repository.verifySmsCodeValid(mobile,verify,type,observer);
        disposables.add(observer);
    }

    @Override
    public void sendEmailVerifyCode(String email, int type) {
        ResultCallback<Boolean> observer = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                // Both a false result and an error (below) end in showError with an empty string;
                // only true shows the sent message.
                if(aBoolean){
                    view.showMsg(R.string.login_send_code_succeed);
                }else{
                    view.showError("");
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so the base error handling is kept before the view is
                // told.
                super.onError(e);
                view.showError("");
            }
        };

        repository.getEmailVerify(email,type,observer);
        disposables.add(observer);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        if (disposables != null) {
            // Disposing cancels pending callbacks, which would otherwise call the view that is
            // cleared on the next line.
            disposables.dispose();
        }
        view = null;
    }
}
