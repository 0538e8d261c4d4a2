/*
 * Registers a new mobile through the screens. The login screen's register link starts a
 * ContentActivity, which the test builds from the started intent. Clicking the code button makes
 * the Backend issue a code, which the test reads back from the Backend. After the success toast
 * and the register screen finishing, the still-open login screen logs in with the number as the
 * user name.
 */
package com.app.lg4e.ui.fragment.register;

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

/** Registering from the login screen's "注册" link, with the code the stand-in sent by SMS. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest extends StandInScreenTest {

    @Test
    public void registerWithTheSmsCodeThenTheNewUserCanLogIn() {
        Activity login = open(LoginFragment.getIntent(app));
        click(login, R.id.login_register);
        Activity screen = Robolectric.buildActivity(ContentActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(screen, R.id.register_mobile, "13900000002");
        click(screen, R.id.register_get_code);
        // The code is read only after the code button was clicked, because only then has the
        // Backend issued one for 13900000002.
        type(screen, R.id.register_code, backend.accounts.lastCode("13900000002"));
        type(screen, R.id.register_password, "pw-2");
        click(screen, R.id.register_submit);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        type(login, R.id.login_account, "13900000002");
        type(login, R.id.login_password, "pw-2");
        click(login, R.id.login_submit);
        assertEquals("13900000002", AppManager.getInstance().getAccount().userName);
    }
}
