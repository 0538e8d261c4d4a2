package com.app.my.bugsubmit.viewmodel;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.app.model.AppApiRepository;

import common.app.base.model.http.callback.ApiNetResponse;

import app.core2.base.viewmodel.BaseViewModel;

import java.util.HashMap;
import java.util.Map;

public class BugSubmitModel extends BaseViewModel {
    public final AppApiRepository apiRepository;
    /**
     * Only non-null values are passed to this field; an empty success body is published as a placeholder.
     */
    public MutableLiveData<Object> addFeedBackResult = new MutableLiveData<>();

    public BugSubmitModel(Application application) {
        super(application);
        apiRepository = AppApiRepository.getInstance();
    }

    /**
     * 提交反馈信息。
     *
     * @param content      反馈内容
     * @param contact      联系方式
     * @param fileName     上传后的图片地址，多张用逗号隔开（无图片时为空字符串）
     * @param mobile       用户手机号
     * @param isAlertError 传给请求回调的开关
     */
    public void addFeedBack(String content, String contact, String fileName, String mobile, boolean isAlertError) {
        // 创建请求参数的 Map
        Map<String, String> param = new HashMap<>();
        // These keys are the request's field names. "file" carries the uploaded image addresses,
        // joined by commas, or an empty string when there is none.
        param.put("content", content);
        param.put("contact", contact);
        param.put("file", fileName);
        param.put("mobile", mobile);
        apiRepository.addFeedBack(param, new ApiNetResponse<Object>(this, isAlertError) {
            @Override
            public void onSuccess(Object data) {
                // A null success body is published as a non-null placeholder so the page can close.
                if (data == null) data = new Object();
                // 更新 LiveData
                addFeedBackResult.setValue(data);
            }
        });
    }
}
