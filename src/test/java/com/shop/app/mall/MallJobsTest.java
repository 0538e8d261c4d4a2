/*
 * Drives the mall screens one Activity at a time under Robolectric. Each test opens a screen,
 * reads its visible texts by walking the view tree, taps views or list rows found by their text,
 * and builds each next screen from the intent the previous one started. Tests that start from the
 * home tab let its first load run on real threads, then switch io and main-thread RxJava work to
 * the trampoline. From then on, each tap's request and reply complete inside the tap. One test
 * holds io work on a TestScheduler instead, to act before a screen's data arrives.
 */
package com.shop.app.mall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.lg4e.model.LoginDataRepository;
import com.app.lg4e.ui.StandInScreenTest;
import com.shop.app.base.fragment.mall.MallHomeFragment;
import com.shop.app.base.fragment.mall.NearbyShopsFragment;
import com.shop.app.mall.bean.SinceBean;
import com.shop.app.mall.since.Since;
import com.youlaishop.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.common.util.LocationUtils;
import common.app.ActivityRouter;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** The mall jobs from the mall and nearby tabs, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest extends StandInScreenTest {

    /**
     * Texts of shown views in depth-first order, which matches top-to-bottom order on screen.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Unlike the walk in MallTabsTest, zero-height views are kept. Only views that are not
        // shown, themselves or through an ancestor, are cut together with their subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static List<String> shown(Activity screen) {
        // Runs everything already due on the paused main looper first, so work posted by the last
        // tap is on screen before the texts are read.
        shadowOf(getMainLooper()).idle();
        return texts(screen.getWindow().getDecorView());
    }

    /** The view showing this text, or null. */
    private static View find(View view, String text) {
        // Hidden subtrees are skipped, and the first match in depth-first order wins.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the list row (the child of a RecyclerView or ListView) that shows this text. */
    private static void tapRow(Activity screen, String text) {
        // Throws NullPointerException when no shown view has the text. Otherwise it climbs to the
        // ancestor whose parent is the list, which is the row itself.
        View view = find(screen.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView) && !(view.getParent() instanceof ListView)) view = (View) view.getParent();
        // A ListView row goes through performItemClick with its position and id, because calling
        // performClick on the row does not reach the list's item listener.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            // A RecyclerView has no item-click path of its own, so the row view is clicked
            // directly.
            view.performClick();
        }
        shadowOf(getMainLooper()).idle();
    }

    private static Activity next(Activity from) {
        // Consumes a started intent from the shadow, so each started screen is built once. With
        // none started the intent is null and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type;
        try {
            // A class that cannot be found turns into an AssertionError, so it fails the test
            // instead of erroring it.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup drives create, start, postCreate, resume and visible, so the screen's first load
        // is under way on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list is at its end: the pull-to-refresh layout around it loads the next page. */
    private static void loadMore(Activity screen, View list) {
        // The first idle lays out the scroll just made. dispatchOnScrollChanged is hidden from the
        // public SDK, so it is called by reflection to run the tree's scroll-changed listeners.
        // The second idle delivers what they posted.
        shadowOf(getMainLooper()).idle();
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(list.getViewTreeObserver(), "dispatchOnScrollChanged");
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The home tab with its sections. Its replies must come one by one, after the screen has
     * started (as over the network), so they are awaited on real threads; then the calling thread again.
     */
    private Activity mallHome() throws InterruptedException {
        // Clears scheduler handlers left by setup or an earlier test, so the first load runs on
        // real io threads and posts back to the main looper. shown idles that looper each poll.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        Activity home = open(ActivityRouter.getContentIntent(app, MallHomeFragment.class.getName()));
        // Up to 3000 polls 10 ms apart, at least 30 seconds. It stops once the notice text is
        // shown, and callers make their own assertions afterwards.
        for (int i = 0; i < 3000 && !shown(home).contains("每周三会员日，指定商品 9 折"); i++) Thread.sleep(10);
        // From here io and main-thread work run in place on the calling thread, so later taps
        // finish their requests before performClick returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        return home;
    }

    private Activity mallHomeWithCategories() throws InterruptedException {
        Activity home = mallHome();
        RecyclerView sections = home.findViewById(R.id.body);
        // Position 4 is the fifth and last section. Scrolling there binds the category section
        // with its product list.
        sections.scrollToPosition(4);
        shadowOf(getMainLooper()).idle();
        return home;
    }

    @Test
    public void aCategoryPagePagesOn() throws Exception {
        Activity home = mallHomeWithCategories();
        assertTrue(shown(home).toString(), shown(home).contains("纯棉圆领T恤"));
        RecyclerView products = home.findViewById(R.id.youlike_product_list);
        // Scrolling to the last item puts the list at its end, which loadMore needs before it
        // fires the scroll listeners.
        products.scrollToPosition(products.getAdapter().getItemCount() - 1);
        loadMore(home, products);
        // A count of 11 would mean the second page never arrived.
        assertEquals("the category's picture and 10 + 1 products", 12, products.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsAProductAnEmptyKeywordListsAllThenFiltersByBrandOrListsShops() throws Exception {
        Activity home = mallHomeWithCategories();
        click(home, R.id.search);
        Activity search = next(home);
        type(search, R.id.search_keyword, "耳机");
        click(search, R.id.search_submit);
        // Submitting the keyword opens the result screen. It is built and read in one step because
        // only its texts are checked.
        List<String> found = shown(next(search));
        assertTrue(found.toString(), found.containsAll(List.of("耳机", "蓝牙耳机", "¥299.00")));
        assertFalse(found.contains("纯棉圆领T恤"));

        // Each search round starts again from the home tab's search button with a newly built
        // search screen.
        click(home, R.id.search);
        search = next(home);
        // An empty keyword is submitted, and the result screen lists every product.
        click(search, R.id.search_submit);
        Activity all = next(search);
        assertTrue(shown(all).toString(), shown(all).containsAll(List.of("商品列表", "纯棉圆领T恤")));
        // title_right opens the filter panel. Choosing the brand 极客 and confirming leaves only
        // that brand's products.
        click(all, R.id.title_right);
        find(all.getWindow().getDecorView(), "极客").performClick();
        click(all, R.id.shaixuan_ok);
        assertTrue(shown(all).toString(), shown(all).containsAll(List.of("蓝牙耳机", "快充充电宝", "机械键盘")));
        assertFalse(shown(all).contains("纯棉圆领T恤"));

        click(home, R.id.search);
        search = next(home);
        // The type option's text sits inside a clickable parent, so the parent is clicked.
        // typePopup is read from the Search screen because a PopupWindow's content is not in the
        // activity's view tree.
        click(search, R.id.search_type);
        ((View) find(((Search) search).typePopup.getContentView(), "店铺").getParent()).performClick();
        click(search, R.id.search_submit);
        Activity shops = next(search);
        assertTrue(shown(shops).toString(), shown(shops).containsAll(List.of("搜索店铺", "优选服饰旗舰店", "鲜味食品专营店")));

        Activity nearby = open(ActivityRouter.getContentIntent(app, NearbyShopsFragment.class.getName()));
        // Tapping the 餐饮 category row only checks which screen it starts; ShopList is never built.
        tapRow(nearby, "餐饮");
        assertEquals(ShopList.class.getName(), shadowOf(nearby).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void productDetailAddsToTheCartWhichListsEditsAndDeletesIt() throws Exception {
        // Logs the demo user in before the tab opens. The TestObserver just receives the result.
        LoginDataRepository.getInstance().login("demo", "123456", "", "", "", new TestObserver<>());
        Activity home = mallHomeWithCategories();
        tapRow(home, "纯棉圆领T恤");
        Activity detail = next(home);
        click(detail, R.id.add_cart);
        // With no spec chosen, the dialog's add button is pressed and the screen refuses with a
        // toast.
        Button confirm = (Button) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入购物车");
        confirm.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        click(detail, R.id.add_cart);
        // Checking the 黑色 radio button chooses the spec, and the same add button then succeeds.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((RadioButton) find(dialog, "黑色")).setChecked(true);
        find(dialog, "加入购物车").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());

        click(home, R.id.shoping_car);
        Activity cart = next(home);
        // The cart row shows the shop, product, spec and unit price × quantity, with a quantity of
        // 1 from the single add.
        assertTrue(shown(cart).toString(), shown(cart).containsAll(List.of("优选服饰旗舰店", "纯棉圆领T恤", "黑色", "¥59.00 × 1")));
        click(cart, R.id.cart_item_edit);
        AlertDialog specs = (AlertDialog) ShadowDialog.getLatestDialog();
        // Selects the first entry of the spec list by position 0, which turns the row's spec into
        // 白色.
        specs.getListView().performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        assertTrue(shown(cart).toString(), shown(cart).contains("白色"));
        // Deleting the only row empties the cart and brings up the empty-cart text.
        click(cart, R.id.cart_item_delete);
        assertFalse(shown(cart).contains("纯棉圆领T恤"));
        assertTrue(shown(cart).contains("购物车还是空的"));
    }

    @Test
    public void cancellingTheSpecPickerKeepsTheChosenSpecShown() throws Exception {
        Activity home = mallHomeWithCategories();
        tapRow(home, "纯棉圆领T恤");
        Activity detail = next(home);
        click(detail, R.id.xuanzeguige);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((RadioButton) find(dialog, "黑色")).setChecked(true);
        // Confirms 黑色 first, so the label already holds a chosen spec before the picker is
        // reopened.
        find(dialog, "确定").performClick();
        click(detail, R.id.xuanzeguige);
        // Cancel, not a confirm, so only the cancel path is exercised, and the label must keep 黑色.
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(getMainLooper()).idle();
        assertEquals("黑色", ((TextView) detail.findViewById(R.id.xuanzeguige)).getText().toString());
    }

    /**
     * A 1600dp-tall screen gives the shop's product list room to lay out both rows that getChildAt
     * reads below.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void shopDetailIgnoresTapsBeforeItLoadsAddsTwoProductsAndShowsTheTotalButRefusesAnEmptyOrder() throws Exception {
        // The city is saved before the nearby tab opens, so its first request lists the 杭州 shops.
        LocationUtils.saveCity(app, "杭州");
        Activity nearby = open(ActivityRouter.getContentIntent(app, NearbyShopsFragment.class.getName()));
        shadowOf(getMainLooper()).idle();
        tapRow(nearby, "西湖茶馆");
        // io work is held on this scheduler while the shop screen is built, so its data has not
        // arrived when address and phone are tapped, and neither tap may start a screen.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        Activity shop = next(nearby);
        click(shop, R.id.address_lin);
        click(shop, R.id.shop_tel);
        assertNull(shadowOf(shop).getNextStartedActivity());
        // Switched back before triggerActions, so work scheduled while the held load completes
        // runs in place. The held load then fills the screen.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        network.triggerActions();
        assertTrue(shown(shop).toString(), shown(shop).containsAll(List.of("西湖茶馆", "明前龙井（壶）", "桂花糕")));
        // Submitting before any product is added starts nothing.
        click(shop, R.id.btnSubmit);
        assertNull(shadowOf(shop).getNextStartedActivity());

        RecyclerView products = shop.findViewById(R.id.huanjing);
        // Taps plus once on each of the first two rows, so the total 86.00 is one of each product.
        for (int i = 0; i < 2; i++) {
            products.getChildAt(i).findViewById(R.id.shop_product_plus).performClick();
        }
        shadowOf(getMainLooper()).idle();
        assertEquals("86.00", ((TextView) shop.findViewById(R.id.product_sum_price)).getText().toString());
        click(shop, R.id.btnSubmit);
        // nums lists one count per added product, joined by commas: 1,1.
        assertEquals("1,1", shadowOf(shop).getNextStartedActivity().getStringExtra("nums"));
    }

    @Test
    public void theBrandListPagesOnFromTheHomeMenu() throws Exception {
        Activity home = mallHome();
        // 品牌 is a row of the home menu list, which tapRow clicks.
        tapRow(home, "品牌");
        Activity brands = next(home);
        assertTrue(shown(brands).toString(), shown(brands).contains("棉语"));
        ListView list = brands.findViewById(R.id.list_view);
        // The first page holds 10 brands. Selecting index 9 puts the list at its end for loadMore,
        // and one more brand arrives.
        assertEquals(10, list.getAdapter().getCount());
        list.setSelection(9);
        loadMore(brands, list);
        assertEquals(11, list.getAdapter().getCount());
        // Index 10 is now the last row. Loading again returns nothing new, and the screen reports
        // it with a toast.
        list.setSelection(10);
        loadMore(brands, list);
        assertEquals("没有更多品牌了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMapPickersReturnThePlaceChosen() throws Exception {
        // Phone-state and location permissions are granted first, so the map screen opens without
        // asking.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The map screen reads its location from baidu_location and its places from baidu_places,
        // so both are written before it opens. The places list holds one entry, 断桥.
        app.getSharedPreferences("baidu_location", 0).edit().putString("latitude", "30.2590")
                .putString("longitude", "120.1480").putString("city", "杭州").commit();
        app.getSharedPreferences("baidu_places", 0).edit().putString("places",
                "[{\"name\":\"断桥\",\"address\":\"北山路\",\"city\":\"杭州\",\"latitude\":30.2600,\"longitude\":120.1500}]").commit();
        Activity map = Robolectric.buildActivity(common.app.mall.MapActivity.class).setup().get();
        assertTrue(shown(map).toString(), shown(map).containsAll(List.of("不显示位置", "断桥附近", "断桥", "北山路")));
        tapRow(map, "断桥");
        // The address extra carries the row's name and uid carries the city. They are joined with
        // a space into one assertion: 断桥 杭州.
        assertEquals("断桥 杭州", shadowOf(map).getResultIntent().getStringExtra("address") + " " + shadowOf(map).getResultIntent().getStringExtra("uid"));

        Activity shopMap = Robolectric.buildActivity(ShopMapActivity.class).setup().get();
        // Confirming without choosing returns the saved location: latitude "30.2590" as a double
        // prints 30.259. The address is 北山路 from the place entry.
        find(shopMap.getWindow().getDecorView(), "确定").performClick();
        Intent chosen = shadowOf(shopMap).getResultIntent();
        assertEquals("30.259 北山路", chosen.getDoubleExtra("lat", 0) + " " + chosen.getStringExtra("address"));
    }

    @Test
    public void aSelfPickupPointIsChosen() throws Exception {
        // Since is built straight from an intent carrying suid 30001, peids 1011 and nums 1.
        Intent intent = new Intent(app, Since.class).putExtra("suid", "30001").putExtra("peids", "1011").putExtra("nums", "1");
        Activity since = Robolectric.buildActivity(Since.class, intent).setup().get();
        assertTrue(shown(since).toString(), shown(since).containsAll(List.of("西湖自提点", "滨江自提点")));
        // A pickup point not listed for these extras must stay hidden.
        assertFalse(shown(since).contains("鲜味门店自提"));
        tapRow(since, "滨江自提点");
        // Tapping a row finishes with RESULT_OK and puts a SinceBean for that row into the data
        // extra.
        assertEquals(Activity.RESULT_OK, shadowOf(since).getResultCode());
        assertEquals("滨江自提点", ((SinceBean) shadowOf(since).getResultIntent().getSerializableExtra("data")).getName());
    }
}
