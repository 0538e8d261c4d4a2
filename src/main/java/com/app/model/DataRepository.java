package com.app.model;

import app.core2.AppManager;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import core.base.util.RxUtils;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 以 Result 回调的接口（主站）：结果在主线程交给 Consumer；网络出错时也交一个 Result（status 0，info 为错误信息）。
 */
public class DataRepository {
    public static DataRepository instance;

    public static synchronized DataRepository getInstance() {
        if (instance == null) {
            instance = new DataRepository();
        }
        return instance;
    }

    /**
     * 退出登录；成功后清掉本地的当前账号（current 置 0、凭证置空）和 Cookie。
     */
    public void logout(Consumer<Result<Boolean>> consumer) {
        this.<Boolean>request("user/login/Logout", null, Boolean.class, result -> {
            if (result.isSuccess()) {
                AccountDao dao = DBHelper.getInstance().getAccountDao();
                List<Account> list = dao.queryBuilder().where(AccountDao.Properties.Current.eq("1")).list();
                for (Account account : list) {
                    account.setCurrent(0);
                    account.setAccessToken("");
                }
                dao.updateInTx(list);
                AppManager.getInstance().clearAccount();
                HttpMethods.getInstance().getCookieJar().clear();
            }
            consumer.accept(result);
        });
    }

    public void getUserInfo(String[] keys, String[] values, Consumer<Result> consumer) {
        request("user/user/getUserInfo", HttpMethods.getInstance().convertToMap(keys, values), UserInfo.class, consumer::accept);
    }

    private <T> void request(String action, Map<String, ?> params, Type type, Consumer<Result<T>> consumer) {
        HttpMethods.getInstance().<T>post(false, action, params, type)
                .compose(RxUtils.applySchedulers())
                .subscribe(consumer, error -> consumer.accept(new Result<T>(0, error.getMessage(), null)));
    }
}
