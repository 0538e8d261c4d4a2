package app.core2.view.popup;

import android.app.Activity;
import android.view.Window;

import lib.common.ui.dialog.PhotoSelectDialog;

/**
 * 选图方式的底部弹窗（拍照 / 从相册选择），回调名称为 onTakePhoto、onChoosePhoto；
 * 调用方在回调里申请各自需要的权限。
 */
public class PermissionHelper extends PhotoSelectDialog {

    public interface Callback {
        void onTakePhoto();

        void onChoosePhoto();
    }

    public PermissionHelper(Activity activity, Window window) {
        super(activity, window);
    }

    public void show(Callback callback) {
        show(new OnSelectListener() {
            @Override
            public void onCamera() {
                callback.onTakePhoto();
            }

            @Override
            public void onAlbum() {
                callback.onChoosePhoto();
            }
        });
    }
}
