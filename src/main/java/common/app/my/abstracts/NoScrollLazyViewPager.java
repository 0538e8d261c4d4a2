/*
 * A LazyViewPager that ignores all swipe gestures, so the page changes only through
 * setCurrentItem, and that call always jumps without animation.
 */
package common.app.my.abstracts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import common.app.my.view.LazyViewPager;

/**
 * 不能手势滑动的懒加载 ViewPager（首页各标签页）：只能用 setCurrentItem 切换，切换时直接跳到目标页，
 * 配合 ListenerHost 只在选中时创建页面。
 */
public class NoScrollLazyViewPager extends LazyViewPager {

    public NoScrollLazyViewPager(Context context) {
        super(context);
    }

    public NoScrollLazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false in both touch handlers means the pager never takes touches away from
        // child views and never scrolls on a drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
