/*
 * Opens each of the two mall fragments inside ContentActivity and waits for their replies from a
 * backend started per test. setUp clears static account and config state and points both the API
 * host and the IM host at that backend; tearDown stops it. Each test calls open, then
 * waitForTexts, which keeps advancing Robolectric's main looper and collecting the texts of
 * visible, laid-out views until a predicate holds. The assertions read that text list, whose
 * depth-first order also gives top-to-bottom order on screen.
 */
package com.shop.app.base.fragment.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ApiConfig;
import app.common.util.LocationUtils;
import app.core2.AccountRepository;
import app.core2.AppManager;
import backend.Backend;
import com.baidu.mapapi.model.LatLng;
import com.youlaishop.app.R;
import common.app.ActivityRouter;
import common.app.base.activity.ContentActivity;
import common.app.im.model.db.DBHelper;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mall tabs (pages 0 and 1 of the main screen) in their container screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MallTabsTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets its own.
     */
    private Backend backend;
    /**
     * The Robolectric application, used to initialise the app singletons and to build intents.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppManager.init(app);
        DBHelper.init(app);
        // Static account and config state is dropped here, before the hosts point at this test's
        // backend, so nothing carries over from an earlier test.
        AccountRepository.instance = null;
        AppManager.getInstance().clearAccount();
        ApiConfig.prefs = null;
        backend = Backend.start();
        // Both the API host and the IM host go to the same backend URL.
        ApiConfig.setHost(backend.url());
        ApiConfig.setImHost(backend.url());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private Activity open(Class<?> fragment) {
        // The router intent names the fragment class, and ContentActivity hosts it. setup runs
        // create through resume, so the fragment's first load has already been sent when this
        // returns.
        Intent intent = ActivityRouter.getContentIntent(app, fragment.getName());
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    /** Runs the main looper (answers arrive from the network thread) until the screen shows what is asked. */
    private List<String> waitForTexts(Activity activity, Predicate<List<String>> shown) throws InterruptedException {
        // Each round sleeps 10 ms so network threads can answer, then runs 20 ms of main-looper
        // time. A round can take up to 3000 rounds, at least 30 real seconds. The predicate is
        // first tested on the empty list, so at least one snapshot is taken unless it accepts
        // nothing shown. If the limit is reached, the last snapshot is returned unsatisfied, and
        // the caller's assertion fails and prints it.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 3000 && !shown.test(texts); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Cleared each round so the list is a fresh snapshot, not an accumulation.
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Views that are hidden, or that have zero height because they are not laid out, are cut
        // together with their whole subtree. This keeps rows that have not been laid out yet out
        // of the list.
        if (!view.isShown() || view.getHeight() == 0) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void mallHomeShowsMenuNoticesCategoriesAndTheProductsOfAll() throws Exception {
        Activity activity = open(MallHomeFragment.class);
        List<String> texts = waitForTexts(activity, t -> t.contains("每周三会员日，指定商品 9 折"));
        assertTrue(texts.toString(), texts.containsAll(List.of("服装", "食品", "数码", "领券", "签到")));
        assertTrue(texts.toString(), texts.contains("春季新品上架，全场满 99 包邮"));
        RecyclerView sections = activity.findViewById(R.id.body);
        // Five sections in the body list; position 4 is the last, the one holding categories and
        // products.
        assertEquals(5, sections.getAdapter().getItemCount());
        // The category tabs and products only appear once that last section is bound, hence the
        // second wait.
        sections.scrollToPosition(4);
        texts = waitForTexts(activity, t -> t.contains("纯棉圆领T恤"));
        assertTrue(texts.toString(), texts.containsAll(List.of("全部", "服装", "食品", "数码", "纯棉圆领T恤", "¥59.00", "牛仔外套")));
    }

    @Test
    public void nearbyShopsListsTheShopsOfTheCurrentCityNearestFirst() throws Exception {
        // City and coordinates are saved before the fragment opens, so its first request uses
        // them. The list is limited to 杭州, which is why 越秀早茶楼 must be absent.
        LocationUtils.saveCity(app, "杭州");
        LocationUtils.saveLatLng(app, new LatLng(30.2565, 120.1650));
        Activity activity = open(NearbyShopsFragment.class);
        List<String> texts = waitForTexts(activity, t -> t.contains("余杭造型"));
        assertTrue(texts.toString(), texts.containsAll(List.of("杭州", "餐饮", "超市", "湖滨生鲜超市", "西湖茶馆", "余杭造型")));
        assertFalse(texts.toString(), texts.contains("越秀早茶楼"));
        // Depth-first order matches screen order, so smaller indexes mean nearer shops: 湖滨生鲜超市,
        // then 西湖茶馆, then 余杭造型.
        assertTrue(texts.toString(), texts.indexOf("湖滨生鲜超市") < texts.indexOf("西湖茶馆"));
        assertTrue(texts.toString(), texts.indexOf("西湖茶馆") < texts.indexOf("余杭造型"));
    }
}
