/*
 * A ViewPager whose two touch entry points run the normal handling inside a try, turning an
 * IllegalArgumentException into a plain "not handled" result.
 */
package common.app.my.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 放可缩放图片的 ViewPager：缩放手势里多指触摸会让 ViewPager 抛 IllegalArgumentException
 * （pointerIndex out of range），这里吞掉这个异常，当作没有处理这次触摸。
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false drops that event for the pager; in onInterceptTouchEvent it also
            // leaves the touch with the child view.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
