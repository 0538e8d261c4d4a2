/*
 * Holds the identity-verification screen's state as LiveData that the page observes.
 * loadApproveState and submitApprove call the app API repository and publish the result in their
 * success callbacks. uploadFrontImage and uploadBackImage share one upload helper and differ only
 * in which LiveData receives the returned image address. A failed upload shows the server's
 * message as a toast and leaves the address unchanged.
 */
package modules.main.my.authentication;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.app.model.AppApiRepository;
import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;

import app.core2.base.viewmodel.BaseViewModel;
import app.core2.widget.toast.ToastUtils;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;
import common.app.model.CommonDataRepository;

import java.util.Map;

/**
 * 实名认证页（AuthenticationMVVM）的数据：认证状态 approveState、身份证正反面上传后的地址
 * frontImageUrl / backImageUrl、提交成功 submitResult。
 */
public class AuthenticationViewModel extends BaseViewModel {
    public MutableLiveData<ApproveState> approveState = new MutableLiveData<>();
    public MutableLiveData<String> frontImageUrl = new MutableLiveData<>();
    public MutableLiveData<String> backImageUrl = new MutableLiveData<>();
    public MutableLiveData<Object> submitResult = new MutableLiveData<>();

    public AuthenticationViewModel(Application application) {
        super(application);
    }

    public void loadApproveState(Map<String, Object> params) {
        AppApiRepository.getInstance().getApproveState(params, new ApiNetResponse<ApproveState>(this, true) {
            @Override
            public void onSuccess(ApproveState data) {
                // A null state is dropped, so observers keep the last state they saw rather than
                // getting null.
                if (data != null) {
                    approveState.setValue(data);
                }
            }
        });
    }

    public void uploadFrontImage(String type, String path) {
        // The type is passed through unchanged to the upload service; only the target LiveData
        // tells the front image from the back.
        upload(type, path, frontImageUrl);
    }

    public void uploadBackImage(String type, String path) {
        upload(type, path, backImageUrl);
    }

    public void submitApprove(ApproveInfo info) {
        // The ApproveInfo object is flattened into a parameter map by HttpMethods before it is
        // sent.
        AppApiRepository.getInstance().submitApprove(HttpMethods.getInstance().convertToMap(info), new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                // A successful call with an empty body is published as Boolean.TRUE, so observers
                // can treat any non-null value as success.
                submitResult.setValue(data == null ? Boolean.TRUE : data);
            }
        });
    }

    /**
     * 压缩回调可能在后台线程，所以结果用 postValue。
     */
    private void upload(String type, String path, MutableLiveData<String> url) {
        CommonDataRepository.getInstance().uploadImFile(type, path, result -> {
            if (result.isSuccess()) {
                url.postValue(result.getData());
            } else {
                // On failure nothing is posted, so the image address LiveData keeps its previous
                // value.
                ToastUtils.show(result.getInfo());
            }
        });
    }
}
