/*
 * Builds its two text views in code. The title comes from the android:text attribute of the layout
 * tag, and the value view is filled later through setLanguage.
 */
package common.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 设置页的一行：左边是标题（布局里的 android:text），右边是当前值（setLanguage，如当前语言、缓存大小）。
 * 整行可点击。
 */
public class SettingItem extends LinearLayout {
    public final TextView titleView;
    public final TextView valueView;

    public SettingItem(Context context) {
        this(context, null);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // Uses 14 dp on every side, converted to pixels, e.g. 42 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        titleView = new TextView(context);
        // setTextSize without a unit takes sp.
        titleView.setTextSize(15);
        titleView.setTextColor(0xff333333);
        // Reads only android:text from the tag's attributes, and the TypedArray is recycled right
        // after, as the API requires.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleView.setText(a.getText(0));
        a.recycle();
        // Zero width with weight 1 makes the title take all the leftover space, which pushes the
        // value to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        valueView = new TextView(context);
        valueView.setTextSize(14);
        valueView.setTextColor(0xff8e8f92);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * 右边显示的值
     */
    public void setLanguage(String value) {
        valueView.setText(value);
    }
}
