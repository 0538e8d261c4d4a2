/*
 * Bottom sheet offering three choices plus cancel, built in code. The first three options become
 * the top, middle and bottom rows. Each choice closes the dialog before calling the matching
 * listener method.
 */
package app.im.chat.bottomdialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的三选项框：options 的前三项依次是上、中、下三个按钮，另有“取消”。
 * 点任一按钮先关闭框，再回调对应的 onTopClick / onMiddleClick / onBottomClick。
 */
public class BottomButtonDialog {

    public final Dialog dialog;

    /**
     * options needs at least three entries, or construction fails with an index error; any extra
     * entries are ignored. style is the dialog theme. listener must be non-null because clicks
     * call it without a check.
     */
    public BottomButtonDialog(Activity activity, String[] options, int style, final OnBottomButtonClickListener listener) {
        dialog = new Dialog(activity, style);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        item(activity, root, options[0]).setOnClickListener(v -> {
            // Dismissing first means the listener runs after the sheet is closed, so it can open
            // another dialog or page.
            dialog.dismiss();
            listener.onTopClick(v);
        });
        item(activity, root, options[1]).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onMiddleClick(v);
        });
        item(activity, root, options[2]).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onBottomClick(v);
        });
        item(activity, root, "取消").setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView item(Activity activity, LinearLayout root, String text) {
        TextView item = new TextView(activity);
        item.setText(text);
        item.setTextSize(16);
        item.setTextColor(0xFF333333);
        item.setGravity(Gravity.CENTER);
        // 16 dp of padding in pixels, for example 32 px at density 2.0.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        root.addView(item);
        return item;
    }

    public void show() {
        dialog.show();
    }

    public interface OnBottomButtonClickListener {
        void onTopClick(View v);

        void onMiddleClick(View v);

        void onBottomClick(View v);
    }
}
