/*
 * Holds a ViewPager and a white page counter centred at the bottom. setup creates both lazily, and
 * setData and setCurrentItem call it first. The caller supplies the page adapter; urls only sets
 * the total shown in the counter and the range that setCurrentItem accepts. A page-change listener
 * added in setup keeps the counter in step with swipes.
 */
package common.app.base.view.bannervew;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：一个左右翻页的 ViewPager，底部居中显示 "当前页/总页数"。
 * setup() 建好子视图，setData 交给它图片列表与页适配器。
 */
public class ImageVideoBannerView extends FrameLayout {

    /**
     * Null until setup runs; getCurrentItem returns 0 in that state.
     */
    public ViewPager viewPager;
    public TextView indicator;
    public List<String> urls = new ArrayList<>();

    public ImageVideoBannerView(Context context) {
        this(context, null);
    }

    public ImageVideoBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup() {
        // An existing pager means the children are already built; building again would add a
        // second pager and counter.
        if (viewPager != null) {
            return;
        }
        viewPager = new ViewPager(getContext());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(getContext());
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 24 dp converted to pixels, e.g. density 3 gives 72 px.
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * @param pageListener 另外要知道翻页的监听，可为 null
     */
    public void setData(List<String> urls, PagerAdapter adapter, ViewPager.OnPageChangeListener pageListener) {
        setup();
        this.urls = urls == null ? new ArrayList<>() : urls;
        viewPager.setAdapter(adapter);
        if (pageListener != null) {
            viewPager.addOnPageChangeListener(pageListener);
        }
        // Refreshes the counter right away, because onPageSelected does not fire for the page that
        // is already showing.
        updateIndicator(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        setup();
        // An out-of-range position is ignored, but the counter is still refreshed; false jumps to
        // the page without animation.
        if (position >= 0 && position < urls.size()) {
            viewPager.setCurrentItem(position, false);
        }
        updateIndicator(viewPager.getCurrentItem());
    }

    public int getCurrentItem() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    public void updateIndicator(int position) {
        // Turns the zero-based position into a one-based count, e.g. position 2 of 5 urls shows
        // "3/5"; an empty list shows nothing. indicator exists only after setup.
        indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
