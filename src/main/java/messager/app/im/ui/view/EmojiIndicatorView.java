/*
 * Shows one dot per emoji page in a centered row and moves the highlight between dots.
 * setPageCount rebuilds all the dots with the first highlighted. changePage then recolors only the
 * two dots it is given, so oldPosition must be the dot currently highlighted for exactly one to
 * stay highlighted.
 */
package messager.app.im.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 表情分页下方的圆点：setPageCount 画出与页数相同的点，changePage 把高亮从旧页移到新页。
 */
public class EmojiIndicatorView extends LinearLayout {

    public static final int COLOR_SELECTED = 0xFF888888;
    public static final int COLOR_NORMAL = 0xFFDDDDDD;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setPageCount(int count) {
        removeAllViews();
        // Each dot is 6 dp square with half its size as margin on each side, so neighbouring dots
        // sit one dot-width apart: at density 2.0, 12 px dots are 12 px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            dot.setBackground(dot(i == 0));
            addView(dot, lp);
        }
    }

    public void changePage(int oldPosition, int newPosition) {
        // Out-of-range indexes, such as -1, are skipped instead of throwing.
        if (oldPosition >= 0 && oldPosition < getChildCount()) {
            getChildAt(oldPosition).setBackground(dot(false));
        }
        if (newPosition >= 0 && newPosition < getChildCount()) {
            getChildAt(newPosition).setBackground(dot(true));
        }
    }

    public GradientDrawable dot(boolean selected) {
        // Each call creates a new drawable, so no two dots share a mutable background.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        return drawable;
    }
}
