/*
 * Styles a text view as the centered letter tip: white 32 sp text centered on a rounded,
 * translucent dark background built in code, so no drawable resource is needed.
 */
package messager.app.im.ui.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 字母索引滑动时显示在列表中间的大字母提示框：半透明深色圆角底、白色大字。
 */
public class CenterTipView extends AppCompatTextView {

    public CenterTipView(Context context) {
        this(context, null);
    }

    public CenterTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setTextSize(32);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x99000000);
        // The radius is 8 dp in pixels, for example 24 px at density 3.0. Alpha 0x99 is about 60%
        // opacity.
        bg.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }
}
