/*
 * Hooks each scroll step of the pager. Once a drag passes the threshold toward a neighbour page
 * that the ListenerHost adapter still marks as lazy, that page is added inside a
 * startUpdate/finishUpdate pair. The normal scroll handling runs after that.
 */
package common.app.my.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import app.core.message.adapter.ListenerHost;

/**
 * 懒加载的 ViewPager：适配器是 ListenerHost 时，相邻页面在滑过一半时才加入；
 * 其它适配器和普通 ViewPager 一样。
 */
public class LazyViewPager extends ViewPager {
    // 滑过多少开始加入相邻页面
    private static final float LAZY_OFFSET = 0.5f;

    public LazyViewPager(Context context) {
        super(context);
    }

    public LazyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (getAdapter() instanceof ListenerHost) {
            ListenerHost adapter = (ListenerHost) getAdapter();
            // 向后滑时相邻页是 position + 1，向前滑时是 position
            boolean forward = getCurrentItem() == position;
            int lazyPosition = forward ? position + 1 : position;
            // passed is how far the drag has gone toward the neighbour. For example, moving back
            // from page 3 gives position 2 with offset 0.3, so passed is 0.7 and page 2 is added.
            float passed = forward ? offset : 1 - offset;
            if (passed >= LAZY_OFFSET && adapter.isLazyItem(lazyPosition)) {
                adapter.startUpdate(this);
                adapter.addLazyItem(this, lazyPosition);
                adapter.finishUpdate(this);
            }
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }
}
