/*
 * Builds a white, rounded-corner confirm dialog entirely in code: a bold title, a centered
 * message, a 1-pixel rule, and a row of two equal-width text buttons split by a 1-pixel divider.
 * The constructor assembles the views and sizes the window. The setters only change the text,
 * color or visibility of views that already exist, or the dialog's cancel behaviour. Both buttons
 * read the single listener field when clicked, so a listener set after construction still takes
 * effect; with none set, either button just dismisses. Several public methods are plain aliases of
 * one another or of Dialog's own methods.
 */
package base.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 确认对话框：标题“提示”、一段消息、取消和确定两个按钮，界面用代码搭建。
 * 按钮不会自己关闭对话框，由监听里 dismiss。
 * 左边按钮（取消，或 setLogText 后的“查看日志”）回调 onCancel / onShowLog，
 * 右边按钮（确定）回调 onConfirm / onClose。
 */
public class ConfirmDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView cancelButton;
    /**
     * Kept as a field so hideCancel can hide it together with the left button.
     */
    private final View buttonDivider;
    private final TextView confirmButton;
    /**
     * One listener is shared by both buttons, and every setter alias overwrites it, so the last
     * call wins. Null makes each click dismiss the dialog.
     */
    private ConfirmListener listener;

    public ConfirmDialog(Context context, String message) {
        super(context);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // Example: dp(8) at density 3.0 is 8 * 3 + 0.5 = 24.5, truncated to 24 px.
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        titleView = new TextView(context);
        titleView.setText("提示");
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setPadding(dp(16), dp(18), dp(16), 0);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageView = new TextView(context);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(0xFF666666);
        messageView.setPadding(dp(20), dp(16), dp(20), dp(20));
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFE5E5E5);
        // Height 1 is raw pixels, not dp, so the rule stays one pixel thick on every density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = button(context, "取消", 0xFF666666);
        // With a listener set, onCancel then onShowLog run in that order, and the dialog stays
        // open unless the listener dismisses it.
        cancelButton.setOnClickListener(v -> {
            if (listener == null) {
                dismiss();
            } else {
                listener.onCancel();
                listener.onShowLog();
            }
        });
        // Width 0 with weight 1 on both buttons splits the row evenly. When the left button is
        // GONE, the confirm button takes the whole width.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(0xFFE5E5E5);
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        confirmButton = button(context, "确定", 0xFF007AFF);
        confirmButton.setOnClickListener(v -> {
            if (listener == null) {
                dismiss();
            } else {
                // Runs onConfirm then onClose; as with the left button, nothing here closes the
                // dialog.
                listener.onConfirm();
                listener.onClose();
            }
        });
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // Sizes the window once the content is set. Calling initStyle again re-reads the current
        // screen width.
        initStyle();
    }

    /**
     * Sets only the text, centering, 16sp size and color; no background or press feedback is
     * applied.
     */
    private TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        return button;
    }

    /**
     * 窗口透明背景，宽度为屏幕的 80%
     */
    public void initStyle() {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 80% of the screen width in pixels, truncated: 1080 px gives 864 px. Height
        // follows the content.
        window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 内容在构造时已建好，返回自身以便链式调用
     */
    public ConfirmDialog build() {
        return this;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Alias of setListener. The three alias setters all replace the same field.
     */
    public void setConfirmListener(ConfirmListener listener) {
        setListener(listener);
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        setListener(listener);
    }

    public void setDialogListener(ConfirmListener listener) {
        setListener(listener);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    /**
     * ContextCompat.getColor resolves a color resource id. An ARGB value such as 0xFF007AFF passed
     * here is looked up as an id instead and fails.
     */
    public void setConfirmTextColor(int colorRes) {
        confirmButton.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * 左边按钮显示为“查看日志”之类的文字
     */
    public void setLogText(String text) {
        // Only the label changes; the click still calls onCancel then onShowLog.
        cancelButton.setText(text);
    }

    /**
     * 只留确定按钮
     */
    public void hideCancel() {
        cancelButton.setVisibility(View.GONE);
        // The divider is hidden too, so no stray line is left at the edge of the single button.
        buttonDivider.setVisibility(View.GONE);
    }

    public void useSingleButton() {
        hideCancel();
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    /**
     * Controls whether the back key cancels the dialog.
     */
    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * Controls whether a touch outside the window cancels the dialog.
     */
    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Alias of show; showNow is the same.
     */
    public void showDialog() {
        show();
    }

    public void showNow() {
        show();
    }

    /**
     * Alias of dismiss; close is the same.
     */
    public void dismissDialog() {
        dismiss();
    }

    public void close() {
        dismiss();
    }

    private int dp(float value) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 18dp at density 2.75 is
        // 49.5 + 0.5 = 50.0, giving 50.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 按钮回调。各页面实现的方法不同，都有空的默认实现，只需实现用到的。
     */
    public interface ConfirmListener {
        default void onConfirm() {
        }

        default void onCancel() {
        }

        default void onShowLog() {
        }

        default void onClose() {
        }
    }
}
