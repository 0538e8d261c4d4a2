/*
 * Shows a one-button AlertDialog whose scrollable body is the HTML rendered by Html.fromHtml with
 * 16 dp padding. All content is fixed at construction.
 */
package mall.module.main.view.dialog;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * 协议、规则说明的对话框：标题和 HTML 正文，点“知道了”关闭；listener 不为 null 时关闭后调用它。
 */
public class AgreementDialog {
    public final Activity activity;
    public final String title;
    public final String html;
    public final View.OnClickListener listener;

    public AgreementDialog(Activity activity, String title, String html, View.OnClickListener listener) {
        this.activity = activity;
        this.title = title;
        this.html = html;
        this.listener = listener;
    }

    public void show() {
        // No dialog is built for a finishing activity. show() then does nothing, and the listener
        // is never called.
        if (activity.isFinishing()) {
            return;
        }
        TextView text = new TextView(activity);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(Html.fromHtml(html == null ? "" : html));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(text);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(scroll)
                .setPositiveButton("知道了", (dialog, which) -> {
                    // The listener receives a null view, so it must not use its argument. Closing
                    // with the back key skips the listener because only the positive button calls
                    // it.
                    if (listener != null) listener.onClick(null);
                })
                .show();
    }
}
