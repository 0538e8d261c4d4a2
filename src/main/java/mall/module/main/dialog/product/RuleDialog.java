/*
 * Builds and shows the rules alert straight from its constructor, so the object itself holds
 * nothing. A finishing activity gets no dialog, and a null or empty address leaves out the address
 * line.
 */
package mall.module.main.dialog.product;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

/**
 * 活动规则对话框（创建即显示）：活动商品限量、以活动价为准，以及本单的收货地址。
 */
public class RuleDialog {
    public RuleDialog(Activity activity, String address) {
        if (activity.isFinishing()) {
            return;
        }
        String message = "活动商品数量有限，售完即止，价格以活动价为准。";
        if (!TextUtils.isEmpty(address)) {
            message += "\n收货地址：" + address;
        }
        // The button has no listener of its own; the AlertDialog closes itself when it is tapped.
        new AlertDialog.Builder(activity)
                .setTitle("活动规则")
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }
}
