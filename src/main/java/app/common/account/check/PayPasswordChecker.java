/*
 * Asks DataRepository for the current user's info and reports through a callback whether a pay
 * password is set. The listener overload and show both end up in check(Callback, boolean). The
 * callback runs inside the repository's result handler, once per request, right after the optional
 * dialog is shown, not after the user answers it.
 */
package app.common.account.check;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.app.model.DataRepository;
import com.app.my.reset_paw.ResetPayPwdActivity;

import app.core2.widget.toast.ToastUtils;
import base.core.ui.dialog.ConfirmDialog;
import common.app.im.pojo.UserInfo;

/**
 * 付款前检查是否已设置支付密码（读取用户资料的 pay_password）。没有设置且 showTip 时提示去设置
 * （打开修改支付密码页）。结果 true 表示已设置，可以继续输入密码；请求失败时提示原因，结果 false。
 */
public class PayPasswordChecker {

    public interface Callback {
        void onResult(boolean passed);
    }

    public interface OnCheckListener {
        void onChecked(boolean isValid);
    }

    public final Activity activity;

    public PayPasswordChecker(Activity activity) {
        this.activity = activity;
    }

    public void check(OnCheckListener listener, boolean showTip) {
        // The cast selects the Callback overload. Without it, the method reference would be
        // ambiguous between the two check methods.
        check((Callback) listener::onChecked, showTip);
    }

    public void show(Callback callback, boolean showTip) {
        check(callback, showTip);
    }

    public void check(Callback callback, boolean showTip) {
        DataRepository.getInstance().getUserInfo(null, null, result -> {
            // A null or failed result shows a toast and reports false without looking at the
            // password. The toast uses the server's info text, or a fixed message when the result
            // is null.
            if (result == null || !result.isSuccess()) {
                ToastUtils.show(result == null ? "请求失败" : result.getInfo());
                callback.onResult(false);
                return;
            }
            UserInfo userInfo = (UserInfo) result.getData();
            // Null user data counts as having no password.
            boolean hasPassword = userInfo != null && !TextUtils.isEmpty(userInfo.getPay_password());
            // The isFinishing check keeps the dialog off an activity that is closing. The callback
            // still fires in that case.
            if (!hasPassword && showTip && !activity.isFinishing()) {
                ConfirmDialog dialog = new ConfirmDialog(activity, "您还没有设置支付密码，请先设置");
                dialog.setConfirmText("去设置");
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        activity.startActivity(new Intent(activity, ResetPayPwdActivity.class));
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
            // This runs right after dialog.show, so a caller receives false while the dialog is
            // still on screen.
            callback.onResult(hasPassword);
        });
    }
}
