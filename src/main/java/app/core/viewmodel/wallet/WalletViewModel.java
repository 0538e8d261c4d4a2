/*
 * Requests wallet data through the shared AppApiRepository with parameters chosen by the caller,
 * and publishes the body in walletInfo for observers.
 */
package app.core.viewmodel.wallet;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.app.model.AppApiRepository;
import com.app.pojo.WalletInfo;

import app.core2.base.viewmodel.BaseViewModel;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;

/**
 * 钱包列表的数据：当前用户的全部钱包 walletInfo。
 */
public class WalletViewModel extends BaseViewModel {
    public MutableLiveData<WalletInfo> walletInfo = new MutableLiveData<>();

    public WalletViewModel(Application application) {
        super(application);
    }

    public void requestWalletInfo(Map<String, Object> params) {
        AppApiRepository.getInstance().getWalletInfo(params, new ApiNetResponse<WalletInfo>(this, true) {
            @Override
            public void onSuccess(WalletInfo data) {
                // A null body is dropped, so walletInfo keeps its last value instead of becoming
                // null; each non-null result replaces the previous one.
                if (data != null) {
                    walletInfo.setValue(data);
                }
            }
        });
    }
}
