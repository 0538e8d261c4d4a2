/*
 * Seeds the demo user's approval as rejected: approve 2, a name, two card images and a comment.
 * The test then opens 设置 → 实名认证 and checks that the rejection comment is shown. A number with a
 * wrong check digit is refused with a toast and leaves approve at 2. A valid number resets approve
 * to 0 and is stored as cardNo.
 */
package com.app.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Wallet;
import java.util.List;

/** 设置 → 实名认证 after a rejection: an id number with a wrong check digit refused, a valid one sent for review. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest extends MeScreenTest {

    @Test
    public void resubmitARejectedApprovalWithAValidIdNumber() {
        Wallet.Own own = backend.wallet.own(demo());
        own.approve = 2;
        own.approveInfo.put("truename", "张三");
        own.approveInfo.put("imgCard", List.of("upload/front.jpg", "upload/back.jpg"));
        own.approveInfo.put("comment", "身份证号不正确");
        Activity me = me("demo", "123456");
        tap(me, "设置");
        Activity settings = next(me);
        click(settings, R.id.authent);
        Activity auth = next(settings);
        assertEquals(true, ((TextView) auth.findViewById(R.id.comments)).getText().toString().contains("身份证号不正确"));

        // Under the national id rule, the weighted sum of these first 17 digits is 167, and 167
        // mod 11 = 2 maps to check character X, so this number, ending in 1, fails the check.
        type(auth, R.id.cardno, "110105194912310021");
        click(auth, R.id.approve);
        assertEquals(auth.getString(R.string.user_approve_check_idcard), toast());
        assertEquals(2, own.approve);

        type(auth, R.id.cardno, "11010519491231002X");
        click(auth, R.id.approve);
        assertEquals(0, own.approve);
        assertEquals("11010519491231002X", own.approveInfo.get("cardNo"));
    }
}
