/*
 * Turns DataRepository's logout callback into screen state. Success sets logoutData to true;
 * failure shows the result's info as a toast.
 */
package app.core.viewmodel.setting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.app.model.DataRepository;

import app.core2.base.viewmodel.BaseViewModel;
import app.core2.widget.toast.ToastUtils;

/**
 * 设置页（MySettingActivity）的数据：退出登录的结果 logoutData。
 */
public class MySettingViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> logoutData = new MutableLiveData<>();

    public MySettingViewModel(Application application) {
        super(application);
    }

    /**
     * 服务器退出登录；成功后本地的当前账号和 Cookie 已清掉（DataRepository.logout），logoutData 为 true。
     */
    public void logout() {
        DataRepository.getInstance().logout(result -> {
            if (result.isSuccess()) {
                // No false is ever posted; a failed logout leaves logoutData as it was.
                logoutData.setValue(true);
            } else {
                ToastUtils.show(result.getInfo());
            }
        });
    }
}
