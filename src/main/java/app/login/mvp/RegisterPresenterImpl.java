/*
 * Runs the registration flow for a RegisterView: verification codes, introducer lookup by region,
 * registration info, phone verification and threeBind. Each request builds a ResultCallback, hands
 * it to the shared LoginDataRepository and then adds it to one CompositeDisposable, so unsubscribe
 * cancels every pending request at once before clearing the view. The presenter cannot be reused
 * after unsubscribe, because RxJava disposes anything that is added to an already disposed
 * CompositeDisposable.
 */
package app.login.mvp;

import android.text.TextUtils;

import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.pojo.RegisterInfo;
import com.app.my.beans.BindBean;
import com.youlaishop.app.R;

import common.app.lg4e.entity.Account;

import app.core2.support.callback.ResultCallback;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RegisterPresenterImpl implements RegisterPresenter {
    public RegisterView view;
    public LoginDataRepository repository;
    public CompositeDisposable disposables;


    public RegisterPresenterImpl(RegisterView v) {
        view = v;
        view.bind(this);
        repository = LoginDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void getVerify(String username, int type) {
        ResultCallback<Boolean> observer = new ResultCallback<Boolean>() {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // super runs first so the base failure handling still happens; then the view is
                // told specifically that verification failed.
                view.onVerifyError();
            }

            @Override
            public void onResult(Boolean bean) {
                if (bean) {
                    view.onVerifySucceed();
                } else {
                    // A false result goes to showError with no text, while a failure goes to
                    // onVerifyError instead.
                    view.showError(null);
                }
            }
        };
        repository.getVerify(username, type, observer);
        disposables.add(observer);
    }

    @Override
    public void loadIntroducers(String province, String city, String country, String local) {
        String loadingTips = view.getContext().getString(R.string.hold_on);
        // The TreeMap sorts its keys, so the parameters are sent in the order city, county,
        // province, town; country is sent as county and local as town.
        Map<String, String> params = new TreeMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("county", country);
        params.put("town", local);
        ResultCallback<List<String>> observer = new ResultCallback<List<String>>(view, loadingTips) {
            @Override
            public void onResult(List<String> bean) {
                view.showIntroducers(bean);
            }
        };
        repository.getIntroducer(params, observer);
        disposables.add(observer);
    }


    @Override
    public void requestRegisterInfo() {
        String loadingTips = view.getContext().getString(R.string.hold_on);
        ResultCallback<RegisterInfo> observer = new ResultCallback<RegisterInfo>(view, loadingTips) {
            @Override
            public void onResult(RegisterInfo bean) {
                view.showRegisterInfo(bean);
            }
        };
        repository.mobileRequire(observer);
        disposables.add(observer);
    }

    @Override
    public void verifyPhone(Map<String, String> postData) {
        String loadingTips = "";
        // Loading is shown here with an empty tip, and both outcome paths below hide it again.
        view.showLoading();
        ResultCallback<BindBean> observer = new ResultCallback<BindBean>(view, loadingTips) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                // Hiding the indicator in onFailure too keeps it from staying on screen after an
                // error.
                view.hindeLoading();
            }

            @Override
            public void onResult(BindBean bean) {
                view.hindeLoading();
                view.showBindResult(bean);
            }
        };
        repository.verifyPhone(postData, observer);
        disposables.add(observer);
    }

    @Override
    public void threeBind(Map<String, String> postData) {
        String loadingTips = "";
        view.showLoading();
        ResultCallback<Account> observer = new ResultCallback<Account>(view, loadingTips) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                view.hindeLoading();
            }

            @Override
            public void onResult(Account bean) {
                view.hindeLoading();
                // Only an account with a non-empty innerAccount counts as bound. Otherwise the
                // loading indicator just disappears and no message is shown.
                if (bean != null && !TextUtils.isEmpty(bean.innerAccount)) {
                    view.onThreeBindSucceed();
                }
            }
        };
        repository.threeBind(postData, observer);
        disposables.add(observer);
    }

    @Override
    public void subscribe() {
    }


    @Override
    public void unsubscribe() {
        if (disposables != null) {
            // Disposing cancels every tracked callback so that none of them calls the view after
            // it is set to null below.
            disposables.dispose();
        }
        view = null;
    }
}
