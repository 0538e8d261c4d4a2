package com.shop.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.app.base.activity.MainActivity;
import com.app.my.MeScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;
import backend.Backend;
import io.reactivex.android.plugins.RxAndroidPlugins;

/**
 * Quick pay to a shop (the cashier) and to a person, paid from the wallet with the pay password.
 * No tap opens these two screens: an xsy:// link that starts the app does (MainActivity's deep link).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickPayTest extends MeScreenTest {

    /** The payee registered; demo has 100.00 and its pay password set through the setting screen. */
    private Accounts.User payee(String name) {
        Accounts.User payee = backend.accounts.addUser(name, "13900000001", Backend.md5("654321"));
        demo().wallets.put("money", "100.00");
        setPayPassword(me("demo", "123456"), "135790");
        return payee;
    }

    /** The screen that this xsy:// link opens when it starts the app. */
    private Activity link(String link) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        return next(main);
    }

    /** Pays the order that the screen's tap created, from the money wallet; returns the screen opened on success. */
    private String payFromWallet(Activity from) {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        Activity pay = next(from);
        tap(pay, "余额");
        click(pay, R.id.pay);
        answerDialog("135790", "确定");
        return shadowOf(pay).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theCashierRefusesARatioOfJustAPointThenChargesTheShopsDiscountAndPaysItToTheShop() {
        Accounts.User shop = payee("hz_tea");
        Activity cashier = link("xsy://com.shop.app.mall.CashierActivity?shopId=20001.0&quick_percent_pay=20&data="
                + Uri.encode("{\"name\":\"西湖茶馆\",\"username\":\"hz_tea\",\"logo\":\"\"}"));
        assertNotNull(find(cashier.getWindow().getDecorView(), "西湖茶馆"));
        type(cashier, R.id.join_money, "100");
        type(cashier, R.id.not_join_money, "40");
        assertEquals("48.0", ((TextView) cashier.findViewById(R.id.help_pay_money)).getText().toString());
        assertEquals("52.0", ((TextView) cashier.findViewById(R.id.needpay_money)).getText().toString());
        type(cashier, R.id.bili, ".");
        click(cashier, R.id.btnSubmit);
        assertNull(shadowOf(cashier).getNextStartedActivity());
        type(cashier, R.id.bili, "0.1");
        click(cashier, R.id.btnSubmit);
        assertEquals("com.app.my.quickpayrecord.QuikPayRecordActivity", payFromWallet(cashier));
        assertEquals("48.00 52.00", demo().wallets.get("money") + " " + shop.wallets.get("money"));
    }

    @Test
    public void payingAPersonShowsTheAmountGivenRefusesAnEmptyOneThenPaysThePayee() {
        Accounts.User lisi = payee("lisi");
        Activity receipt = link("xsy://com.shop.app.mall.personalreceipt.PersonalReceiptActivity?userid=lisi&total=30.50");
        assertNotNull(find(receipt.getWindow().getDecorView(), "13900000001"));
        assertEquals("30.50", ((TextView) receipt.findViewById(R.id.pay_price)).getText().toString());
        type(receipt, R.id.pay_price, "");
        click(receipt, R.id.xinzeng);
        assertEquals("请输入金额", toast());
        type(receipt, R.id.pay_price, "30");
        click(receipt, R.id.xinzeng);
        assertEquals("com.app.my.Consumption", payFromWallet(receipt));
        assertEquals("70.00 30.00", demo().wallets.get("money") + " " + lisi.wallets.get("money"));
    }
}
