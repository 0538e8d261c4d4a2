/*
 * Covers mobile binding and the email-code calls that sit beside it: sending SMS or email codes,
 * checking a code, and submitting a bind. Every callback posts on the single event stream, tagged
 * by request name. Several methods share tags, so one observer branch handles each pair: getEmail
 * posts as "getRegistSmsVerify", checkEmailVerify as "checkUnBindVerify", and bindEmail as
 * "bindMobile". The two code-sending methods attach type to every item and post success without a
 * null check; the other methods drop a null body.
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

public class BindMobileViewModel extends BaseViewModel {

    public PageLiveData<PageItem> event = new PageLiveData<>();
    public final AppApiRepository apiRepository;

    public BindMobileViewModel(Application application) {
        super(application);
        apiRepository = AppApiRepository.getInstance();
    }

    /**
     * Builds the sorted account and is_new map (type as a string, so 2 becomes "2") and sends it
     * to getVerifyCode.
     */
    public void getRegistSmsVerify(String account, int type, boolean isShowDialog) {
        Map map = new TreeMap();
        map.put("account", account);
        map.put("is_new", type + "");
        apiRepository.getVerifyCode(map, new ApiNetResponse<Boolean> (this,isShowDialog) {
            @Override
            public void onSuccess(Boolean s) {
                // There is no null check here, so a null Boolean body is still posted under
                // "getRegistSmsVerify" with type, unlike most success handlers in these classes.
                event.setLatestValue(new PageItem("getRegistSmsVerify", 1, s, type));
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
     * Forwards the caller's map unchanged, and every outcome is tagged "bindMobile".
     */
    public void bindMobile(Map<String,String> params, boolean isShowDialog) {
        apiRepository.bindMobile(params, new ApiNetResponse<Object> (this,isShowDialog) {
            @Override
            public void onSuccess(Object s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("bindMobile", 1, s));
                } else {
                    return;
                }
            }
            @Override
            public void onFaile(String message, Object s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("bindMobile", message));
                Logger.log("dev", " bindMobile ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("bindMobile", e.getMessage()));
                Logger.log("dev", " bindMobile ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * Checks a code through verifyCodeValid. The Boolean answer is posted under
     * "checkUnBindVerify", and a null answer posts nothing.
     */
    public void checkUnBindVerify(Map<String,String> params, boolean isShowDialog) {
        apiRepository.verifyCodeValid(params, new ApiNetResponse<Boolean> (this,isShowDialog) {
            @Override
            public void onSuccess(Boolean s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("checkUnBindVerify", 1, s));
                } else {
                    return;
                }
            }
            @Override
            public void onFaile(String message, Boolean s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("checkUnBindVerify", message));
                Logger.log("dev", " checkUnBindVerify ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("checkUnBindVerify", e.getMessage()));
                Logger.log("dev", " checkUnBindVerify ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * Calls the repository's bindEmail, but every item it posts is tagged "bindMobile", so its
     * results reach the same observer branch as bindMobile.
     */
    public void bindEmail(Map<String,String> params, boolean isShowDialog) {
        apiRepository.bindEmail(params, new ApiNetResponse<Object> (this,isShowDialog) {
            @Override
            public void onSuccess(Object s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("bindMobile", 1, s));
                } else {
                    return;
                }
            }
            @Override
            public void onFaile(String message, Object s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("bindMobile", message));
                Logger.log("dev", " bindMobile ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("bindMobile", e.getMessage()));
                Logger.log("dev", " bindMobile ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * Checks an email code through emailCode and posts under "checkUnBindVerify", the same tag
     * checkUnBindVerify uses.
     */
    public void checkEmailVerify(Map<String,String> params, boolean isShowDialog) {
        apiRepository.emailCode(params, new ApiNetResponse<Boolean> (this,isShowDialog) {
            @Override
            public void onSuccess(Boolean s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("checkUnBindVerify", 1, s));
                } else {
                    return;
                }
            }
            @Override
            public void onFaile(String message, Boolean s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("checkUnBindVerify", message));
                Logger.log("dev", " checkUnBindVerify ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("checkUnBindVerify", e.getMessage()));
                Logger.log("dev", " checkUnBindVerify ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * Builds the same sorted account and is_new map as getRegistSmsVerify but sends it to
     * getEmailCode. Its items use the "getRegistSmsVerify" tag and carry type.
     */
    public void getEmail(String account, int type, boolean isShowDialog) {
        Map map = new TreeMap();
        map.put("account", account);
        map.put("is_new", type + "");
        apiRepository.getEmailCode(map, new ApiNetResponse<Boolean> (this,isShowDialog) {
            @Override
            public void onSuccess(Boolean s) {
                // As in getRegistSmsVerify, a null body is posted rather than dropped.
                event.setLatestValue(new PageItem("getRegistSmsVerify", 1, s, type));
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
     * Returns the event field itself, not a copy.
     */
    public PageLiveData<PageItem> getData() {
        return event;
    }

}
