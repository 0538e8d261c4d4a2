package com.app.lg4e.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.common.util.ApiConfig;
import app.core2.AccountRepository;
import app.core2.AppContext;
import app.core2.AppManager;
import backend.Backend;
import common.app.base.activity.ContentActivity;
import common.app.im.model.db.DBHelper;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Screens of the account jobs against the backend stand-in: requests run on the calling thread,
 * the app's settings point at the stand-in, nobody is logged in at the start.
 */
public abstract class StandInScreenTest {
    protected Backend backend;
    protected Application app;

    @Before
    public void startStandIn() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        app = RuntimeEnvironment.getApplication();
        AppManager.init(app);
        AppContext.init(app);
        DBHelper.init(app);
        AccountRepository.instance = null;
        AppManager.getInstance().clearAccount();
        ApiConfig.prefs = null;
        backend = Backend.start();
        ApiConfig.setHost(backend.url());
        ApiConfig.setImHost(backend.url());
    }

    @After
    public void stopStandIn() {
        backend.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** A screen the app opens with this intent (a fragment in ContentActivity), shown and resumed. */
    protected Activity open(Intent intent) {
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }
}
