package lib.common.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

import app.common.util.WindowUtils;

/**
 * 从底部弹出的选图方式：拍照、从相册选择、取消。显示时把页面 window 调暗，关闭时恢复。
 */
public class PhotoSelectDialog {

    public interface OnSelectListener {
        void onCamera();

        void onAlbum();
    }

    public final Activity activity;
    public final Window window;
    public AppCompatDialog dialog;

    public PhotoSelectDialog(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public void show(OnSelectListener listener) {
        dialog = new AppCompatDialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(button("拍照", listener::onCamera));
        root.addView(button("从相册选择", listener::onAlbum));
        root.addView(button("取消", null));
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(d -> WindowUtils.setBackgroundAlpha(1f, window));
        WindowUtils.setBackgroundAlpha(0.5f, window);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(v -> {
            dismiss();
            if (action != null) {
                action.run();
            }
        });
        return button;
    }
}
