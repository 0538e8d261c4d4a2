/*
 * Opens 我的收藏 from the logged-in me tab and looks for the 商品 and 店铺 tab labels anywhere in the new
 * screen's view tree.
 */
package com.app.my;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的收藏 opens the collect screen with its goods and shops tabs. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends MeScreenTest {

    @Test
    public void theCollectTabsShow() {
        Activity me = me("demo", "123456");
        tap(me, "我的收藏");
        Activity collection = next(me);
        assertNotNull(find(collection.getWindow().getDecorView(), "商品"));
        assertNotNull(find(collection.getWindow().getDecorView(), "店铺"));
    }
}
