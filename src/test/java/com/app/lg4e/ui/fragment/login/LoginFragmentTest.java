/*
 * Logs in by typing into the login screen of a ContentActivity and pressing submit, with the
 * request answered by the local Backend. Success shows as the stored account, a started
 * MainActivity and the login screen finishing. An empty password stops at a toast before any
 * account is stored.
 */
package com.app.lg4e.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.lg4e.ui.StandInScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core2.AppManager;

/** Logging in from the login screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest extends StandInScreenTest {

    @Test
    public void demoUserLogsInAndGoesBackToTheMainScreen() {
        Activity screen = open(LoginFragment.getIntent(app));
        type(screen, R.id.login_account, "demo");
        type(screen, R.id.login_password, "123456");
        click(screen, R.id.login_submit);
        assertEquals("demo", AppManager.getInstance().getAccount().userName);
        // Only the started intent is checked; the main screen itself is never built.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.app.base.activity.MainActivity", next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedWithAMessage() {
        Activity screen = open(LoginFragment.getIntent(app));
        type(screen, R.id.login_account, "demo");
        click(screen, R.id.login_submit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // No stored account after the toast shows the login was refused before any account was
        // stored.
        assertNull(AppManager.getInstance().getAccount());
    }
}
