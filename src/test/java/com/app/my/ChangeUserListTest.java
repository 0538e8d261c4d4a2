/*
 * Links a second account to the demo user from the me tab's account list, where a wrong password
 * is first refused with a toast. The test then switches to the new account and back again,
 * checking each switch on AppManager's current account.
 */
package com.app.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core2.AppManager;
import common.app.ActivityRouter;
import backend.Backend;

/** 切换账号: link an account with its password (a wrong one refused), switch to it, and switch back. */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserListTest extends MeScreenTest {

    @Test
    public void switchToALinkedAccountAndBack() {
        backend.accounts.addUser("shop02", "13900000002", Backend.md5("654321"));
        Activity me = me("demo", "123456");
        click(me, R.id.fenxiang);
        Activity list = next(me);
        click(list, R.id.tv_title_right);
        Activity add = next(list);
        type(add, R.id.username, "shop02");
        type(add, R.id.userpwd, "000000");
        click(add, R.id.btnSubmit);
        assertEquals("账号或密码错误", toast());
        type(add, R.id.userpwd, "654321");
        click(add, R.id.btnSubmit);

        click(me, R.id.fenxiang);
        list = next(me);
        click(list, R.id.qiehuan);
        assertEquals("shop02", AppManager.getInstance().getAccount().userName);

        // A fresh me tab is opened while logged in as shop02, and the switch back to demo is made
        // from its account list.
        me = open(ActivityRouter.getContentIntent(app, "com.app.base.fragment.me.NewMeFragment"));
        click(me, R.id.fenxiang);
        list = next(me);
        click(list, R.id.qiehuan);
        assertEquals("demo", AppManager.getInstance().getAccount().userName);
    }
}
