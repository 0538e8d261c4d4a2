package core.common.widget.dialog;

import android.app.Activity;
import android.view.Window;

import app.core2.widget.dialog.PhotoPickDialog;

/**
 * 选图来源框（“拍照”“从相册选择”），与 PhotoPickDialog 是同一个框，两项的点击交给 OnChooseListener：
 * 点选后先关闭框，再回调 onCamera / onGallery。
 */
public class PhotoChooserDialog extends PhotoPickDialog {

    public PhotoChooserDialog(Activity activity, Window window) {
        super(activity, window, "拍照", "从相册选择");
    }

    public PhotoChooserDialog setListener(OnChooseListener listener) {
        setOperation1ClickListerner(v -> {
            hidePicker();
            listener.onCamera();
        });
        setOperation2ClickListerner(v -> {
            hidePicker();
            listener.onGallery();
        });
        return this;
    }

    public interface OnChooseListener {
        void onCamera();

        void onGallery();
    }
}
