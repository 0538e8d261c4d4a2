/*
 * Each test sets backend or preference data, builds MainActivity through Robolectric's full setup,
 * and lets the main looper run. It then inspects views, started intents, dialogs, stored config or
 * registered callbacks. One helper collects the shown texts depth-first; the other opens the area
 * chooser and lists its first level. The last two tests drive the lifecycle by hand to check that
 * a destroyed screen leaves no network callback and posts no further connection checks.
 */
package com.app.base.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.app.lg4e.ui.StandInScreenTest;
import com.app.lg4e.model.LoginDataRepository;
import com.baidu.location.LocationClient;
import com.core.ui.dialog.ActivityDialog;
import com.google.android.material.tabs.TabLayout;
import com.youlaishop.app.R;

import app.common.util.ApiConfig;
import app.core.event.bean.ErrorInfo;
import app.core.event.bean.ResultEvent;
import app.core2.EventBus;
import app.core2.area.AreaListFragment;
import common.app.base.activity.ContentActivity;
import common.app.my.AreaSelectActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The program's start: the Application (named in the manifest) has run, then the launcher
 * activity is created, started and resumed against the backend stand-in. The first test is the
 * start command of the README: it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends StandInScreenTest {

    @Before
    public void allowLocation() {
        // Location is granted before every test, so screens that need it find the permission
        // already allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private MainActivity start() {
        // setup() runs create, start, postCreate, resume and visible; idle then runs the work the
        // screen posted during startup.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return main;
    }

    @Test
    public void theStartShowsTheFiveTabs() {
        MainActivity main = start();
        List<String> texts = new ArrayList<>();
        // Texts are collected in view-tree order, so the tab labels are expected to come last.
        visibleTexts(main.getWindow().getDecorView(), texts);
        System.out.println("屏幕上显示：" + texts);
        // Only the end of the joined list is checked, so texts above the tab bar can change
        // without failing this test.
        assertTrue(String.join("|", texts).endsWith("商城|附近|视频|聊天|我的"));
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tl_main)).getSelectedTabPosition());
    }

    @Test
    public void theMeTabAsksForALoginWhenLoggedOut() {
        MainActivity main = start();
        TabLayout tabs = main.findViewById(R.id.tl_main);
        // Index 4 is the fifth tab, 我的.
        tabs.getTabAt(4).select();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), next.getComponent().getClassName());
        // The login screen opens through ContentActivity, which receives the fragment's class name
        // in an extra.
        assertEquals("com.app.lg4e.ui.fragment.login.LoginFragment", next.getStringExtra(ContentActivity.CLASS));
        // The selection is expected to stay on the first tab rather than switch to 我的.
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void theLocatedCityShowsOnTheNearbyTab() {
        // Seeding LocationClient's preferences before the start gives the screen a known position
        // and city.
        app.getSharedPreferences(LocationClient.PREFS, 0).edit().putString("latitude", "30.2741")
                .putString("longitude", "120.1551").putString("city", "杭州市").commit();
        MainActivity main = start();
        ((TabLayout) main.findViewById(R.id.tl_main)).getTabAt(1).select();
        shadowOf(getMainLooper()).idle();
        // The stored 杭州市 is expected to appear without its trailing 市.
        assertEquals("杭州", ((TextView) main.findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void aRunningCampaignShowsItsPopup() {
        // A non-null active map with an image URL is what makes the backend report a running
        // campaign.
        backend.areas.active = Collections.singletonMap("image", backend.url() + "campaign.png");
        start();
        Dialog popup = ShadowDialog.getLatestDialog();
        // The test requires an ActivityDialog that is showing, not just any latest dialog.
        assertTrue(popup instanceof ActivityDialog && popup.isShowing());
    }

    @Test
    public void aNewerAreaVersionInTheConfigRebuildsTheCityTable() {
        // A local version of 1 against the config's 2 makes the local city table out of date.
        ApiConfig.setAreaVersion(1);
        backend.areas.config.put("area_version", 2);
        start();
        assertEquals(2, ApiConfig.getAreaVersion());
        // The chooser is expected to list these provinces from the rebuilt table, in this order.
        assertEquals(Arrays.asList("浙江省", "广东省", "湖南省", "北京市"), areaChooserList());
    }

    @Test
    public void anEmptyConfigChangesNothing() {
        ApiConfig.setAreaVersion(1);
        // A null config gives the screen an empty reply.
        backend.areas.config = null;
        start();
        // Nothing is taken from the config: the stored string stays empty, the version stays 1 and
        // the chooser has no entries.
        assertEquals("", ApiConfig.getXsyConfig());
        assertEquals(1, ApiConfig.getAreaVersion());
        assertTrue(areaChooserList().isEmpty());
    }

    @Test
    public void aDestroyedMainScreenLeavesNothingBehind() {
        // Calling pause() after setup() leaves the screen paused, so the notice posted next must
        // wait for the resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
        // a notice that comes while paused is shown 500 ms after the resume; the screen goes first
        EventBus.getDefault().post(new ErrorInfo("提示", "请设置密码", 1));
        main.resume().pause().stop().destroy();
        // One second covers the 500 ms delay, so a late notice would run only after destroy.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An empty list means destroy unregistered every network callback the screen had
        // registered.
        assertTrue(shadowOf(connectivity).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void aConnectionCheckUnderWayAsTheMainScreenGoesIsTheLast() {
        TestScheduler clock = new TestScheduler();
        // Work scheduled on the computation scheduler now moves only when the test advances this
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginDataRepository.getInstance().login("demo", "123456", "", "", "", new TestObserver<>());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        List<Object> states = new ArrayList<>();
        // the check every 11 s posts the chat connection's state; the screen goes while it does
        Disposable watch = EventBus.getDefault().observe().ofType(ResultEvent.class).subscribe(state -> {
            // The screen is destroyed inside the handler for the first state, while that check is
            // still under way.
            if (states.add(state) && states.size() == 1) main.pause().stop().destroy();
        });
        // 33 s spans three 11 s periods. Exactly one state means no check posted after the
        // destroy.
        clock.advanceTimeBy(33, TimeUnit.SECONDS);
        // The subscription is disposed so it does not outlive the test.
        watch.dispose();
        assertEquals(1, states.size());
    }

    /** The provinces that the area chooser lists from the city table. */
    private static List<String> areaChooserList() {
        // A full activity setup lets the first-level fragment fill its adapter.
        AreaSelectActivity chooser = Robolectric.buildActivity(AreaSelectActivity.class).setup().get();
        ArrayAdapter<String> adapter = ((AreaListFragment) chooser.firstLevelFragment).adapter;
        List<String> names = new ArrayList<>();
        // The adapter's rows are copied so the assertions compare plain lists.
        for (int i = 0; i < adapter.getCount(); i++) names.add(adapter.getItem(i));
        return names;
    }

    private static void visibleTexts(View view, List<String> into) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        // Text views with empty text add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, giving a depth-first, pre-order list.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
