package app.common.ui.dialog;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

/**
 * 选择图片来源：拍照或从相册选择。
 */
public class ImagePickerDialog {

    public interface PickerListener {
        void onCamera();

        void onGallery();
    }

    public final Activity activity;
    public final Window window;

    public ImagePickerDialog(Activity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public void show(PickerListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        listener.onCamera();
                    } else {
                        listener.onGallery();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
