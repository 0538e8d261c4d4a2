/*
 * Backs account screens. Each public call builds a TreeMap of request parameters, sends it through
 * AppApiRepository or ShopDataRepository, and publishes the answer on a LiveData field that the
 * screen observes. The shop queries for order counts, user info and wallet share the single
 * eventData stream and are told apart by each EventData's tag, while every other request has its
 * own MutableLiveData. The callbacks are ApiNetResponse objects built with this view model and
 * true, and their onSuccess uses setValue, so they must arrive on the main thread.
 */
package app.viewmodel.account;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import app.core.ImManager;
import app.core2.AppManager;
import lib.core.util.encode.StringEncoder;

import com.app.model.AppApiRepository;
import com.app.pojo.ChangeUserBean;
import com.app.pojo.DashangHistoryBean;
import com.app.pojo.RobotDetailBean;
import com.app.pojo.RobotRequestBean;

import common.app.base.model.EventData;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.lg4e.entity.Account;
import common.app.my.beans.GreenPriceBean;

import app.core2.base.viewmodel.BaseViewModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AccountViewModel extends BaseViewModel {
    /**
     * Filled by ShopDataRepository with events tagged orderinfo, userinfo or walletinfo; see
     * EventLiveData for how observers receive them.
     */
    public EventLiveData<EventData> eventData = new EventLiveData<>();

    /**
     * The repository singleton is fetched once, when the view model is created.
     */
    public AppApiRepository apiRepository = AppApiRepository.getInstance();

    public MutableLiveData<Boolean> logoutResult = new MutableLiveData<>();

    public MutableLiveData<List<ChangeUserBean>> bindUserList = new MutableLiveData<>();

    public MutableLiveData<Boolean> bindUserResult = new MutableLiveData<>();

    public MutableLiveData<Boolean> removeBindResult = new MutableLiveData<>();

    public MutableLiveData<Account> accountLiveData = new MutableLiveData<>();

    public MutableLiveData<List<RobotRequestBean>> robotRequests = new MutableLiveData<>();

    public MutableLiveData<RobotDetailBean> robotDetail = new MutableLiveData<>();

    public MutableLiveData<GreenPriceBean> greenPrice = new MutableLiveData<>();

    public MutableLiveData<String> dashangCheck = new MutableLiveData<>();

    public MutableLiveData<Boolean> dashangSendResult = new MutableLiveData<>();

    public MutableLiveData<List<DashangHistoryBean>> dashangHistory = new MutableLiveData<>();

    public AccountViewModel(Application application) {
        super(application);
    }

    public EventLiveData<EventData> getEventData() {
        return eventData;
    }

    /**
     * type is sent to the server as the status parameter.
     */
    public void loadOrderInfo(String type){
        ShopDataRepository.getInstance().queryOrderStatusCount(eventData,type);
    }

    public void loadUserInfo(){
        ShopDataRepository.getInstance().queryUserInfo(eventData);
    }

    public void loadWalletInfo(){
        ShopDataRepository.getInstance().queryWalletInfo(eventData);
    }

    public void logout() {
        Map<String, Object> params = new TreeMap<>();

        // The logout request carries an empty parameter map.
        apiRepository.logout(params, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                // Order matters: the stored account is cleared, chat logs out, true is published,
                // and then cookies and the session are cleared. If a step throws, false is
                // published, but earlier steps stay done; if clearing the cookies throws,
                // observers see true and then false.
                try {
                    clearCurrentAccount();
                    ImManager.getInstance().logout();
                    logoutResult.setValue(true);
                    HttpMethods.getInstance().getCookieJar().clear();
                    HttpMethods.getInstance().getCookieJar().clearSession();
                } catch (Exception e) {
                    logoutResult.setValue(false);
                }
            }
        });
    }

    /**
     * Marks every account row whose Current is "1" as not current, blanks its access token, writes
     * the rows in one transaction, and then clears the in-memory account in AppManager.
     */
    public final void clearCurrentAccount() {
        AbstractDao accountDao = DBHelper.getInstance().getAccountDao();

        QueryBuilder queryBuilder = accountDao.queryBuilder();
        queryBuilder.where(AccountDao.Properties.Current.eq("1"));
        // forCurrentThread runs the query on the calling thread, so this method does blocking
        // database work wherever it is called.
        List<Account> list = queryBuilder.build().forCurrentThread().list();

        // With no current rows there is no database write, but AppManager is still cleared.
        if(list!=null&& list.size()>0){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCurrent(0);
                list.get(i).setAccessToken("");
            }
            accountDao.updateInTx(list);
        }
        AppManager.getInstance().clearAccount();
    }


    public void fetchBindUserList(){
        Map<String, Object> params = new TreeMap<>();

        // Publishes the server's list as it is; an empty request map asks for all bound users.
        apiRepository.BindUserList(params, new ApiNetResponse<List<ChangeUserBean>>(this, true) {
            @Override
            public void onSuccess(List<ChangeUserBean> data) {
                bindUserList.setValue(data);
            }
        });
    }

    /**
     * The user under bind_username is unbound, and the server's Boolean is published to
     * removeBindResult.
     */
    public void removeBindUser(String bindUsername){
        Map<String, Object> params = new TreeMap<>();
        params.put("bind_username",bindUsername);
        apiRepository.RemoveBindUser(params, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                removeBindResult.setValue(data);
            }
        });
    }

    public void bindUser(String bindUsername,String passwd){
        Map<String, Object> params = new TreeMap<>();
        params.put("bind_username",bindUsername);
        // The password goes into params only after StringEncoder.encrypt, under the key passwd.
        String encrypt = StringEncoder.encrypt(passwd);
        params.put("passwd",encrypt);
        apiRepository.BindUser(params, new ApiNetResponse<Boolean>(this, true) {
            @Override
            public void onSuccess(Boolean data) {
                bindUserResult.setValue(data);
            }
        });
    }


    public void bindLogin(String username){
        Map<String, Object> params = new TreeMap<>();
        params.put("username",username);
        // The returned Account is only published; it is not saved to the database or made current
        // here.
        apiRepository.BindLogin(params, new ApiNetResponse<Account>(this, true) {
            @Override
            public void onSuccess(Account data) {
                accountLiveData.setValue(data);
            }
        });
    }

    public void fetchCustomerList(){
        Map<String, Object> params = new TreeMap<>();

        apiRepository.getCustomerList(params, new ApiNetResponse<List<RobotRequestBean>>(this,true) {
            @Override
            public void onSuccess(List<RobotRequestBean> data) {
                robotRequests.setValue(data);
            }
        });
    }

    public void fetchCustomerDetail(String id){
        Map<String, Object> params = new TreeMap<>();
        params.put("id",id);
        // id selects which robot request's detail is fetched.
        apiRepository.getCustomerResponse(params, new ApiNetResponse<RobotDetailBean>(this,true) {
            @Override
            public void onSuccess(RobotDetailBean data) {
                robotDetail.setValue(data);
            }
        });
    }

    public void checkDashang(String toUsername){
        Map<String, Object> params = new TreeMap<>();
        params.put("to_username",toUsername);
        // The server's answer for to_username is published as a raw string.
        apiRepository.getDashangCheck(params, new ApiNetResponse<String>(this,true) {
            @Override
            public void onSuccess(String data) {
                dashangCheck.setValue(data);
            }
        });
    }

    /**
     * The caller builds the whole parameter map; it is sent unchanged.
     */
    public void sendDashang(Map<String, Object> params){
        apiRepository.sendDashang(params, new ApiNetResponse<Boolean>(this,true) {
            @Override
            public void onSuccess(Boolean data) {
                dashangSendResult.setValue(data);
            }
        });
    }


    public void fetchDashangInfo(){
        Map<String, Object> params = new TreeMap<>();

        apiRepository.getDashangInfo(params, new ApiNetResponse<GreenPriceBean>(this,true) {
            @Override
            public void onSuccess(GreenPriceBean data) {
                greenPrice.setValue(data);
            }
        });
    }

    public void fetchDashangHistory(Map<String,Object> params){
        // All three outcomes publish to dashangHistory, so an observer always gets a list: the
        // page data on success, the failure page's data after the base failure handling, and an
        // empty list after the base error handling.
        apiRepository.getDashangList(params, new ApiNetResponse<PageData<DashangHistoryBean>>(this,true) {
            @Override
            public void onFaile(String failMessage, PageData<DashangHistoryBean> data, Throwable error) {
                super.onFaile(failMessage, data, error);
                dashangHistory.setValue(data.getData());
            }

            @Override
            public void onSuccess(PageData<DashangHistoryBean> data) {
                dashangHistory.setValue(data.getData());
            }

            @Override
            public void onError(Throwable error) {
                super.onError(error);
                dashangHistory.setValue(new ArrayList<>());
            }
        });
    }
}
