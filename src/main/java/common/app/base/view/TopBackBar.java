/*
 * Builds a bar of at least 48 dp in code, made of three TextViews in a RelativeLayout. A left
 * button and a right button stay hidden until configured, and a centred single-line title keeps 72
 * dp from each side. The setters change only the parts passed as non-zero resource ids and show
 * the button they touch. The back arrow is a stroked path drawable. Pressed-state images are
 * combined by a private StateListDrawable helper, and a dp helper rounds to the nearest pixel.
 */
package common.app.base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 顶部导航栏：左边返回按钮，中间标题，右边文字或图标按钮，界面用代码搭建。
 * 各页面用了很多种方法名，别名都只转到这几个实际方法：
 * setBackListener、setLeftButton、setTitle、setRightButton、setRightText、setBarBackgroundRes。
 * 颜色、文字、图片参数都是资源 id，0 表示不设置。
 */
public class TopBackBar extends RelativeLayout {
    // 默认文字颜色
    private static final int DEFAULT_COLOR = 0xFF333333;

    /**
     * Public so pages can change these views directly; the setters below touch only what their
     * arguments name.
     */
    public final TextView left;
    public final TextView title;
    public final TextView right;

    public TopBackBar(Context context) {
        this(context, null);
    }

    public TopBackBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 布局里给了背景就用布局的
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // Also used as each side button's minimum height, so their touch areas span the full bar.
        int barHeight = dp(48);
        setMinimumHeight(barHeight);

        // 左边：返回箭头（可带文字），设置了点击事件才显示
        left = new TextView(context);
        left.setGravity(Gravity.CENTER_VERTICAL);
        left.setMinHeight(barHeight);
        left.setPadding(dp(12), 0, dp(12), 0);
        left.setCompoundDrawablePadding(dp(2));
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        left.setTextColor(DEFAULT_COLOR);
        // The arrow is tinted with DEFAULT_COLOR, and a later text colour from setLeftButton does
        // not recolour it.
        left.setCompoundDrawablesWithIntrinsicBounds(createBackArrow(context, DEFAULT_COLOR), null, null, null);
        left.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(left, leftParams);

        // 中间：标题，过长时省略，不压住左右按钮
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setTextColor(DEFAULT_COLOR);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // At density 2 each margin is 144 px, so on a 720 px wide bar the title gets at most 432
        // px before it is ellipsized.
        titleParams.leftMargin = dp(72);
        titleParams.rightMargin = dp(72);
        addView(title, titleParams);

