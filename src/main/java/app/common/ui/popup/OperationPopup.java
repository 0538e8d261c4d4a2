package app.common.ui.popup;

import android.app.Activity;
import android.view.Window;

import app.core2.widget.dialog.PhotoPickDialog;

/**
 * 两个操作项的底部选框（如“从相册选择”“拍照”），与 PhotoPickDialog 是同一个框，
 * 只是显示/关闭叫 showPopup / dismissPopup。
 */
public class OperationPopup extends PhotoPickDialog {

    public OperationPopup(Activity activity, Window window, String text1, String text2) {
        super(activity, window, text1, text2);
    }

    public void showPopup() {
        showPicker();
    }

    public void dismissPopup() {
        hidePicker();
    }
}
