/*
 * Builds an alert with a fixed title, the caller's message and one positive button that dismisses
 * it; the caller still has to call show.
 */
package lib.core.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * 会员等级弹窗：显示服务器返回的会员信息（如剩余天数），一个“知道了”按钮关闭。
 */
public class RankDialog extends AlertDialog {

    public RankDialog(Context context, String message) {
        super(context);
        setTitle("会员");
        setMessage(message);
        setButton(DialogInterface.BUTTON_POSITIVE, "知道了", (dialog, which) -> dismiss());
    }
}
