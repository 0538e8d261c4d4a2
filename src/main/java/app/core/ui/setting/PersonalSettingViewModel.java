/*
 * Backs the personal-info screen. Each public method starts one asynchronous request through a
 * repository singleton and, on success, writes the outcome into one of the public LiveData fields
 * the screen observes. loadUserInfo feeds userInfo. updateInfo and submit feed infoUpdated.
 * updateField feeds avatarUploaded, or shows the failure message as a toast.
 */
package app.core.ui.setting;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.app.model.AppApiRepository;

import app.core2.base.viewmodel.BaseViewModel;
import app.core2.widget.toast.ToastUtils;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.model.CommonDataRepository;

import java.util.Map;
import java.util.TreeMap;

/**
 * 个人资料页（PersonalSettingActivity）的数据：读取资料 userInfo，修改资料成功 infoUpdated，
 * 头像上传后的地址 avatarUploaded，退出登录结果 logout。
 */
public class PersonalSettingViewModel extends BaseViewModel {
    public MutableLiveData<UserInfo> userInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> infoUpdated = new MutableLiveData<>();
    public MutableLiveData<String> avatarUploaded = new MutableLiveData<>();
    public MutableLiveData<Boolean> logout = new MutableLiveData<>();

    public AppApiRepository apiRepository = AppApiRepository.getInstance();

    public PersonalSettingViewModel(Application application) {
        super(application);
    }

    public void loadUserInfo() {
        // Requests with an empty parameter map. A null body is skipped, so userInfo keeps its
        // previous value rather than turning null.
        apiRepository.getUserInfo(new TreeMap<>(), new ApiNetResponse<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    userInfo.setValue(data);
                }
            }
        });
    }

    /**
     * 把 params 里的资料字段发给服务器，成功时 infoUpdated 为 true。
     */
    public void updateInfo(Map<String, String> params) {
        apiRepository.updateUserInfo(params, new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                // The response body is ignored and only true is ever set; LiveData still notifies
                // observers on each success even though the value repeats.
                infoUpdated.setValue(true);
            }
        });
    }

    /**
     * 上传本地文件 path 作为资料字段 key（如 avatar 头像），成功后 avatarUploaded 为它的地址。
     */
    public void updateField(String key, String path) {
        // On success the uploaded file's address from the result is posted. On failure
        // avatarUploaded is left unchanged and the result's info text is shown.
        CommonDataRepository.getInstance().uploadImFile(key, path, result -> {
            if (result.isSuccess()) {
                avatarUploaded.setValue(result.getData());
            } else {
                ToastUtils.show(result.getInfo());
            }
        });
    }

    /**
     * “保存”：把页面上改过的资料（性别、生日、地区等）一起提交。
     */
    public void submit(Map<String, String> params) {
        // Passes the map straight to updateInfo, so a successful save also shows up as
        // infoUpdated.
        updateInfo(params);
    }
}
