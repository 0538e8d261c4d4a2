/*
 * Sends the shop-side account queries through the base class's toRequestApi and reports each
 * result into an EventLiveData given by the caller. Each query sends a HashMap of parameters to a
 * fixed endpoint path and labels every outcome with one tag, orderinfo, userinfo or walletinfo, so
 * observers of one shared EventLiveData can tell them apart. A success is posted with postSuccess
 * as an EventData of the tag, code 1 and the data; both failure responses and thrown errors go to
 * postError with a message.
 */
package app.viewmodel.account;

import com.app.pojo.BaseWalletBean;

import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDataRepository extends HttpDataRepositoryBase {
    /**
     * volatile, together with the second null check inside the lock, makes sure other threads see
     * a fully built instance.
     */
    public static volatile ShopDataRepository instance;
    public static ShopDataRepository getInstance() {
        if (instance == null) {
            synchronized (ShopDataRepository.class) {
                if (instance == null) {
                    instance = new ShopDataRepository();
                }
            }
        }
        return instance;
    }

    public void queryOrderStatusCount(EventLiveData<EventData> result, String type){
        Map<String, Object> params = new HashMap<>();
        params.put("status",type);
        toRequestApi("buyer/order/GetStatusCount", params,new ApiNetResponse<List<Number>>(null) {

            @Override
            public void onFaile(String failMessage, List<Number> data, Throwable error) {

                // Only the failure message is passed on; any data in the failure response is
                // dropped.
                result.postError(new EventData<>("orderinfo",failMessage));
            }

            @Override
            public void onSuccess(List<Number> data) {
                // Code 1 marks success, and the list of counts is passed on unchanged.
                result.postSuccess(new EventData<>("orderinfo",1,data));
            }

            @Override
            public void onError(Throwable error) {

                // getMessage can be null, in which case the error event carries a null message.
                result.postError(new EventData<>("orderinfo",error.getMessage()));
            }
        });
    }



    public void queryUserInfo(EventLiveData<EventData> result){
        Map<String, Object> params = new HashMap<>();

        toRequestApi("user/user/getUserInfo", params,new ApiNetResponse<UserInfo>(null) {

            @Override
            public void onFaile(String failMessage, UserInfo data, Throwable error) {
                result.postError(new EventData<>("userinfo",failMessage));
            }

            @Override
            public void onSuccess(UserInfo data) {
                // The UserInfo object is passed on as the event's data, under the tag userinfo.
                result.postSuccess(new EventData<>("userinfo",1,data));
            }

            @Override
            public void onError(Throwable error) {
                result.postError(new EventData<>("userinfo",error.getMessage()));
            }
        });
    }

    public void queryWalletInfo(EventLiveData<EventData> result){
        Map<String, Object> params = new HashMap<>();

        toRequestApi("own/user/GetIndex", params,new ApiNetResponse<BaseWalletBean>(null) {

            @Override
            public void onFaile(String failMessage, BaseWalletBean data, Throwable error) {
                result.postError(new EventData<>("walletinfo",failMessage));
            }

            @Override
            public void onSuccess(BaseWalletBean data) {
                result.postSuccess(new EventData<>("walletinfo",1,data));
            }

            @Override
            public void onError(Throwable error) {
                // The same error path as the other queries, tagged walletinfo so it does not clash
                // with their results.
                result.postError(new EventData<>("walletinfo",error.getMessage()));
            }
        });
    }


}
