/*
 * Opens a shop with two logistics templates and reaches their list through the me tab's 商家管理 and
 * the centre's 物流费 grid column. After the guanli click, it deletes the first row. Both the list
 * and the backend must then hold one template, the second one.
 */
package com.shop.app.merchants.merchants.ui.logisticscost;

import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.MeTabScreenTest;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A merchant's logistics cost templates, from the me tab's "商家管理" and the centre's "物流费". */
@RunWith(RobolectricTestRunner.class)
public class LogisticsCostTest extends MeTabScreenTest {

    @Test
    public void theMerchantsTemplatesAreListedAndOneIsDeleted() {
        backend.merchant.openShop("demo", "小王便利店", "江浙沪包邮", "偏远地区加价");
        Activity centre = tap(meTab(), "商家管理");
        GridView columns = centre.findViewById(R.id.content_view);
        // The column is found by its label, and getPositionForView turns that view into the
        // position to click.
        shadowOf(columns).performItemClick(columns.getPositionForView(find(columns, "物流费")));
        Activity costs = next(centre);
        ListView list = costs.findViewById(R.id.list_view);
        // populateItems lays out the list's rows, so the adapter count and getChildAt reflect the
        // loaded data.
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());

        click(costs, R.id.guanli);
        // The rows are laid out again after the guanli click, before the first row's delete button
        // is looked up.
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.logistics_delete).performClick();
        // The main looper is idled so the deletion's posted work finishes, then the rows are laid
        // out again before counting.
        shadowOf(getMainLooper()).idle();
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("偏远地区加价", ((TextView) list.getChildAt(0).findViewById(R.id.logistics_name)).getText().toString());
        assertEquals(1, backend.merchant.shops.get("demo").templates.size());
    }
}
