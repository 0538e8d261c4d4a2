package com.app.base.fragment.me;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.ui.StandInScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.AppManager;
import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;
import io.reactivex.observers.TestObserver;

/** The me tab of the logged-in demo user: profile shown, then "退出登录" logs out and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class NewMeFragmentTest extends StandInScreenTest {

    @Test
    public void logoutClearsTheAccountAndOpensTheLoginScreen() {
        LoginDataRepository.getInstance().login("demo", "123456", "", "", "", new TestObserver<>());
        Activity me = open(ActivityRouter.getContentIntent(app, "com.app.base.fragment.me.NewMeFragment"));
        shadowOf(getMainLooper()).idle();
        assertEquals("ID:demo", ((TextView) me.findViewById(R.id.bianhao)).getText().toString());

        click(me, R.id.btnOut);
        assertNull(AppManager.getInstance().getAccount());
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals("com.app.lg4e.ui.fragment.login.LoginFragment", next.getStringExtra(ContentActivity.CLASS));
    }
}
