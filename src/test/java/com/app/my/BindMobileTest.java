/*
 * Rebinds the demo user's mobile in two submits on one screen. The first submit sends the code
 * issued for the current mobile, read from the Backend under 13800000000. The second binds the new
 * mobile with the code issued for it. A malformed code is refused with a toast before the right
 * one is typed, and success is checked on the Backend's user record.
 */
package com.app.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 设置 → 绑定账号: the old mobile's code checked (a wrong one refused), then the new mobile bound with its code. */
@RunWith(RobolectricTestRunner.class)
public class BindMobileTest extends MeScreenTest {

    @Test
    public void bindANewMobileWithItsCode() {
        Activity me = me("demo", "123456");
        tap(me, "设置");
        Activity settings = next(me);
        click(settings, R.id.bangdingzhanghao);
        Activity bind = next(settings);

        click(bind, R.id.send_code);
        type(bind, R.id.code, "000000x");
        click(bind, R.id.submit);
        assertEquals("验证码错误", toast());
        type(bind, R.id.code, backend.accounts.lastCode("13800000000"));
        click(bind, R.id.submit);

        type(bind, R.id.mobile, "13900000009");
        click(bind, R.id.send_code);
        type(bind, R.id.code, backend.accounts.lastCode("13900000009"));
        click(bind, R.id.submit);
        assertEquals("绑定成功", toast());
        assertEquals("13900000009", demo().mobile);
    }
}
