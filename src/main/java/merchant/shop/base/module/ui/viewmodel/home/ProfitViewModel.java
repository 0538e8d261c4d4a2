/*
 * Holds one MutableLiveData per merchant endpoint. Each load method posts a request through the
 * shared HttpDataRepositoryBase and sets the matching LiveData only in onSuccess, so observers
 * receive nothing new when a call fails.
 */
package merchant.shop.base.module.ui.viewmodel.home;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.shop.app.merchants.merchants.beans.EnterInfoBean;
import com.shop.app.merchants.merchants.beans.OperationReportBean;
import com.shop.app.merchants.merchants.beans.StoreSettingsBean;

import common.app.im.pojo.UserInfo;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;

import app.core2.base.viewmodel.BaseViewModel;

import java.util.Map;
import java.util.TreeMap;

/**
 * 商家让利：enterInfo 为商家的入驻资料（其中 shop_profit_bili 是当前让利比例），
 * submitProfit 提交新的让利比例（num），成功时 submitResult 为 true。失败时提示服务器的说明。
 * 商家中心（BusinessActivity）也用它：入驻资料（enterInfoLiveData 与 enterInfo 是同一个）、线下入驻资料、
 * 用户信息（approve_user）、店铺资料（logo）和今日运营报表。
 */
public class ProfitViewModel extends BaseViewModel {
    public MutableLiveData<EnterInfoBean> enterInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> submitResult = new MutableLiveData<>();
    /**
     * This is an alias of enterInfo, not a copy. loadEnterInfo and getEnterInfo fill the same
     * object, so observers of either name get every update.
     */
    public MutableLiveData<EnterInfoBean> enterInfoLiveData = enterInfo;
    public MutableLiveData<EnterInfoBean> offlineEnterInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<UserInfo> userInfoLiveData = new MutableLiveData<>();
    public MutableLiveData<StoreSettingsBean> storeSettingsLiveData = new MutableLiveData<>();
    public MutableLiveData<OperationReportBean> operationReportLiveData = new MutableLiveData<>();
    /**
     * One repository per view model, used by every request below.
     */
    public HttpDataRepositoryBase api = new HttpDataRepositoryBase();

    public ProfitViewModel(Application application) {
        super(application);
    }

    public void loadEnterInfo() {
        api.toRequestApi("user/register/EnterInfo", new TreeMap<>(), new ApiNetResponse<EnterInfoBean>(this, true) {
            @Override
            public void onSuccess(EnterInfoBean data) {
                enterInfo.setValue(data);
            }
        });
    }

    public void submitProfit(Map<String, String> params) {
        api.toRequestApi("user/register/SetProfitBili", params, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                // A null body counts as false, so observers always receive a non-null Boolean.
                submitResult.setValue(data != null && data);
            }
        });
    }

    public void getEnterInfo() {
        // Same request as loadEnterInfo; both update the same LiveData.
        loadEnterInfo();
    }

    public void getOfflineEnterInfo() {
        // The result goes to its own LiveData, separate from enterInfo, although both carry an
        // EnterInfoBean.
        api.toRequestApi("user/register/OfflineEnterInfo", new TreeMap<>(), new ApiNetResponse<EnterInfoBean>(this, true) {
            @Override
            public void onSuccess(EnterInfoBean data) {
                offlineEnterInfoLiveData.setValue(data);
            }
        });
    }

    public void getUserInfo() {
        // Sends no parameters. The result type is the IM UserInfo, not a merchant bean.
        api.toRequestApi("user/user/getUserInfo", new TreeMap<>(), new ApiNetResponse<UserInfo>(this, true) {
            @Override
            public void onSuccess(UserInfo data) {
                userInfoLiveData.setValue(data);
            }
        });
    }

    /** 店铺资料，参数 uid */
    public void getStoreDetail(Map<String, Object> params) {
        // params is passed through unchanged, and its type differs from the String maps used by
        // the other calls.
        api.toRequestApi("supply/supply/Info", params, new ApiNetResponse<StoreSettingsBean>(this, true) {
            @Override
            public void onSuccess(StoreSettingsBean data) {
                storeSettingsLiveData.setValue(data);
            }
        });
    }

    /** 今日运营报表：订单数、访客数、成交额 */
    public void getOperationReport() {
        // The endpoint takes no parameters, so an empty TreeMap is sent.
        api.toRequestApi("supply/report/Today", new TreeMap<>(), new ApiNetResponse<OperationReportBean>(this, true) {
            @Override
            public void onSuccess(OperationReportBean data) {
                operationReportLiveData.setValue(data);
            }
        });
    }
}
