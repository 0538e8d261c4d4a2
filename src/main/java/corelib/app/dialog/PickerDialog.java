/*
 * Wraps a view supplied by the caller in a dialog with no title and sets its window to full width
 * at the bottom of the screen, with height following the content.
 */
package corelib.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从屏幕底部弹出的对话框，内容为调用方给的视图（如时间选择器）。
 */
public class PickerDialog extends Dialog {

    public PickerDialog(Context context, View contentView, boolean cancelable) {
        super(context);
        // Must come before setContentView, because a window feature cannot be requested once
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        setCancelable(cancelable);
        // One flag controls dismissal by both the back key and a touch outside the dialog.
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
