/*
 * Sets two wallet balances through the backend, then walks from the me screen to the wallet screen
 * and on to one wallet's detail, checking balances and a record.
 */
package com.app.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/** 钱包: the first wallet's balance, then a wallet of the grid opens its detail with its records. */
@RunWith(RobolectricTestRunner.class)
public class NewWalletTest extends MeScreenTest {

    @Test
    public void aWalletsDetailListsItsRecords() {
        // The money wallet's value is written straight into the user's map as an unformatted
        // string, and the wallet screen must show it unchanged as 12.34.
        demo().wallets.put("money", "12.34");
        // The score wallet is moved through the backend's own call, so it also gets a record named
        // 签到奖励. Its detail then shows the amount with two decimals, as 5.00.
        backend.wallet.move(demo(), "score", new BigDecimal("5"), "签到奖励");
        Activity me = me("demo", "123456");
        click(me, R.id.wallet);
        Activity wallet = next(me);
        assertEquals("余额", ((TextView) wallet.findViewById(R.id.yue_name)).getText().toString());
        assertEquals("12.34", ((TextView) wallet.findViewById(R.id.yue)).getText().toString());

        // Picks the wallet by its visible label in the grid. next builds the screen that tap
        // started.
        tap(wallet, "积分");
        Activity detail = next(wallet);
        assertEquals("5.00", ((TextView) detail.findViewById(R.id.yue)).getText().toString());
        assertNotNull(findInList(detail, R.id.list_view, "签到奖励"));
    }
}
