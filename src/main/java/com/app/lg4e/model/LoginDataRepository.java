/*
 * Sends login, verification-code, registration, password-reset and account-binding requests
 * through RequstData, and delivers each result to the caller's Observer after
 * RxUtils.applySchedulers. Login and third-party bind results pass through save, which writes the
 * account to local storage before the observer sees it. Passwords go through encode, either
 * directly or through encodePassword for form maps. The shared instance is created lazily under
 * the class lock.
 */
package com.app.lg4e.model;

import android.text.TextUtils;

import com.app.lg4e.pojo.RegisterInfo;
import com.app.my.beans.BindBean;

import common.app.im.model.base.RequstData;
import common.app.lg4e.entity.Account;
import common.app.lg4e.model.impl.local.AccountImpl;
import common.app.lg4e.model.impl.local.LgLocalContract;
import core.base.util.RxUtils;
import lib.core.util.encode.StringEncoder;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 登录、注册、找回密码的接口（主站）。结果在主线程交给调用方的 Observer（如 ResultCallback）；
 * 服务器拒绝时以它的提示结束（onError）。密码都用 StringEncoder 编码后发送，
 * 登录成功（有 innerAccount）的账号存为当前账号。
 */
public class LoginDataRepository {
    public static LoginDataRepository instance;
    /**
     * This is the local account store that save writes through, so a saved login result reaches
     * the observer only after the write emits.
     */
    public LgLocalContract local = new AccountImpl();

    public static synchronized LoginDataRepository getInstance() {
        if (instance == null) {
            instance = new LoginDataRepository();
        }
        return instance;
    }

    /**
     * 账号密码登录；password 为空而 verify 不空时按短信验证码（类型 1）登录。
     */
    public void login(String username, String password, String verify, String openId, String type, Observer<Account> callback) {
        // TreeMap keeps the parameters sorted by key. An empty password becomes an empty string
        // through encode rather than an encrypted value.
        Map<String, Object> params = new TreeMap<>();
        params.put("username", username);
        params.put("password", encode(password));
        params.put("verify", verify);
        params.put("openid", openId);
        params.put("type", type);
        save(RequstData.getResponseBody("user/login/Login", params, Account.class)).compose(RxUtils.applySchedulers()).subscribe(callback);
    }

    /**
     * 让服务器给手机号发验证码；type：1 登录，2 注册，3 找回密码。
     */
    public void getVerify(String mobile, int type, Observer<Boolean> callback) {
        // The int type is sent as text, so type 3, for example, goes out as "3" alongside the
        // mobile.
        call("user/verify/SendSms", new String[]{"mobile", "type"}, new String[]{mobile, String.valueOf(type)}, Boolean.class, callback);
    }

    public void getEmailVerify(String email, int type, Observer<Boolean> callback) {
        call("user/verify/SendEmail", new String[]{"email", "type"}, new String[]{email, String.valueOf(type)}, Boolean.class, callback);
    }

    public void verifySmsCodeValid(String mobile, String verify, String type, Observer<Boolean> callback) {
        call("user/verify/CheckSms", new String[]{"mobile", "verify", "type"}, new String[]{mobile, verify, type}, Boolean.class, callback);
    }

    /**
     * 手机号是否已注册。
     */
    public void checkMobile(String mobile, Observer<Boolean> callback) {
        call("user/register/CheckMobile", new String[]{"mobile"}, new String[]{mobile}, Boolean.class, callback);
    }

    /**
     * 用短信验证码重设密码：两次输入的新密码、验证码、手机号、验证码类型、要改的密码（updateType）。
     */
    public void findPwd(String password, String rePassword, String verify, String mobile, String type, String updateType, Observer<Boolean> callback) {
        // Both new-password fields are encoded separately before sending, while the verification
        // code and mobile are sent unchanged.
        call("user/login/FindPwd", new String[]{"password", "repassword", "verify", "mobile", "type", "update_type"},
                new String[]{encode(password), encode(rePassword), verify, mobile, type, updateType}, Boolean.class, callback);
    }

    public void mobileRequire(Observer<RegisterInfo> callback) {
        RequstData.getResponseBody("user/register/MobileRequire", RegisterInfo.class).compose(RxUtils.applySchedulers()).subscribe(callback);
    }

    /**
     * 提交注册表单（mobile、verify、password，可带 username、nickname、introducer）：服务器核对短信验证码后建账号。
     */
    public void verifyPhone(Map<String, String> postData, Observer<BindBean> callback) {
        // encodePassword copies the form into a new TreeMap, so the caller's map keeps the plain
        // password.
        RequstData.getResponseBody("user/register/Register", encodePassword(postData), BindBean.class).compose(RxUtils.applySchedulers()).subscribe(callback);
    }

    public void getIntroducer(Map<String, String> params, Observer<List<String>> callback) {
        RequstData.getResponseBody("user/register/GetIntroducer", params, new TypeToken<List<String>>() {
        }).compose(RxUtils.applySchedulers()).subscribe(callback);
    }

    /**
     * 第三方登录绑定，成功后与登录一样得到账号。
     */
    public void threeBind(Map<String, String> postData, Observer<Account> callback) {
        // This goes through save, as login does, so a returned account with an innerAccount is
        // stored before the callback runs.
        save(RequstData.getResponseBody("user/login/ThreeBind", encodePassword(postData), Account.class)).compose(RxUtils.applySchedulers()).subscribe(callback);
    }

    public void bindUser(Map postData, Observer<Boolean> callback) {
        RequstData.getResponseBody("user/login/BindUser", encodePassword(postData), Boolean.class).compose(RxUtils.applySchedulers()).subscribe(callback);
    }

    private Observable<Account> save(Observable<Account> accounts) {
        // An empty innerAccount skips storage and emits the account as it is. Otherwise the
        // insert's result value is discarded and the same account is emitted, so an insert that
        // errors ends the stream with that error instead.
        return accounts.flatMap(account -> TextUtils.isEmpty(account.innerAccount)
                ? Observable.just(account) : local.insertOrUpdateAccount(account).map(ok -> account));
    }

    private static String encode(String password) {
        // Null and empty passwords both map to an empty string, so they never reach StringEncoder.
        return TextUtils.isEmpty(password) ? "" : StringEncoder.encrypt(password);
    }

    private static Map<String, Object> encodePassword(Map<String, ?> postData) {
        Map<String, Object> params = new TreeMap<>(postData);
        // Only a non-null password entry is replaced, by encoding its toString, so a form without
        // a password passes through unchanged.
        if (params.get("password") != null) {
            params.put("password", encode(params.get("password").toString()));
        }
        return params;
    }

    private <T> void call(String action, String[] keys, String[] values, Class<T> clazz, Observer<T> callback) {
        // Keys and values are paired by index, so both arrays must have the same length and order.
        RequstData.getResponseBody(action, keys, values, clazz).compose(RxUtils.applySchedulers()).subscribe(callback);
    }
}
