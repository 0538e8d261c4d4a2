/*
 * Wraps the wallet's bank and card requests for a screen. Each public method builds a parameter
 * map, calls the matching AppApiRepository method, and turns the callback into a PageItem posted
 * on the single event stream. Every item carries a string tag naming the request, so whoever
 * observes event (also returned by getData) has to switch on that tag. Successes post the tag, 1
 * and the response body. Failures and errors post the tag and a message. The delete and
 * set-default calls also carry the caller's position. Nothing here orders the calls or stops them
 * overlapping.
 */
package com.app.my.wallet.viewmodel;

import android.app.Application;

import com.app.model.AppApiRepository;
import com.app.pojo.Bank;

import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.pojo.UserInfo;
import common.app.pojo.BankCard;

import app.viewmodel.paging.PageItem;
import app.viewmodel.paging.PageLiveData;

import app.common.util.Logger;
import app.core2.base.viewmodel.BaseViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankViewModel extends BaseViewModel {

    /**
     * Single output channel shared by every request in this class. Results from different calls
     * arrive here and are told apart only by the tag inside each PageItem.
     */
    public PageLiveData<PageItem> event = new PageLiveData<>();
    /**
     * Obtained once in the constructor from AppApiRepository.getInstance(); every request method
     * in this class goes through it.
     */
    public final AppApiRepository apiRepository;

    public BankViewModel(Application application) {
        super(application);
        apiRepository = AppApiRepository.getInstance();
    }

    /**
     * Requests the current user's info with an empty parameter map. isShowDialog is handed to
     * ApiNetResponse together with this view model.
     */
    public void getUserInfo(boolean isShowDialog) {
        HashMap params = new HashMap();
        apiRepository.getUserInfo(params, new ApiNetResponse<UserInfo> (this,isShowDialog) {
            @Override
            public void onSuccess(UserInfo s) {
                // A null body posts no event, so an observer waiting on "getUserInfo" hears
                // nothing in that case.
                if (s != null) {
                    event.setLatestValue(new PageItem("getUserInfo", 1, s));
                } else {
                    return;
                }
            }

            @Override
            public void onFaile(String message, UserInfo s, Throwable throwable) {
                // The base failure handling runs first, then the message is posted under the same
                // tag so the observer learns the request ended.
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("getUserInfo", message));
                // Logged under "dev" with the request name and callback kind, so each failure path
                // can be traced per call.
                Logger.log("dev", " getUserInfo ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // e.getMessage() can be null, in which case the posted item and the log line carry
                // null instead of text.
                event.setLatestValue(new PageItem("getUserInfo", e.getMessage()));
                Logger.log("dev", " getUserInfo ==> onError : " + e.getMessage());
            }

        });
    }

    /**
     * Fetches the bank list with an empty map. The posted payload is the List<Bank> as received,
     * so an empty list still posts an event; only a null body is dropped.
     */
    public void getBankList(boolean isShowDialog) {
        HashMap params = new HashMap();
        apiRepository.getBankList(params, new ApiNetResponse<List<Bank>> (this,isShowDialog) {
            @Override
            public void onSuccess(List<Bank> s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("getBankList", 1, s));
                } else {
                    return;
                }
            }

            @Override
            public void onFaile(String message, List<Bank> s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("getBankList", message));
                Logger.log("dev", " getBankList ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("getBankList", e.getMessage()));
                Logger.log("dev", " getBankList ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * Fetches the user's cards as one BankCard object rather than a list. As in the other calls, a
     * null response is dropped without an event.
     */
    public void getBankCardList(boolean isShowDialog) {
        HashMap params = new HashMap();
        apiRepository.getBankCardList(params, new ApiNetResponse<BankCard> (this,isShowDialog) {
            @Override
            public void onSuccess(BankCard s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("getBankCardList", 1, s));
                } else {
                    return;
                }
            }

            @Override
            public void onFaile(String message, BankCard s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("getBankCardList", message));
                Logger.log("dev", " getBankCardList ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("getBankCardList", e.getMessage()));
                Logger.log("dev", " getBankCardList ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * 删除银行卡
     */
    public void delBankCard(String id, int position, boolean isShowDialog) {
        // Only the card id goes into the request. position is never sent, but the callbacks
        // capture it and add it to every item they post, so the observer can match a reply to the
        // entry it asked about.
        HashMap params = new HashMap();
        ((Map)params).put("id", id);
        apiRepository.delBankCard(params, new ApiNetResponse<Object> (this,isShowDialog) {
            @Override
            public void onSuccess(Object s) {
                if (s != null) {
                    // Success needs a non-null body even though the type is Object. A null body
                    // posts nothing, and the captured position is not reported.
                    event.setLatestValue(new PageItem("delBankCard", 1, s, position));
                } else {
                    return;
                }
            }

            @Override
            public void onFaile(String message, Object s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("delBankCard", message, position));
                Logger.log("dev", " delBankCard ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("delBankCard", e.getMessage(), position));
                Logger.log("dev", " delBankCard ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * 设置默认卡
     */
    public void setDefaultBankCard(String id, int position, boolean isShowDialog) {
        // Same shape as delBankCard: the id goes in a one-entry map, and position is echoed back
        // in the success, failure and error items.
        Map params = new HashMap();
        params.put("id", id);
        apiRepository.setDefaultBankCard(params, new ApiNetResponse<Object> (this,isShowDialog) {
            @Override
            public void onSuccess(Object s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("setDefaultBankCard", 1, s, position));
                } else {
                    return;
                }
            }

            @Override
            public void onFaile(String message, Object s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("setDefaultBankCard", message, position));
                Logger.log("dev", " setDefaultBankCard ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("setDefaultBankCard", e.getMessage(), position));
                Logger.log("dev", " setDefaultBankCard ==> onError : " + e.getMessage());
            }
        });
    }

    public void addBankCard(BankCard.Card mCard, boolean isShowDialog) {
        // The request parameters come entirely from the map that HttpMethods.convertToMap builds
        // from mCard. No position is tracked, so "addBankCard" items carry only the tag and the
        // result or message.
        Map params = HttpMethods.getInstance().convertToMap(mCard);
        apiRepository.addBankCard(params, new ApiNetResponse<Object> (this,isShowDialog) {
            @Override
            public void onSuccess(Object s) {
                if (s != null) {
                    event.setLatestValue(new PageItem("addBankCard", 1, s));
                } else {
                    return;
                }
            }

            @Override
            public void onFaile(String message, Object s, Throwable throwable) {
                super.onFaile(message, s, throwable);
                event.setLatestValue(new PageItem("addBankCard", message));
                Logger.log("dev", " addBankCard ==> onFaile : " + message);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                event.setLatestValue(new PageItem("addBankCard", e.getMessage()));
                Logger.log("dev", " addBankCard ==> onError : " + e.getMessage());
            }
        });
    }

    /**
     * Returns the same object as the public event field, so observing either one gives the same
     * stream.
     */
    public PageLiveData<PageItem> getData() {
        return event;
    }

}
