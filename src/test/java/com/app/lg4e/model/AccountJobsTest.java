/*
 * Drives the account jobs directly through LoginDataRepository, AccountRepository,
 * ShopDataRepository and DataRepository, with no screens, against a Backend started per test on a
 * local URL. RxJava's io and main-thread schedulers are replaced by trampoline, so each repository
 * call finishes before it returns and its TestObserver or live data can be read on the next line.
 * The stored account, the cached repository and ApiConfig's prefs are cleared first, so every test
 * starts logged out. SMS codes are read back from the Backend's record of the last code it issued
 * for a mobile.
 */
package com.app.lg4e.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.activity.ComponentActivity;

import app.common.util.ApiConfig;
import app.core2.AccountRepository;
import app.core2.AppManager;
import app.viewmodel.account.EventLiveData;
import app.viewmodel.account.ShopDataRepository;
import backend.Backend;
import com.app.model.DataRepository;
import com.app.my.beans.BindBean;
import common.app.base.model.EventData;
import common.app.base.model.http.bean.Result;
import common.app.im.model.db.DBHelper;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Register, login, wrong password, password reset and logout through the repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private Backend backend;
    private final LoginDataRepository repo = LoginDataRepository.getInstance();

    @Before
    public void setUp() throws Exception {
        // Trampoline runs each scheduled task on the calling thread at once, which is what lets
        // the assertions read observers synchronously; tearDown resets both handlers so this does
        // not reach other test classes.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        AppManager.init(app);
        DBHelper.init(app);
        // Without these resets, an account stored by an earlier test would still be returned by
        // loadCurrentAccount and getAccount.
        AccountRepository.instance = null;
        AppManager.getInstance().clearAccount();
        ApiConfig.prefs = null;
        backend = Backend.start();
        ApiConfig.setHost(backend.url());
        ApiConfig.setImHost(backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * The three extra string arguments are left empty; with the trampoline schedulers the returned
     * observer already holds either one Account or the error.
     */
    private TestObserver<Account> login(String user, String password) {
        TestObserver<Account> login = new TestObserver<>();
        repo.login(user, password, "", "", "", login);
        return login;
    }

    @Test
    public void registerWithTheSmsCodeThenLogInAsTheNewUser() {
        repo.getVerify("13900000001", 2, new TestObserver<>());
        Map<String, String> form = new TreeMap<>();
        form.put("mobile", "13900000001");
        form.put("password", "pw-1");
        // The code is taken from the Backend's record rather than typed, so it matches the one
        // issued by getVerify above.
        form.put("verify", backend.accounts.lastCode("13900000001"));
        TestObserver<BindBean> registered = new TestObserver<>();
        repo.verifyPhone(form, registered);
        assertEquals("13900000001", registered.values().get(0).username);
        TestObserver<Boolean> known = new TestObserver<>();
        repo.checkMobile("13900000001", known);
        known.assertValue(true);
        assertEquals("13900000001", login("13900000001", "pw-1").values().get(0).userName);
    }

    @Test
    public void loginStoresTheAccountAndItsTokenReachesUserInfoUntilLogout() {
        login("demo", "123456").assertValueCount(1);
        Account current = AccountRepository.getInstance().loadCurrentAccount();
        assertEquals("demo", current.userName);
        assertTrue(current.getAccessToken().length() > 0);
        EventLiveData<EventData> events = new EventLiveData<>();
        ShopDataRepository.getInstance().queryUserInfo(events);
        assertEquals("demo", ((UserInfo) events.getValue().data).getUsername());

        // A one-element array lets the lambda hand the callback's result out to the test.
        Result<?>[] out = new Result[1];
        DataRepository.getInstance().logout(result -> out[0] = result);
        assertTrue(out[0].isSuccess());
        assertNull(AppManager.getInstance().getAccount());
        // two observers of the same result both get the error, not the stale user info
        ComponentActivity screen = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        List<String> shown = new ArrayList<>();
        events.observe(screen, e -> shown.add(e.info));
        events.observe(screen, e -> shown.add(e.info));
        shown.clear();
        ShopDataRepository.getInstance().queryUserInfo(events);
        assertEquals("请登录", events.getValue().info);
        assertEquals(Arrays.asList("请登录", "请登录"), shown);
    }

    @Test
    public void wrongPasswordIsRefused() {
        login("demo", "654321").assertErrorMessage("账号或密码错误");
        assertNull(AccountRepository.getInstance().loadCurrentAccount());
    }

    @Test
    public void resetPasswordWithTheSmsCode() {
        repo.getVerify("13800000000", 3, new TestObserver<>());
        String code = backend.accounts.lastCode("13800000000");
        TestObserver<Boolean> valid = new TestObserver<>();
        repo.verifySmsCodeValid("13800000000", code, "3", valid);
        valid.assertValue(true);
        TestObserver<Boolean> reset = new TestObserver<>();
        repo.findPwd("new-pw", "new-pw", code, "13800000000", "3", "1", reset);
        reset.assertValue(true);
        // Refusing the old password shows that findPwd replaced it.
        login("demo", "123456").assertErrorMessage("账号或密码错误");
        login("demo", "new-pw").assertValueCount(1);
    }
}
