/*
 * Wraps the app's form-POST endpoints behind one private request helper. Each public method builds
 * a parameter map, either from key/value arrays, from a bean, or from a map the caller supplies.
 * It then names the action path and the type the response data is parsed into, and passes the
 * caller's Consumer along. request posts through the shared HttpMethods client, applies
 * RxUtils.applySchedulers, and turns any stream error into a Result with status 0, so one consumer
 * sees both outcomes. logout is the one method that acts on the result itself: it clears local
 * login state before forwarding the result.
 */
package com.app.model;

import app.core2.AppManager;
import com.app.my.beans.WalletOutHistoryBean;
import com.app.pojo.TransferFeeBean;
import com.google.gson.reflect.TypeToken;
import common.app.base.model.http.bean.PageData;
import com.app.pojo.WalletHistory;
import com.app.pojo.WithdrawalsInfo;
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
    /**
     * Once created, it is held for the life of the process; nothing in this class resets it to
     * null.
     */
    public static DataRepository instance;

    /**
     * The method is synchronized so that two threads making the first call at the same time cannot
     * each create an instance; every later call returns the same object.
     */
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
        // The explicit <Boolean> fixes T for request, because the implicitly typed lambda cannot
        // supply it. Without it, T would be inferred as Object and consumer.accept(result) would
        // not compile.
        this.<Boolean>request("user/login/Logout", null, Boolean.class, result -> {
            // Local state is cleared only on success. On failure, including a network error that
            // request turns into status 0, the local account rows are left as they were and the
            // result is simply forwarded.
            if (result.isSuccess()) {
                AccountDao dao = DBHelper.getInstance().getAccountDao();
                // Every account row flagged current is reset, not just the first one, so duplicate
                // current flags are all cleared together.
                List<Account> list = dao.queryBuilder().where(AccountDao.Properties.Current.eq("1")).list();
                for (Account account : list) {
                    account.setCurrent(0);
                    account.setAccessToken("");
                }
                // All reset rows are written in one database transaction, so they change together.
                dao.updateInTx(list);
                AppManager.getInstance().clearAccount();
                // The cookie jar is cleared only after the local account record and AppManager's
                // account have been reset.
                HttpMethods.getInstance().getCookieJar().clear();
            }
            // The consumer is called in both branches and after the cleanup, so a callback that
            // reads local account state already sees it cleared.
            consumer.accept(result);
        });
    }

    public void getUserInfo(String[] keys, String[] values, Consumer<Result> consumer) {
        // convertToMap pairs keys and values by position, the response data is parsed as UserInfo,
        // and the raw Consumer<Result> is adapted with a method reference.
        request("user/user/getUserInfo", HttpMethods.getInstance().convertToMap(keys, values), UserInfo.class, consumer::accept);
    }

    // 钱包的接口路径不在第一版代码里，按同一命名方式取名。

    /**
     * 钱包转赠的规则：转赠方式、各钱包余额、是否要支付密码。
     */
    public void getTransferRule(Consumer<Result<TransferFeeBean>> consumer) {
        request("user/transfer/GetRule", null, TransferFeeBean.class, consumer);
    }

    /**
     * 给 mobile 发短信验证码（与登录、注册同一接口）。
     */
    public void getSmsVerify(String mobile, Consumer<Result<Boolean>> consumer) {
        // The single parameter goes through the parallel-array form of convertToMap as a one-entry
        // map, which is the same pattern the single-parameter calls below use.
        request("user/verify/SendSms", HttpMethods.getInstance().convertToMap(new String[]{"mobile"}, new String[]{mobile}), Boolean.class, consumer);
    }

    /**
     * 按用户编号或用户名 userid 查转赠对象，data 为对方的用户名。
     */
    public void getCheckUser(String userId, Consumer<Result<String>> consumer) {
        request("user/transfer/CheckUser", HttpMethods.getInstance().convertToMap(new String[]{"userid"}, new String[]{userId}), String.class, consumer);
    }

    /**
     * 提交一笔转赠，表单参数是 info 的字段。
     */
    public void addTransferInfo(TransferFeeBean.TransferInfo info, Consumer<Result<Object>> consumer) {
        request("user/transfer/Add", HttpMethods.getInstance().convertToMap(info), Object.class, consumer);
    }

    /**
     * 转赠记录，按 page 分页。
     */
    public void getTransferRecode(String page, Consumer<Result<TransferFeeBean.TransferRecord>> consumer) {
        request("user/transfer/Lists", HttpMethods.getInstance().convertToMap(new String[]{"page"}, new String[]{page}), TransferFeeBean.TransferRecord.class, consumer);
    }

    /**
     * 提现记录：type 记录种类，walletType 钱包，按 page 分页。
     */
    public void getWithdrawsHistory(int type, String walletType, String page, Consumer<Result<WithdrawalsInfo.Record>> consumer) {
        // The int type is sent as its decimal string, and walletType goes out under the form key
        // wallet_type; the three arrays must stay in the same order.
        request("user/withdraw/Lists", HttpMethods.getInstance().convertToMap(new String[]{"type", "wallet_type", "page"},
                new String[]{String.valueOf(type), walletType, page}), WithdrawalsInfo.Record.class, consumer);
    }

    /**
     * 撤销审核中的提现 id。
     */
    public void cancelWithdrawsOrder(String id, Consumer<Result<Object>> consumer) {
        request("user/withdraw/Cancel", HttpMethods.getInstance().convertToMap(new String[]{"id"}, new String[]{id}), Object.class, consumer);
    }

    /**
     * 消费钱包明细：numtype（空为全部，ru 收入，out 支出）、page。
     */
    public void getXfzHistory(Map<String, ?> params, Consumer<Result<WalletHistory>> consumer) {
        // The caller builds the whole map, including numtype and page, and this method adds
        // nothing to it; the same holds for the two wallet methods below.
        request("user/wallet/XfzRecordLists", params, WalletHistory.class, consumer);
    }

    /**
     * 一个钱包（wallet_type）的明细：numtype、page，结构同消费钱包明细。
     */
    public void getWalletHistory(Map<String, ?> params, Consumer<Result<WalletHistory>> consumer) {
        request("user/wallet/RecordLists", params, WalletHistory.class, consumer);
    }

    /**
     * 一个数字币钱包（wallet_type）的转出记录，按 page 分页。
     */
    public void getWalletOutHistory(Map<String, ?> params, Consumer<Result<PageData<WalletOutHistoryBean>>> consumer) {
        // A parameterized PageData<WalletOutHistoryBean> has no Class literal, so an anonymous
        // TypeToken subclass captures the full generic Type for parsing; the other methods pass
        // Class objects, which are also Types.
        request("user/wallet/OutLists", params, new TypeToken<PageData<WalletOutHistoryBean>>() {
        }.getType(), consumer);
    }

    /**
     * The parameter takes a reflective Type rather than a Class, so both plain classes and
     * TypeToken types fit. T is fixed only by the caller's Consumer, and nothing here ties it to
     * type.
     */
    private <T> void request(String action, Map<String, ?> params, Type type, Consumer<Result<T>> consumer) {
        // Every call in this class passes false as post's first argument. The error branch builds
        // Result(0, message, null), so data is null on failure, and a Throwable without a message
        // gives a null info.
        HttpMethods.getInstance().<T>post(false, action, params, type)
                .compose(RxUtils.applySchedulers())
                .subscribe(consumer, error -> consumer.accept(new Result<T>(0, error.getMessage(), null)));
    }
}
