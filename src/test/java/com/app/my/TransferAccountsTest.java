/*
 * Funds one wallet, sets a pay password through the me screen, and opens the transfer button of
 * the 消费值 wallet row. Submits a transfer that is refused for its amount twice and for its pay
 * password once, and checks that the balance stays put. Finally submits the correct password and
 * checks both wallets.
 */
package com.app.my;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 其他明细 → a wallet's 转赠 → TransferAccounts: over the balance, a lone decimal point and a wrong pay password refused, then the transfer moves the money. */
@RunWith(RobolectricTestRunner.class)
public class TransferAccountsTest extends MeScreenTest {

    @Test
    public void transferBetweenOwnWalletsWithPayPasswordAndSmsCode() {
        demo().wallets.put("xiaofz", "100.00");
        // Set on the backend record before the me screen opens, so the screens read it when they
        // load.
        backend.wallet.own(demo()).isLh = 1;
        Activity me = me("demo", "123456");
        setPayPassword(me, "135790");
        // Yields 1 only when the backend now holds a non-empty pay password, which shows the
        // setting flow stored it.
        assertEquals("1", backend.wallet.own(demo()).payPassword.isEmpty() ? "" : "1");

        tap(me, "其他明细");
        Activity wallets = next(me);
        // Finds the row by its label text, then climbs parents until reaching the ancestor that
        // contains this row's transfer button.
        View row = find(wallets.getWindow().getDecorView(), "消费值");
        while (row.findViewById(R.id.zhuanzhang) == null) row = (View) row.getParent();
        row.findViewById(R.id.zhuanzhang).performClick();
        Activity transfer = next(wallets);

        // 500 is more than the 100.00 balance, which the refusal toast quotes.
        type(transfer, R.id.number, "500");
        type(transfer, R.id.register_code, "1");
        click(transfer, R.id.go);
        assertEquals("余额不足，当前余额100.00", toast());
        // A lone decimal point is treated as no amount at all.
        type(transfer, R.id.number, ".");
        click(transfer, R.id.go);
        assertEquals("请输入转赠数量", toast());

        // Requesting the code makes the backend record it for the user's mobile, and lastCode then
        // reads it back.
        click(transfer, R.id.register4code);
        type(transfer, R.id.number, "30");
        type(transfer, R.id.register_code, backend.accounts.lastCode(demo().mobile));
        click(transfer, R.id.go);
        // A wrong pay password leaves xiaofz at its starting 100.00.
        answerDialog("000000", "确定");
        assertEquals("支付密码错误", toast());
        assertEquals("100.00", demo().wallets.get("xiaofz"));

        // With the right password, 30 moves out of xiaofz (100.00 − 30 = 70.00), and money reads
        // 30.00 afterwards.
        click(transfer, R.id.go);
        answerDialog("135790", "确定");
        assertEquals("70.00", demo().wallets.get("xiaofz"));
        assertEquals("30.00", demo().wallets.get("money"));
    }
}
