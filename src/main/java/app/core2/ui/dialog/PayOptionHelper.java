/*
 * Asks the user for a numeric payment password in an alert dialog and hands the typed text,
 * possibly empty, to a callback on confirm; cancel only closes the dialog.
 */
package app.core2.ui.dialog;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * 支付密码输入框：verify / show / showPasswordInput 弹出一个密码输入对话框，点“确定”后把输入的
 * 支付密码（可能为空）交给回调，点“取消”什么也不做。
 */
public class PayOptionHelper {

    public interface PasswordCallback {
        void onPassword(String password);
    }

    public interface OnPasswordListener {
        void onPassword(String password);
    }

    public final Activity activity;

    public PayOptionHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * from, with and create are identical factories.
     */
    public static PayOptionHelper from(Activity activity) {
        return new PayOptionHelper(activity);
    }

    public static PayOptionHelper with(Activity activity) {
        return new PayOptionHelper(activity);
    }

    public static PayOptionHelper create(Activity activity) {
        return new PayOptionHelper(activity);
    }

    public void verify(PasswordCallback callback) {
        show(callback);
    }

    /**
     * Adapts the other listener type onto show through a method reference; both interfaces have
     * the same single method.
     */
    public void showPasswordInput(OnPasswordListener listener) {
        show(listener::onPassword);
    }

    public void show(PasswordCallback callback) {
        // No dialog is built for a finishing activity, and the callback is then never called.
        if (activity.isFinishing()) {
            return;
        }
        EditText input = new EditText(activity);
        // Digits only, masked as a password.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setHint("支付密码");
        // The text is read when confirm is pressed, not when the dialog opens. The callback must
        // be non-null because it is invoked without a check.
        new AlertDialog.Builder(activity)
                .setTitle("请输入支付密码")
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> callback.onPassword(input.getText().toString()))
                .setNegativeButton("取消", null)
                .show();
    }
}
