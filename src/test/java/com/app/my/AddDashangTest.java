/*
 * Seeds the demo user as an online shop holding 100.00 money, and adds a buyer whose nickname the
 * tip screen shows after the recipient check. The pay password is set through settings first,
 * because the submit dialog asks for it. A spend of 100 at ratio 0.2 shows a tip of 20.00 (100 ×
 * 0.2) and 10.00 points. Paying leaves 100.00 − 20.00 = 80.00 in money and credits the buyer's
 * score with 10.00.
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
import backend.Backend;

/** A shop's 打赏: the recipient checked, the amount and points shown, paid with the pay password; the tip is in its history. */
@RunWith(RobolectricTestRunner.class)
public class AddDashangTest extends MeScreenTest {

    @Test
    public void tipACustomer() {
        demo().isShop = "online";
        demo().wallets.put("money", "100.00");
        Accounts.User buyer = backend.accounts.addUser("buyer01", "13900000001", Backend.md5("x"));
        buyer.nickname = "小李";
        Activity me = me("demo", "123456");
        setPayPassword(me, "135790");
        tap(me, "打赏");
        Activity tip = next(me);

        type(tip, R.id.username, "buyer01");
        click(tip, R.id.jiaoyan);
        assertEquals("小李", ((TextView) tip.findViewById(R.id.nickname)).getText().toString());
        type(tip, R.id.xiaofeijine, "100");
        type(tip, R.id.bili, "0.2");
        assertEquals("20.00", ((TextView) tip.findViewById(R.id.jine)).getText().toString());
        assertEquals("10.00", ((TextView) tip.findViewById(R.id.lvsejifen)).getText().toString());

        click(tip, R.id.btnSubmit);
        answerDialog("135790", "确定");
        assertEquals("80.00", demo().wallets.get("money"));
        assertEquals("10.00", buyer.wallets.get("score"));
        // Paying starts the history screen, where the tip's line is looked up by its exact text,
        // including the two spaces.
        Activity history = next(tip);
        assertEquals(true, find(history.getWindow().getDecorView(), "小李(buyer01)  打赏 20.00") != null);
    }
}
