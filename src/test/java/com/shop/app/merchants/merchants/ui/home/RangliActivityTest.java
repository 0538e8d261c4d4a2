/*
 * Opens a shop for the demo account in the fake backend, so the me tab's 商家入驻 leads to the success
 * page instead of the application centre. The page's rangli button opens the profit share screen,
 * which starts at "0". Non-numeric text is refused with a toast. "12" is accepted: the screen
 * reports success, finishes and stores "12" as the shop's profitBili.
 */
package com.shop.app.merchants.merchants.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.shop.app.merchants.merchants.MeTabScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A merchant's "商家入驻" opens the success page; its "让利" sets the shop's profit share. */
@RunWith(RobolectricTestRunner.class)
public class RangliActivityTest extends MeTabScreenTest {

    @Test
    public void theSuccessPageLeadsToTheProfitShareWhichTakesOnlyANumber() {
        backend.merchant.openShop("demo", "小王便利店");
        Activity success = tap(meTab(), "商家入驻");
        assertEquals(BusinessSuccessActivity.class, success.getClass());
        click(success, R.id.rangli);
        Activity rangli = next(success);
        // A shop opened with no share set shows "0" in the bili field.
        assertEquals("0", ((TextView) rangli.findViewById(R.id.bili)).getText().toString());

        type(rangli, R.id.edit_rangli, "一成");
        click(rangli, R.id.btnSubmit);
        assertEquals("让利比例须为数字", ShadowToast.getTextOfLatestToast());
        // The same field is typed over after the refusal, so both attempts are made on one screen.
        type(rangli, R.id.edit_rangli, "12");
        click(rangli, R.id.btnSubmit);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rangli.isFinishing());
        // The backend keeps exactly the typed text, "12".
        assertEquals("12", backend.merchant.shops.get("demo").profitBili);
    }
}
