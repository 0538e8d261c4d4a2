/*
 * Drives email binding in two steps. getRegistSmsVerify asks the repository for a verification
 * code for an account, then bindEmail submits the caller's parameters. Both post PageItems on
 * event tagged with their method name, and the code request also echoes type back in every item it
 * posts.
 */
package com.app.my.wallet.viewmodel;

import android.app.Application;

import com.app.model.AppApiRepository;

import common.app.base.model.http.callback.ApiNetResponse;

import app.viewmodel.paging.PageItem;
import app.viewmodel.paging.PageLiveData;

import app.common.util.Logger;
import app.core2.base.viewmodel.BaseViewModel;

import java.util.Map;
import java.util.TreeMap;

public class BindEmailViewModel extends BaseViewModel {

    public PageLiveData<PageItem> event = new PageLiveData<>();
    public final AppApiRepository apiRepository;

    public BindEmailViewModel(Application application) {
        super(application);
        apiRepository = AppApiRepository.getInstance();
    }

    public void getRegistSmsVerify(String account, int type, boolean isShowDialog) {
        // A TreeMap keeps its keys sorted, so "account" always comes before "is_new" when the map
        // is iterated.
        Map map = new TreeMap();
        map.put("account", account);
        // type is sent as a string: a type of 1 becomes "1". The same int is captured and attached
        // to every posted item.
        map.put("is_new", type + "");
        apiRepository.getVerifyCode(map, new ApiNetResponse<Boolean> (this,isShowDialog) {
            @Override
            public void onSuccess(Boolean s) {
                // A non-null Boolean is posted whether it is true or false; a null one posts
                // nothing.
                if (s != null) {
                    event.setLatestValue(new PageItem("getRegistSmsVerify", 1, s, type));
                } else {
                    return;
                }
            }
            @Override
            public void onFaile(String message, Boolean s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("getRegistSmsVerify", message, type));
                Logger.log("dev", " getRegistSmsVerify ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("getRegistSmsVerify", e.getMessage(), type));
                Logger.log("dev", " getRegistSmsVerify ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * The caller's map is forwarded as is. A null success body posts nothing, and failure and
     * error items carry only the tag and message.
     */
    public void bindEmail(Map<String,String> params, boolean isShowDialog) {
        apiRepository.bindEmail(params, new ApiNetResponse<Object> (this,isShowDialog) {
            @Override
            public void onSuccess(Object s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("bindEmail", 1, s));
                } else {
                    return;
                }
            }
            @Override
            public void onFaile(String message, Object s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("bindEmail", message));
                Logger.log("dev", " bindEmail ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("bindEmail", e.getMessage()));
                Logger.log("dev", " bindEmail ==> onError : " + e.getMessage());
            }
        });
    }

    public PageLiveData<PageItem> getData() {
        return event;
    }

}
