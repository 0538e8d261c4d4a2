/*
 * A ViewPager that never intercepts or handles touches. Pages change only when code sets the
 * current item, and swipes reach the child views inside each page.
 */
package messager.app.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 输入面板的分页（表情、表情包、功能）：只由底部标签与按钮切换，不跟手滑动，
 * 手势留给每页里自己的表情分页。
 */
public class EmojiViewPager extends ViewPager {

    public EmojiViewPager(Context context) {
        super(context);
    }

    public EmojiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here lets an inner pager receive horizontal drags.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
