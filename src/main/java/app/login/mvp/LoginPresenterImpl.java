/*
 * Drives login, verification-code and account-binding requests for a LoginView through the shared
 * LoginDataRepository. Each action passes in a ResultCallback that turns the repository's answer
 * into either a view message or a success call. The constructor binds this presenter to the view.
 * unsubscribe clears the view, and the login and verify-code callbacks then return early.
 */
package app.login.mvp;

import android.text.TextUtils;

import com.app.lg4e.model.LoginDataRepository;
import com.youlaishop.app.R;

import common.app.lg4e.entity.Account;

import app.core2.support.callback.ResultCallback;

import java.util.Map;

public class LoginPresenterImpl implements LoginPresenter {
    public LoginView view;
    public LoginDataRepository repository;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        view.bind(this);
        repository = LoginDataRepository.getInstance();
    }

    @Override
    public void login(String username, String password) {
        String loadingTips = view.getContext().getString(R.string.login_loading_tips);
        repository.login(username, password, "", "", "", new ResultCallback<Account>(view, loadingTips) {
            @Override
            public void onResult(Account bean) {
                if (view == null) return;
                // A missing account and an empty innerAccount both count as failure, so a response
                // without that field shows login_false.
                if (bean == null || TextUtils.isEmpty(bean.innerAccount)) {
                    view.showMsg(R.string.login_false);
                } else {
                    view.onLoginSucceed();
                }
            }
        });
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void requestVerifyCode(String mobile) {
        // The code is reported as sent whatever Boolean reaches onResult; only a failure path
        // skips the message.
        repository.getVerify(mobile, 1, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean bean) {
                if (view == null) return;
                view.showMsg(R.string.login_send_code_succeed);
            }
        });
    }

    @Override
    public void bindUser(Map postData) {
        String loadingTips = view.getHostContext().getString(R.string.bind_user_loading);
        repository.bindUser(postData, new ResultCallback<Boolean>(view, loadingTips) {
            @Override
            public void onResult(Boolean bond) {
                // Only a true result counts as bound; false is shown as a failed bind.
                if (bond) {
                    view.onBindSucceed();
                } else {
                    view.showMsg(R.string.bind_user_false);
                }
            }
        });

    }

    @Override
    public void unsubscribe() {
        // Clearing the view makes the null checks in pending login and verify-code callbacks drop
        // late results.
        view = null;
    }
}
