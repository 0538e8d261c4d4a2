/*
 * Bottom sheet with two choices and a cancel row, built in code. showPicker dims the page window
 * to half opacity and shows the dialog. Every dismissal of the dialog goes through its dismiss
 * listener, which restores full opacity. Clicks are set per row, or through setListener and the
 * show overloads as two actions that run after the dialog has closed.
 */
package app.core2.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.WindowUtils;

/**
 * 选图来源框（默认“拍照”“从相册选择”，也可由调用方给两项的文字），从底部弹出，另有“取消”；显示时把页面
 * window 调暗，关闭时恢复。两项的点击可由调用方设置，或交给监听：点选后先关闭框，再回调。
 */
public class PhotoPickDialog {

    /**
     * The three listener interfaces differ only in their method names; each show overload maps
     * them onto the same two actions.
     */
    public interface OnChooseListener {
        void onCamera();

        void onGallery();
    }

    public interface OnSelectListener {
        void onCamera();

        void onAlbum();
    }

    public interface Callback {
        void onTakePhoto();

        void onChoosePhoto();
    }

    public final Activity activity;
    /**
     * The page window to dim, passed in separately from activity; it is restored to full opacity
     * by the dismiss listener.
     */
    public final Window window;
    public final Dialog dialog;
    public final TextView operation1;
    public final TextView operation2;

    public PhotoPickDialog(Activity activity, Window window) {
        this(activity, window, "拍照", "从相册选择");
    }

    /**
     * Rows are added in order: text1, then text2, then cancel, so operation1 is the top row.
     */
    public PhotoPickDialog(Activity activity, Window window, String text1, String text2) {
        this.activity = activity;
        this.window = window;
        dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        operation1 = item(activity, root, text1);
        operation2 = item(activity, root, text2);
        item(activity, root, "取消").setOnClickListener(v -> hidePicker());
        // Must come before setContentView; Android rejects window features requested after content
        // has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // Fires whenever the dialog is dismissed, including a back-press cancel and hidePicker, so
        // the dimming is undone on each of these close paths.
        dialog.setOnDismissListener(d -> WindowUtils.setBackgroundAlpha(1f, window));
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView item(Activity activity, LinearLayout root, String text) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        // 16 dp of padding converted to pixels, for example 48 px at density 3.0; a text size of
        // 16 is in sp.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        root.addView(item);
        return item;
    }

    /**
     * Listeners set directly here do not close the dialog; the caller must call hidePicker.
     */
    public void setOperation1ClickListerner(View.OnClickListener listener) {
        operation1.setOnClickListener(listener);
    }

    public void setOperation2ClickListerner(View.OnClickListener listener) {
        operation2.setOnClickListener(listener);
    }

    /**
     * Closing before running means the action, such as opening the camera, starts after the dialog
     * is gone. Both runnables must be non-null. Returns this so that show can chain.
     */
    public PhotoPickDialog setListener(Runnable first, Runnable second) {
        setOperation1ClickListerner(v -> {
            hidePicker();
            first.run();
        });
        setOperation2ClickListerner(v -> {
            hidePicker();
            second.run();
        });
        return this;
    }

    public PhotoPickDialog setListener(OnChooseListener listener) {
        return setListener(listener::onCamera, listener::onGallery);
    }

    public void show(OnChooseListener listener) {
        setListener(listener).showPicker();
    }

    public void show(OnSelectListener listener) {
        setListener(listener::onCamera, listener::onAlbum).showPicker();
    }

    public void show(Callback callback) {
        setListener(callback::onTakePhoto, callback::onChoosePhoto).showPicker();
    }

    public void showPicker() {
        // Nothing is dimmed or shown for a finishing activity.
        if (activity.isFinishing()) {
            return;
        }
        WindowUtils.setBackgroundAlpha(0.5f, window);
        dialog.show();
    }

    public void hidePicker() {
        dialog.dismiss();
    }

    /**
     * showPopup and dismissPopup are aliases for showPicker and hidePicker.
     */
    public void showPopup() {
        showPicker();
    }

    public void dismissPopup() {
        hidePicker();
    }
}
