/*
 * Wraps three AppApiRepository requests behind LiveData for the pay-password screen: the user
 * profile, the SMS code request and the reset itself. The methods are independent, and each one
 * only writes its own LiveData from onSuccess.
 */
package app.core.viewmodel.resetpwd;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.app.model.AppApiRepository;
import com.app.pojo.ResetPwdResultBean;

import app.core2.base.viewmodel.BaseViewModel;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;

import java.util.Map;
import java.util.TreeMap;

/**
 * 修改支付密码页（ResetPayPwdActivity）的数据：用户资料 userInfoData（看是否已有支付密码）、
 * 修改结果 resetResultData、验证码已发送 sendCodeData。
 */
public class ResetPayPwdViewModel extends BaseViewModel {
    public MutableLiveData<UserInfo> userInfoData = new MutableLiveData<>();
    public MutableLiveData<ResetPwdResultBean> resetResultData = new MutableLiveData<>();
    public MutableLiveData<Boolean> sendCodeData = new MutableLiveData<>();

    public AppApiRepository apiRepository = AppApiRepository.getInstance();

    public ResetPayPwdViewModel(Application application) {
        super(application);
    }

    public void loadUserInfo() {
        apiRepository.getUserInfo(new TreeMap<>(), new ApiNetResponse<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo data) {
                // Posted without a null check, so observers may receive null here.
                userInfoData.setValue(data);
            }
        });
    }

    public void sendSmsCode(Map<String, Object> params) {
        apiRepository.getVerifyCode(params, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                // Boolean.TRUE.equals turns a null or false body into false, so sendCodeData never
                // holds null after this callback.
                sendCodeData.setValue(Boolean.TRUE.equals(data));
            }
        });
    }

    public void resetPayPwd(Map<String, Object> params) {
        apiRepository.resetPayPwd(params, new ApiNetResponse<ResetPwdResultBean>(this, true) {
            @Override
            public void onSuccess(ResetPwdResultBean data) {
                // The result bean is passed on unchanged for the screen to interpret.
                resetResultData.setValue(data);
            }
        });
    }
}
