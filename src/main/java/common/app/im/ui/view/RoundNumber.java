/*
 * Styles a TextView as a rounded badge entirely in code and switches between a dot and a number
 * pill in setMessage. The constructor applies the background and text style, then runs setMessage
 * on any text already set so the sizing matches.
 */
package common.app.im.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红色圆形角标：setMessage 设置数字；消息为空时只显示一个小红点。
 * 显示或隐藏由调用方用 setVisibility 控制。
 */
public class RoundNumber extends TextView {

    public RoundNumber(Context context) {
        this(context, null);
    }

    public RoundNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF3B30);
        // A 9 dp radius is at least half of both minimum heights, 16 dp for a number and 8 dp for
        // the dot, so both shapes get fully rounded ends.
        background.setCornerRadius(dp(9));
        setBackground(background);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setSingleLine(true);
        setIncludeFontPadding(false);
        // getText() holds any text supplied through attrs, so a badge declared with text starts
        // sized as a number.
        setMessage(getText().toString());
    }

    /**
     * 设置角标文字，空文字显示为小红点
     */
    public void setMessage(String message) {
        setText(message);
        if (TextUtils.isEmpty(message)) {
            setPadding(0, 0, 0, 0);
            setMinWidth(dp(8));
            setMinHeight(dp(8));
        } else {
            setPadding(dp(4), 0, dp(4), 0);
            setMinWidth(dp(16));
            setMinHeight(dp(16));
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 2.0, dp(9) is (int) 18.5 = 18, and at 1.5 it is
        // (int) 14.0 = 14.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
