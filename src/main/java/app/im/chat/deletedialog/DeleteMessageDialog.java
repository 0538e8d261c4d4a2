package app.im.chat.deletedialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部弹出的“清空聊天记录”确认框：点“清空聊天记录”回调监听器并关闭，点“取消”只关闭。
 */
public class DeleteMessageDialog extends Dialog {

    public interface OnDeleteListener {
        void onDelete(View view);
    }

    public DeleteMessageDialog(Context context, int theme, OnDeleteListener listener) {
        super(context, theme);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        TextView delete = new TextView(context);
        delete.setText("清空聊天记录");
        delete.setTextColor(0xFFE53935);
        delete.setTextSize(16);
        delete.setGravity(Gravity.CENTER);
        delete.setPadding(pad, pad, pad, pad);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDelete(v);
            }
            dismiss();
        });
        root.addView(delete);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
