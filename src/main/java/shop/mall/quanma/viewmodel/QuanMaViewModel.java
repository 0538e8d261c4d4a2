/*
 * Both calls send the same request, a TreeMap holding only ticket_no. loadInfo fetches the order
 * behind a code, and checkTicket redeems it. Each passes an ApiNetResponse that overrides only
 * onSuccess, so the screen watches the two LiveData fields, and failures go to ApiNetResponse's
 * own handling.
 */
package shop.mall.quanma.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.app.model.AppApiRepository;
import com.shop.app.mall.bean.QuanMaInfoBean;

import app.core2.base.viewmodel.BaseViewModel;
import common.app.base.model.http.callback.ApiNetResponse;

import java.util.Map;
import java.util.TreeMap;

/**
 * 券码核销（QuanMaInfoActivity）的数据：券码对应的订单 infoData、核销成功 checkResult。
 */
public class QuanMaViewModel extends BaseViewModel {
    public MutableLiveData<QuanMaInfoBean> infoData = new MutableLiveData<>();
    public MutableLiveData<Object> checkResult = new MutableLiveData<>();

    public QuanMaViewModel(Application application) {
        super(application);
    }

    public void loadInfo(String ticketNo) {
        AppApiRepository.getInstance().getQuanMaInfo(params(ticketNo), new ApiNetResponse<QuanMaInfoBean>(this, true) {
            @Override
            public void onSuccess(QuanMaInfoBean data) {
                // setValue may only be called on the main thread, so this relies on the callback
                // arriving there.
                infoData.setValue(data);
            }
        });
    }

    public void checkTicket(String ticketNo) {
        AppApiRepository.getInstance().checkQuanMa(params(ticketNo), new ApiNetResponse<Object>(this, true) {
            @Override
            public void onSuccess(Object data) {
                // A null body still means success, so Boolean.TRUE is substituted and observers
                // always receive a non-null value.
                checkResult.setValue(data == null ? Boolean.TRUE : data);
            }
        });
    }

    private static Map<String, Object> params(String ticketNo) {
        Map<String, Object> params = new TreeMap<>();
        params.put("ticket_no", ticketNo);
        return params;
    }
}
