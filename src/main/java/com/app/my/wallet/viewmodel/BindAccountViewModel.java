/*
 * Handles account binding. The requests read the bind status list, bind a user, unbind a
 * third-party login by type, and fetch third-party account info. Each method sends its map through
 * AppApiRepository and posts the outcome on event as a PageItem tagged with the method's name: 1
 * and the body on success, or the message on failure and error. A null success body produces no
 * event. bindUser and getThirdPartyInfo forward the caller's map unchanged, so the caller has to
 * supply every field those requests need.
 */
package com.app.my.wallet.viewmodel;

import android.app.Application;

import com.app.model.AppApiRepository;
import com.app.pojo.BindStatus;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.lg4e.entity.Account;

import app.viewmodel.paging.PageItem;
import app.viewmodel.paging.PageLiveData;

import app.common.util.Logger;
import app.core2.base.viewmodel.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindAccountViewModel extends BaseViewModel {

    public PageLiveData<PageItem> event = new PageLiveData<>();
    public final AppApiRepository apiRepository;

    public BindAccountViewModel(Application application) {
        super(application);
        apiRepository = AppApiRepository.getInstance();
    }


    /**
     * Sends an empty map. On success the payload is the whole List<BindStatus>, including an empty
     * list; only null is skipped.
     */
    public void getBindStatus(boolean isShowDialog) {
        HashMap params = new HashMap();
        apiRepository.getBindStatus(params, new ApiNetResponse<List<BindStatus>> (this,isShowDialog) {
            @Override
            public void onSuccess(List<BindStatus> s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("getBindStatus", 1, s));
                } else {
                    return;
                }
            }
            @Override
            public void onFaile(String message, List<BindStatus> s, Throwable throwable) {
                // The base handling runs before the failure is posted under "getBindStatus",
                // matching the order used by every callback in this class.
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("getBindStatus", message));
                Logger.log("dev", " getBindStatus ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("getBindStatus", e.getMessage()));
                Logger.log("dev", " getBindStatus ==> onError : " + e.getMessage());
            }

        });
    }

    /**
     * params goes to the repository as given, with no checks in this method. A Boolean reply of
     * either true or false is posted; only a null reply is dropped.
     */
    public void bindUser(Map<String,String> params, boolean isShowDialog) {
        apiRepository.bindUser(params, new ApiNetResponse<Boolean> (this,isShowDialog) {
            @Override
            public void onSuccess(Boolean s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("bindUser", 1, s));
                } else {
                    return;
                }
            }
            @Override
            public void onFaile(String message, Boolean s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("bindUser", message));
                Logger.log("dev", " bindUser ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("bindUser", e.getMessage()));
                Logger.log("dev", " bindUser ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * Wraps the type argument in a one-entry map under the key "type"; nothing else is sent.
     */
    public void gOUnBindThirdLogin(String type, boolean isShowDialog) {
        Map params = new HashMap();
        params.put("type", type);
        apiRepository.gOUnBindThirdLogin(params, new ApiNetResponse<Object> (this,isShowDialog) {
            @Override
            public void onSuccess(Object s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("gOUnBindThirdLogin", 1, s));
                } else {
                    return;
                }
            }
            // The failure item carries only the tag and message, so an observer cannot read back
            // which type was being unbound.
            @Override
            public void onFaile(String message, Object s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("gOUnBindThirdLogin", message));
                Logger.log("dev", " gOUnBindThirdLogin ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("gOUnBindThirdLogin", e.getMessage()));
                Logger.log("dev", " gOUnBindThirdLogin ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * Returns the event field itself, so observers reached through the field and through this
     * method share one stream.
     */
    public PageLiveData<PageItem> getData() {
        return event;
    }

    /**
     * As with bindUser, the caller builds the whole parameter map. An Account result is posted
     * only when it is non-null.
     */
    public void getThirdPartyInfo(Map<String,String> params, boolean isShowDialog) {
        apiRepository.getThirdPartyInfo(params, new ApiNetResponse<Account> (this,isShowDialog) {
            @Override
            public void onSuccess(Account s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("getThirdPartyInfo", 1, s));
                } else {
                    return;
                }
            }
            @Override
            public void onFaile(String message, Account s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("getThirdPartyInfo", message));
                Logger.log("dev", " getThirdPartyInfo ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("getThirdPartyInfo", e.getMessage()));
                Logger.log("dev", " getThirdPartyInfo ==> onError : " + e.getMessage());
            }
        });
    }

}
