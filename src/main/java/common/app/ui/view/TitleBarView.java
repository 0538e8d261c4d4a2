/*
 * Builds a title bar in code: a back arrow fixed at the left, a bold single-line title centred
 * between 72dp side margins, and a box at the right holding an image and a text. Both right views
 * start hidden, and layout attributes show them only when a value is given. Clicks on either side
 * go to one listener as two callbacks in a row, so a page overrides whichever name it uses.
 */
package common.app.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.view.TopBackBar;

/**
 * 标题栏：左边返回箭头，中间标题，右边图片和/或文字。
 * 标题、右边文字和图片可在布局里用 tbv_title、tbv_rightText、tbv_rightImg 设置（res/values/titlebarview.xml）。
 * 点左边回调 onLeftClick / onBackClick，点右边回调 onRightClick / onActionClick。
 */
public class TitleBarView extends RelativeLayout {
    /**
     * Dark grey shared by the arrow, the title and the right text.
     */
    private static final int DEFAULT_COLOR = 0xFF333333;

    public final ImageView leftImg;
    public final TextView titleText;
    public final ImageView rightImg;
    public final TextView rightText;
    private OnTitleBarClickListener listener;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background set in the layout is kept; only a view without one is painted white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // 48dp is both the minimum bar height and the size of the square left button and the
        // height of the right views, so each touch target spans the bar.
        int barHeight = dp(48);
        setMinimumHeight(barHeight);

        // 左边返回箭头
        leftImg = new ImageView(context);
        leftImg.setScaleType(ImageView.ScaleType.CENTER);
        leftImg.setImageDrawable(TopBackBar.createBackArrow(context, DEFAULT_COLOR));
        leftImg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick();
                // Every left click calls onLeftClick and then onBackClick, so a listener that
                // overrides both gets both calls.
                listener.onBackClick();
            }
        });
        LayoutParams leftParams = new LayoutParams(barHeight, barHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftImg, leftParams);

        // 中间标题
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleText.setTextColor(DEFAULT_COLOR);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // A long title is cut with an ellipsis at its end inside these margins.
        titleParams.leftMargin = dp(72);
        titleParams.rightMargin = dp(72);
        addView(titleText, titleParams);

        // 右边图片和文字，点哪个都算点右边
        View.OnClickListener rightClick = v -> {
            if (listener != null) {
                listener.onRightClick();
                listener.onActionClick();
            }
        };
        LinearLayout rightBox = new LinearLayout(context);
        rightBox.setGravity(Gravity.CENTER_VERTICAL);
        rightImg = new ImageView(context);
        rightImg.setScaleType(ImageView.ScaleType.CENTER);
        rightImg.setMinimumWidth(barHeight);
        rightImg.setOnClickListener(rightClick);
        // GONE takes no space, so while the image is hidden the text alone sits at the right edge.
        rightImg.setVisibility(GONE);
        rightBox.addView(rightImg, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setTextColor(DEFAULT_COLOR);
        rightText.setOnClickListener(rightClick);
        rightText.setVisibility(GONE);
        rightBox.addView(rightText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightBox, rightParams);

        // 布局里给的标题、右边文字和图片
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView);
        titleText.setText(a.getString(R.styleable.TitleBarView_tbv_title));
        String right = a.getString(R.styleable.TitleBarView_tbv_rightText);
        if (!TextUtils.isEmpty(right)) {
            rightText.setText(right);
            rightText.setVisibility(VISIBLE);
        }
        // 0 means tbv_rightImg was not given.
        int img = a.getResourceId(R.styleable.TitleBarView_tbv_rightImg, 0);
        if (img != 0) {
            rightImg.setImageResource(img);
            rightImg.setVisibility(VISIBLE);
        }
        // Hands the array back to the system, so it must not be read after this line.
        a.recycle();
    }

    /**
     * 设置标题
     */
    public void setText(CharSequence text) {
        titleText.setText(text);
    }

    /**
     * 右边图片显示或隐藏
     */
    public void setRightImgVisable(boolean visible) {
        // Only visibility changes; showing it before any image is set gives an empty tap area at
        // least 48dp wide.
        rightImg.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener) {
        // Only one listener is kept: a later call replaces it, and null stops the forwarding.
        this.listener = listener;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. For example, 12dp at density 2.625 is 31.5, plus 0.5 gives
        // 32.0, which becomes 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 标题栏点击回调。各页面实现的方法名不同（左边 onLeftClick 或 onBackClick，右边 onRightClick 或
     * onActionClick），所以都有空的默认实现，只需实现用到的。
     */
    public interface OnTitleBarClickListener {
        default void onLeftClick() {
        }

        default void onBackClick() {
        }

        default void onRightClick() {
        }

        default void onActionClick() {
        }
    }
}
