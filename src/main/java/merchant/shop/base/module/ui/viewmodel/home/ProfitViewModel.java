package merchant.shop.base.module.ui.viewmodel.home;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.shop.app.merchants.merchants.beans.EnterInfoBean;

import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;

import app.core2.base.viewmodel.BaseViewModel;

import java.util.Map;
import java.util.TreeMap;

/**
 * 商家让利：enterInfo 为商家的入驻资料（其中 shop_profit_bili 是当前让利比例），
 * submitProfit 提交新的让利比例（num），成功时 submitResult 为 true。失败时提示服务器的说明。
 */
public class ProfitViewModel extends BaseViewModel {
    public MutableLiveData<EnterInfoBean> enterInfo = new MutableLiveData<>();
    public MutableLiveData<Boolean> submitResult = new MutableLiveData<>();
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
                submitResult.setValue(data != null && data);
            }
        });
    }
}
