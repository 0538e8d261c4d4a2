/*
 * Sizes a ViewPager to the tallest of its attached pages before the normal pager measurement runs,
 * so the pager wraps its content instead of filling a fixed height.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随内容的 ViewPager：高度取所有已建好的页中最高的一页。
 */
public class WrapContentHeightAllViewPager extends ViewPager {

    public WrapContentHeightAllViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightAllViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with the pager's width spec and no height limit, so it
            // reports its full natural height. Only pages that are currently attached are counted.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only zero-height ones, the caller's height spec is passed on
        // unchanged.
        if (height > 0) {
            // For example, pages of 300 and 520 pixels make the pager exactly 520 pixels tall.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
