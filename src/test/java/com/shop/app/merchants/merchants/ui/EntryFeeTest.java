/*
 * Pays the entry fee of an application under review from the wallet balance. The fake backend is
 * given an unapproved shop for the demo account, and the centre's approve button opens the payment
 * screen. Paying from 余额 with the pay password must mark the fee paid and take 100.00 from 150.00.
 * The backend then approves the shop, and the payment screen's result is handed back to the
 * centre, which must show its approved view.
 */
package com.shop.app.merchants.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.app.Activity;
import android.view.View;

import com.app.my.MeScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Merchant;
import io.reactivex.android.plugins.RxAndroidPlugins;

/** An application under review pays its entry fee from the merchant centre's 去缴费, from the wallet with the pay password; once approved, the centre shows the store. */
@RunWith(RobolectricTestRunner.class)
public class EntryFeeTest extends MeScreenTest {

    @Test
    public void theEntryFeeIsPaidFromTheWallet() {
        // Starts at 150.00. The check below expects 50.00, so the fee is 100.00.
        demo().wallets.put("money", "150.00");
        Activity me = me("demo", "123456");
        setPayPassword(me, "135790");
        Merchant.Shop application = new Merchant.Shop();
        application.approveSupply = 0;
        application.form.put("name", "西湖茶馆");
        backend.merchant.shops.put("demo", application);

        tap(me, "商家入驻");
        Activity centre = next(me);
        click(centre, R.id.approve);
        // The handler returns each scheduler it is given, so RxAndroid main-thread work still runs
        // on the main looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        Activity pay = next(centre);
        tap(pay, "余额");
        click(pay, R.id.pay);
        answerDialog("135790", "确定");
        assertTrue(application.feePaid);
        assertEquals("50.00", demo().wallets.get("money"));

        backend.merchant.review("demo", true, "");
        // The centre only hears of the payment through its activity result, so the pay screen's
        // code and intent are delivered by hand. The looper is idled before the visibility check.
        shadowOf(centre).receiveResult(pay.getIntent(), shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.yes).getVisibility());
    }
}
