package app.core2.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选图来源框（如“从相册选择”“拍照”），从底部弹出；两个选项的点击由调用方设置，另有“取消”。
 */
public class PhotoPickDialog {

    public final Dialog dialog;
    public final TextView operation1;
    public final TextView operation2;

    public PhotoPickDialog(Activity activity, Window window, String text1, String text2) {
        dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        operation1 = item(activity, root, text1);
        operation2 = item(activity, root, text2);
        item(activity, root, "取消").setOnClickListener(v -> hidePicker());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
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
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        root.addView(item);
        return item;
    }

    public void setOperation1ClickListerner(View.OnClickListener listener) {
        operation1.setOnClickListener(listener);
    }

    public void setOperation2ClickListerner(View.OnClickListener listener) {
        operation2.setOnClickListener(listener);
    }

    public void showPicker() {
        dialog.show();
    }

    public void hidePicker() {
        dialog.dismiss();
    }
}