        // 右边：文字或图标按钮，设置了才显示
        right = new TextView(context);
        right.setGravity(Gravity.CENTER);
        right.setMinHeight(barHeight);
        right.setPadding(dp(12), 0, dp(12), 0);
        right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        right.setTextColor(DEFAULT_COLOR);
        right.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(right, rightParams);
    }

    /**
     * 返回箭头（24dp 的折线图标），TitleBarView 也用它
     */
    public static Drawable createBackArrow(Context context, int color) {
        Path path = new Path();
        // Points lie in a 24 by 24 unit box, drawing a chevron from (15,5) to (8,12) to (15,19),
        // which PathShape scales to the drawable's bounds.
        path.moveTo(15, 5);
        path.lineTo(8, 12);
        path.lineTo(15, 19);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        arrow.getPaint().setColor(color);
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        // The stroke width is in the same 24-unit box because PathShape scales the canvas, so at a
        // 72 px size it is drawn about 6 px wide.
        arrow.getPaint().setStrokeWidth(2);
        arrow.getPaint().setAntiAlias(true);
        // Rounds to the nearest pixel: at density 2.625 the size is 63 px.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
        arrow.setIntrinsicWidth(size);
        arrow.setIntrinsicHeight(size);
        return arrow;
    }

    // ---------------- 左边 ----------------

    /**
     * 设置返回（左边按钮）的点击事件，并显示左边按钮
     */
    public void setBackListener(View.OnClickListener listener) {
        // A null listener still shows the button, but tapping it then does nothing.
        left.setOnClickListener(listener);
        left.setVisibility(VISIBLE);
    }

    /**
     * 左边按钮：文字、文字颜色、图标（常态、按下），点击事件
     */
    public void setLeftButton(int textRes, int colorRes, int normalRes, int pressedRes, View.OnClickListener listener) {
        // Zero leaves each part as it was, so repeated calls overwrite only what they pass; the
        // listener is always applied and the button shown.
        if (textRes != 0) {
            left.setText(textRes);
        }
        if (colorRes != 0) {
            left.setTextColor(ContextCompat.getColorStateList(getContext(), colorRes));
        }
        if (normalRes != 0) {
            // The new icon replaces the default arrow; with pressedRes 0 the icon is the same in
            // every state.
            left.setCompoundDrawablesWithIntrinsicBounds(drawable(normalRes, pressedRes), null, null, null);
        }
        setBackListener(listener);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        setBackListener(listener);
    }

    public void setBackClick(View.OnClickListener listener) {
        setBackListener(listener);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        setBackListener(listener);
    }

    public void setLeftListener(View.OnClickListener listener) {
        setBackListener(listener);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        setBackListener(listener);
    }

    public void setOnLeftClickListener(View.OnClickListener listener) {
        setBackListener(listener);
    }

    public void setLeftClick(View.OnClickListener listener) {
        setBackListener(listener);
    }

    public void setLeftAction(int textRes, int colorRes, int normalRes, int pressedRes, View.OnClickListener listener) {
        setLeftButton(textRes, colorRes, normalRes, pressedRes, listener);
    }

    public void setLeftIcon(int iconRes, View.OnClickListener listener) {
        // Icon only: the text and colour stay as they were.
        setLeftButton(0, 0, iconRes, 0, listener);
    }

    /**
     * 标题，加上自定义图标的返回按钮
     */
    public void setTitleWithBackIcon(int titleRes, int colorRes, int normalRes, int pressedRes, View.OnClickListener listener) {
        setTitle(titleRes, colorRes);
        // The title is set first; a titleRes of 0 keeps the current title text.
        setLeftButton(0, 0, normalRes, pressedRes, listener);
    }

    // ---------------- 标题 ----------------

    /**
     * 设置标题文字和颜色
     */
    public void setTitle(CharSequence text, int colorRes) {
        title.setText(text);
        if (colorRes != 0) {
            title.setTextColor(ContextCompat.getColorStateList(getContext(), colorRes));
        }
    }

    public void setTitle(int titleRes, int colorRes) {
        // A titleRes of 0 reuses the current text, so setTitle(0, colour) recolours the title
        // without changing it.
        setTitle(titleRes == 0 ? title.getText() : getContext().getString(titleRes), colorRes);
    }

    /**
     * 标题加返回按钮
     */
    public void setTitle(int titleRes, int colorRes, View.OnClickListener listener) {
        setTitle(titleRes, colorRes);
        // This also shows the left button, even with a null listener.
        setBackListener(listener);
    }

    public void setTitleText(String text, int colorRes) {
        setTitle(text, colorRes);
    }

    public void setTitleText(int titleRes, int colorRes) {
        setTitle(titleRes, colorRes);
    }

    public void setTitleRes(int titleRes, int colorRes) {
        setTitle(titleRes, colorRes);
    }

    public void setMiddleTitle(int titleRes, int colorRes) {
        setTitle(titleRes, colorRes);
    }

    public void setCenterTitle(int titleRes, int colorRes) {
        setTitle(titleRes, colorRes);
    }

    public void setTitleBar(int titleRes, int colorRes, View.OnClickListener listener) {
        setTitle(titleRes, colorRes, listener);
    }

    public void setTitleWithBack(int titleRes, int colorRes, View.OnClickListener listener) {
        setTitle(titleRes, colorRes, listener);
    }

    public void setBackAndTitle(int titleRes, int colorRes, View.OnClickListener listener) {
        setTitle(titleRes, colorRes, listener);
    }

    public void setMiddleTitleAndLeftClick(int titleRes, int colorRes, View.OnClickListener listener) {
        setTitle(titleRes, colorRes, listener);
    }

    public void setLeftTitle(int titleRes, int colorRes, View.OnClickListener listener) {
        setTitle(titleRes, colorRes, listener);
    }

    /**
     * 标题中 [start, end) 一段用另一种颜色，加返回按钮
     */
    public void setSpannableTitle(String text, int start, int end, int colorRes, View.OnClickListener listener) {
        SpannableString span = new SpannableString(text);
        // Here colorRes is required, because 0 is not skipped, and 0 ≤ start ≤ end ≤ text length
        // must hold or setSpan throws. Example: Price 100 with start 6 and end 9 colours only 100.
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Passes 0 so the rest of the text keeps the current title colour.
        setTitle(span, 0);
        setBackListener(listener);
    }

    public void setTitleSize(float sp) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Returns plain text; toString drops spans set by setSpannableTitle.
     */
    public String getTitle() {
        return title.getText().toString();
    }

    // ---------------- 右边 ----------------

    /**
     * 右边按钮。两个资源按类型使用：string 为文字，color 为文字颜色，drawable/mipmap 为图片
     * （第二张为按下时的图片）。有文字时图片作按钮背景，没有文字时作图标。
     */
    public void setRightButton(int first, int second, View.OnClickListener listener) {
        // The text is cleared first, so the choice below between text button and icon depends only
        // on this call's arguments.
        right.setText(null);
        int normalRes = 0;
        int pressedRes = 0;
        for (int res : new int[]{first, second}) {
            if (res == 0) {
                continue;
            }
            // getResourceTypeName throws for an id that is not a resource.
            String type = getResources().getResourceTypeName(res);
            if ("string".equals(type)) {
                right.setText(res);
            } else if ("color".equals(type)) {
                right.setTextColor(ContextCompat.getColorStateList(getContext(), res));
            } else if (normalRes == 0) {
                normalRes = res;
            } else {
                pressedRes = res;
            }
        }
        Drawable image = normalRes == 0 ? null : drawable(normalRes, pressedRes);
        // With text, the image becomes the background and any earlier icon is removed; without
        // text, the image becomes the left icon and the background is cleared. The text colour is
        // never reset, so it carries over between calls.
        if (TextUtils.isEmpty(right.getText())) {
            right.setBackground(null);
            right.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        } else {
            right.setBackground(image);
            right.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        right.setOnClickListener(listener);
        right.setVisibility(VISIBLE);
    }

    /**
     * 只改右边按钮的文字
     */
    public void setRightText(String text) {
        // Only the text changes; the listener, icon and background from an earlier setRightButton
        // stay.
        right.setText(text);
        right.setVisibility(VISIBLE);
    }

    public void setRightText(int textRes, View.OnClickListener listener) {
        setRightButton(textRes, 0, listener);
    }

    public void setRightText(int textRes, int colorRes, View.OnClickListener listener) {
        setRightButton(textRes, colorRes, listener);
    }

    public void setRightTextButton(int textRes, int colorRes, View.OnClickListener listener) {
        setRightButton(textRes, colorRes, listener);
    }

    public void setRightIcon(int normalRes, int pressedRes, View.OnClickListener listener) {
        // Both ids go through the type check in setRightButton, so a string or color id here is
        // applied as text or colour, not as an image.
        setRightButton(normalRes, pressedRes, listener);
    }

    /**
     * 右边按钮本身（用于启用/禁用）
     */
    public TextView getRighter() {
        return right;
    }

    // ---------------- 背景 ----------------

    /**
     * 导航栏背景（color 或 drawable 资源）
     */
    public void setBarBackgroundRes(int res) {
        // Replaces the white default or the layout's background; 0 removes the background.
        setBackgroundResource(res);
    }

    public void setBarBackground(int res) {
        setBarBackgroundRes(res);
    }

    public void setBarBackgroundColor(int colorRes) {
        // Takes a colour resource id, not a colour value, and hands it to setBackgroundResource
        // like a drawable.
        setBarBackgroundRes(colorRes);
    }

    /**
     * 常态和按下两张图片；没有按下图片时只用常态图片
     */
    private Drawable drawable(int normalRes, int pressedRes) {
        Drawable normal = ContextCompat.getDrawable(getContext(), normalRes);
        // Identical ids also return the plain drawable, so no state list is built with two
        // identical entries.
        if (pressedRes == 0 || pressedRes == normalRes) {
            return normal;
        }
        StateListDrawable states = new StateListDrawable();
        // The pressed entry goes before the empty state set, which matches every state, because
        // StateListDrawable uses the first entry that matches.
        states.addState(new int[]{android.R.attr.state_pressed}, ContextCompat.getDrawable(getContext(), pressedRes));
        states.addState(new int[0], normal);
        return states;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 12 dp at density 1.5 is 18 px, and 15 dp at density 1.5 is
        // 22.5 + 0.5, truncated to 23 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
