/*
 * Adds a bank card for the demo user from the me tab's 银行卡 screen. A four-digit number is refused
 * with a toast. The nineteen-digit number is then accepted and becomes the list's only row, shown
 * with its bank name and marked as the default.
 */
package com.app.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 银行卡: a card with a malformed number refused, then a card added is listed as the default. */
@RunWith(RobolectricTestRunner.class)
public class BindBankTest extends MeScreenTest {

    @Test
    public void anAddedCardIsListed() {
        Activity me = me("demo", "123456");
        tap(me, "银行卡");
        Activity bank = next(me);

        type(bank, R.id.card_no, "1234");
        type(bank, R.id.truename, "张三");
        click(bank, R.id.add);
        assertEquals("卡号格式不正确", toast());

        // The holder name typed earlier stays in its field, so only the number is retyped.
        type(bank, R.id.card_no, "6222020200112233445");
        click(bank, R.id.add);
        ListView cards = bank.findViewById(R.id.card_list);
        assertEquals(1, cards.getAdapter().getCount());
        assertEquals("中国工商银行 6222020200112233445（默认）", cards.getAdapter().getItem(0));
    }
}
