/*
 * Walks the forgot-password flow through real screens. The login screen's 忘记密码 link starts a
 * second ContentActivity, which the test builds from the started intent. It then types the mobile,
 * the Backend's last code and the new password twice, and submits. The toast and the reset screen
 * finishing show success; the login screen, still alive underneath, then logs in with the new
 * password.
 */
package com.app.lg4e.ui.fragment.findPwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.lg4e.ui.StandInScreenTest;
import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core2.AppManager;
import common.app.base.activity.ContentActivity;

/** Resetting the demo user's password from the login screen's "忘记密码" link. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePwdFragmentTest extends StandInScreenTest {

    @Test
    public void resetWithTheSmsCodeThenLogInWithTheNewPassword() {
        Activity login = open(LoginFragment.getIntent(app));
        click(login, R.id.login_forget);
        // getNextStartedActivity only hands back the intent and Robolectric does not launch it, so
        // the screen is built here.
        Activity screen = Robolectric.buildActivity(ContentActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(screen, R.id.retrieve_mobile, "13800000000");
        click(screen, R.id.retrieve_get_code);
        type(screen, R.id.retrieve_code, backend.accounts.lastCode("13800000000"));
        type(screen, R.id.retrieve_password, "new-pw");
        type(screen, R.id.retrieve_repeat_password, "new-pw");
        click(screen, R.id.retrieve_submit);
        assertEquals("密码已重置，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        type(login, R.id.login_account, "demo");
        type(login, R.id.login_password, "new-pw");
        click(login, R.id.login_submit);
        assertEquals("demo", AppManager.getInstance().getAccount().userName);
    }
}
