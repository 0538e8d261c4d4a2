/*
 * Drives the whole merchant application through Robolectric and checks the results in the fake
 * backend. It saves a location and one nearby place in preferences and opens the merchant centre
 * from the me tab. It then fills the form through the screens the form launches: industry list,
 * area result, town list and map point list. The first submit has no licence images and must be
 * refused with a toast, with no screen started. The second submit must upload five images, store
 * the town code and open payment for the fee order. Reopening the centre must then show the
 * pending review, and its button must lead to the same fee order.
 */
package com.shop.app.merchants.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.MeTabScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.core2.area.AreaListFragment;
import common.app.mall.db.City;
import common.app.my.AreaSelectActivity;
import common.app.my.AreaSelectActivity.SelectedArea;

/** Applying as a merchant from the me tab's "商家入驻", then the merchant centre shows the state. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStoreActivityTest extends MeTabScreenTest {

    @Test
    public void applyAsAnOfflineShopThenTheCentreShowsTheReviewAndTheFeeDue() throws Exception {
        // These preferences are written before the me tab opens. commit() writes synchronously, so
        // later screens find the saved position and city.
        app.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit().putString("latitude", "30.2741")
                .putString("longitude", "120.1551").putString("city", "杭州市").commit();
        // This is the one saved place. Its name is what the chosen-address field must show after
        // the map list pick below.
        app.getSharedPreferences("baidu_places", Context.MODE_PRIVATE).edit().putString("places",
                "[{\"name\":\"武林广场\",\"address\":\"环城北路\",\"city\":\"杭州市\",\"latitude\":30.2760,\"longitude\":120.1640}]").commit();
        Activity me = meTab();
        Activity centre = tap(me, "商家入驻");
        // With no shop stored for the account, the centre shows its "not opened" tips text.
        assertEquals("您还没有开通店铺", ((TextView) centre.findViewById(R.id.tips)).getText().toString());

        centre.findViewById(R.id.approve).performClick();
        // The cast fails the test if the centre's approve button leads anywhere but the
        // application form.
        ApplicationStoreActivity form = (ApplicationStoreActivity) next(centre);
        pickPicture(form, R.id.shopicon);
        crop(form);
        type(form, R.id.shangjiamingcheng, "小王便利店");
        form.findViewById(R.id.hangye).performClick();
        Activity industries = next(form);
        // Picks the industry at list position 1. answer hands the picker's result back to the
        // form.
        shadowOf((ListView) industries.findViewById(R.id.list_view)).performItemClick(1);
        answer(form, industries);
        type(form, R.id.xingmingEditText, "王小明");
        type(form, R.id.shenfenzhengEditText, "11010519491231002X");
        pickPicture(form, R.id.shenfenzhengImg);
        // imagePaths is indexed by picture slot: 1 and 2 for the two ID images, 3 and 4 for the
        // licence images. Each wait holds until that slot's path is non-empty.
        waitFor(() -> !form.imagePaths.get(1).isEmpty());
        pickPicture(form, R.id.shenfenzhengsImg);
        waitFor(() -> !form.imagePaths.get(2).isEmpty());
        form.findViewById(R.id.dizhi).performClick();
        SelectedArea area = new SelectedArea();
        area.province = city("330000", "浙江省");
        area.city = city("330100", "杭州市");
        area.district = city("330106", "西湖区");
        // The area picker's result is delivered by hand under "addressInfo" instead of through its
        // UI. Each code extends its parent: 330000, then 330100, then 330106.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("addressInfo", area));
        form.findViewById(R.id.townTextView).performClick();
        AreaSelectActivity towns = (AreaSelectActivity) next(form);
        AreaListFragment townList = (AreaListFragment) towns.firstLevelFragment;
        // The towns for the chosen district arrive asynchronously. The click then uses the named
        // town's adapter position, not a fixed index.
        waitFor(() -> townList.adapter.getCount() > 0);
        shadowOf((ListView) townList.getView()).performItemClick(townList.adapter.getPosition("西溪街道"));
        answer(form, towns);
        assertEquals("西溪街道", ((TextView) form.findViewById(R.id.townTextView)).getText().toString());
        type(form, R.id.addressEditText, "体育场路 1 号");
        click(form, R.id.shi_shangjia);
        type(form, R.id.edit_jianjie, "社区便利店，早七点到晚十点");
        form.findViewById(R.id.address_lin).performClick();
        Activity map = next(form);
        shadowOf((ListView) map.findViewById(R.id.main_pois)).performItemClick(2);
        answer(form, map);
        assertEquals("武林广场", ((TextView) form.findViewById(R.id.choose_address)).getText().toString());

        ((CheckBox) form.findViewById(R.id.okCheckBox)).setChecked(true);
        click(form, R.id.approve);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        // After the refusal no activity was started, so nothing moved on to payment.
        assertNull(shadowOf(form).getNextStartedActivity());

        pickPicture(form, R.id.yingyezhizhaoImg);
        waitFor(() -> !form.imagePaths.get(3).isEmpty());
        pickPicture(form, R.id.yingyezhizhaosImg);
        waitFor(() -> !form.imagePaths.get(4).isEmpty());
        click(form, R.id.approve);
        // Five uploads: the shop icon, the two ID images and the two licence images.
        assertEquals(5, backend.uploads.files.size());
        assertTrue(backend.uploads.kept(backend.merchant.shops.get("demo").form.get("img_other")));
        // The stored town code is the district code 330106 followed by "002", the code of the town
        // picked from the list.
        assertEquals("330106002", backend.merchant.shops.get("demo").form.get("town_code"));
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals("common.app.mall.PaymentOptions", pay.getComponent().getClassName());
        // The payment screen must be opened for the fee order that the backend created for this
        // shop.
        assertEquals(backend.merchant.shops.get("demo").feeOrderId, pay.getStringExtra("id"));

        // Tapping the entry again from the same me screen reopens the centre, which now reads the
        // review state.
        Activity again = tap(me, "商家入驻");
        assertEquals("申请审核中", ((TextView) again.findViewById(R.id.tips)).getText().toString());
        assertEquals("去缴费", ((Button) again.findViewById(R.id.approve)).getText().toString());
        click(again, R.id.approve);
        // The centre's 去缴费 button must carry the same order id as the form's payment screen.
        assertEquals(pay.getStringExtra("id"), shadowOf(again).getNextStartedActivity().getStringExtra("id"));
    }

    /**
     * Builds an area entry whose id and code are both the given code.
     */
    private static City city(String code, String name) {
        City city = new City();
        city.setId(code);
        city.setCode(code);
        city.setName(name);
        return city;
    }
}
