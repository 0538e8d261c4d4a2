package app.core2.module.password;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import common.app.ActivityRouter;
import common.app.base.model.http.config.HttpMethods;

import base.core.ui.dialog.ConfirmDialog;
import core.base.util.RxUtils;

import java.util.TreeMap;

/**
 * 付款前检查当前账号是否设置了支付密码（user/user/getUserInfo 的 pay_password 不为空）：设置了时
 * onResult(true)；没设置时 onResult(false)，prompt 为 true 时再弹框询问是否去设置支付密码。
 * 请求失败时提示原因并 onResult(false)。
 */
public class PasswordDialog {

    public interface Listener {
        void onResult(boolean ok);
    }

    public final Activity activity;

    public PasswordDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Listener listener, boolean prompt) {
        HttpMethods.getInstance().<JsonObject>post(false, "user/user/getUserInfo", new TreeMap<>(), JsonObject.class)
                .compose(RxUtils.applySchedulers())
                .subscribe(result -> {
                    if (!result.isSuccess() || result.getData() == null) {
                        app.core2.widget.toast.ToastUtils.show(result.getInfo());
                        listener.onResult(false);
                        return;
                    }
                    JsonElement pwd = result.getData().get("pay_password");
                    if (pwd != null && !pwd.isJsonNull() && !TextUtils.isEmpty(pwd.getAsString())) {
                        listener.onResult(true);
                        return;
                    }
                    listener.onResult(false);
                    if (prompt && !activity.isFinishing()) {
                        ConfirmDialog dialog = new ConfirmDialog(activity, "您还没有设置支付密码，现在去设置吗？");
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                dialog.dismiss();
                                activity.startActivity(ActivityRouter.getIntent(activity, "com.app.my.reset_paw.ResetPayPwdActivity"));
                            }

                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }, e -> {
                    app.core2.widget.toast.ToastUtils.show("网络异常，请稍后重试");
                    listener.onResult(false);
                });
    }
}
