/*
 * Gives the demo account a filled-in application in the fake backend, has the backend reject it
 * with a reason, and opens the merchant centre from the me tab. The centre must show the rejected
 * tips and the reason after its localized label. Its apply-again button must open the form,
 * prefilled with the stored shop name.
 */
package com.shop.app.merchants.merchants.ui.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.shop.app.merchants.merchants.MeTabScreenTest;
import com.shop.app.merchants.merchants.ui.ApplicationStoreActivity;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Merchant;

/** The merchant centre of a rejected application shows the reason and applies again. */
@RunWith(RobolectricTestRunner.class)
public class BusinessActivityTest extends MeTabScreenTest {

    @Test
    public void aRejectedApplicationShowsTheReasonAndOpensTheFormAgain() {
        Merchant.Shop applied = new Merchant.Shop();
        applied.approveSupply = 0;
        // The array holds key/value pairs one after another. The loop reads them two at a time, so
        // the array must have an even length.
        String[] form = {"name", "小王便利店", "industry_id", "2", "truename", "王小明", "card_no", "11010519491231002X",
                "img_card", ",", "province", "浙江省", "city", "杭州市", "county", "西湖区", "town", "北山街道", "is_offline", "0"};
        for (int i = 0; i < form.length; i += 2) applied.form.put(form[i], form[i + 1]);
        backend.merchant.shops.put("demo", applied);
        // The rejection is made before the centre opens, so the centre reads the rejected state
        // and its reason when it starts.
        backend.merchant.review("demo", false, "营业执照不清晰");
        Activity centre = tap(meTab(), "商家入驻");
        assertEquals("审核未通过", ((TextView) centre.findViewById(R.id.tips)).getText().toString());
        // The reason line is the reason string resource, a full-width colon, then the backend's
        // text.
        assertEquals(centre.getString(R.string.reason) + "：营业执照不清晰", ((TextView) centre.findViewById(R.id.state)).getText().toString());
        click(centre, R.id.approve_again);
        ApplicationStoreActivity again = (ApplicationStoreActivity) next(centre);
        assertEquals("小王便利店", ((TextView) again.findViewById(R.id.shangjiamingcheng)).getText().toString());
    }
}
