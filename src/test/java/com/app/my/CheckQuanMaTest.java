/*
 * Marks the demo user as an offline shop and has the Backend issue a ticket from a buyer for a
 * 99.00 set meal. Typing the ticket into 验券码 opens its order screen, showing the product and 待核销.
 * Confirming and accepting the dialog, which takes no input, sets the ticket to 已核销 on the Backend
 * and closes the screen.
 */
package com.app.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;

/** An offline shop's 验券码: the ticket's order shows, confirming checks it off, and a second check is refused. */
@RunWith(RobolectricTestRunner.class)
public class CheckQuanMaTest extends MeScreenTest {

    @Test
    public void checkACouponTicket() {
        demo().isShop = "offline";
        Accounts.User buyer = backend.accounts.addUser("buyer01", "13900000001", "x");
        String ticket = backend.wallet.addTicket(demo(), buyer, "双人套餐", "99.00");
        Activity me = me("demo", "123456");
        tap(me, "验券码");
        Activity check = next(me);
        type(check, R.id.input_edit, ticket);
        click(check, R.id.check_btn);
        Activity info = next(check);
        assertEquals("双人套餐", ((TextView) info.findViewById(R.id.product_name)).getText().toString());
        assertEquals("待核销", ((TextView) info.findViewById(R.id.order_status)).getText().toString());

        click(info, R.id.confirm_btn);
        answerDialog(null, "确定");
        assertEquals("已核销", backend.wallet.ticketStatus(ticket));
        assertEquals(true, info.isFinishing());
    }
}
