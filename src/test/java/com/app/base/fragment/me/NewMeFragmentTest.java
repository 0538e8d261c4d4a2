package com.app.base.fragment.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.my.MeScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.AppManager;
import common.app.base.activity.ContentActivity;

/**
 * The me tab of the logged-in demo user: profile shown, the order row opens the orders, then
 * "退出登录" logs out and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMeFragmentTest extends MeScreenTest {

    @Test
    public void logoutClearsTheAccountAndOpensTheLoginScreen() {
        Activity me = me("demo", "123456");
        assertEquals("ID:demo", ((TextView) me.findViewById(R.id.bianhao)).getText().toString());
        tap(me, "全部订单");
        assertNotNull(find(next(me).getWindow().getDecorView(), "我的订单"));

        click(me, R.id.btnOut);
        assertNull(AppManager.getInstance().getAccount());
        Intent next = shadowOf(me).getNextStartedActivity();
        assertEquals("com.app.lg4e.ui.fragment.login.LoginFragment", next.getStringExtra(ContentActivity.CLASS));
    }
}
