package app.resource.module.dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * 入驻资料提交（并缴费）后的提示：资料已提交，等待审核；点“确定”关闭页面并返回 RESULT_OK。
 */
public class PayDialog {
    public final Activity activity;

    public PayDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("资料已提交，请等待审核")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                })
                .show();
    }
}
