/*
 * Runs a two-stage flow tracked by oldMobile. While oldMobile is set, the number field is locked
 * to the bound number and submit checks the code in order to unbind. Once that check returns
 * Boolean true, oldMobile is cleared, the form resets, and the same buttons send a code to a new
 * number and bind it. Every reply lands in onEvent, which routes on item.title; a successful bind
 * writes the new number into the in-memory account and closes the screen.
 */
package com.app.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.my.wallet.viewmodel.BindMobileViewModel;
import com.youlaishop.app.R;

import app.core2.AppManager;
import app.core2.widget.toast.ToastUtils;
import app.viewmodel.paging.PageItem;
import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

/**
 * 绑定手机（个人资料 bangdingzhanghao，修改支付密码页没有绑定账号时）：已绑定手机时先用原手机的验证码
 * 验证解绑（checkUnBindVerify），再给新手机发验证码并绑定（bindMobile）；都在 BindMobileViewModel 上。
 */
public class BindMobile extends BaseActivity<BindMobileViewModel> {
    public TextView tip;
    public EditText mobile;
    public EditText code;
    /** 原手机，空表示还没有绑定或已验证过解绑。 */
    public String oldMobile;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bind_mobile;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        tip = findViewById(R.id.tip);
        mobile = findViewById(R.id.mobile);
        code = findViewById(R.id.code);
        Account account = AppManager.getInstance().getAccount();
        // The current account's account field is taken as the bound number. A missing account
        // leaves oldMobile null, so the screen starts directly in the bind stage.
        oldMobile = account == null ? null : account.account;
        if (!TextUtils.isEmpty(oldMobile)) {
            tip.setText(getString(R.string.bind_mobile_old, oldMobile));
            mobile.setText(oldMobile);
            // The field is locked so that the code request and the unbind check both use the
            // number already bound.
            mobile.setEnabled(false);
        }
        findViewById(R.id.send_code).setOnClickListener(v -> {
            String number = mobile.getText().toString().trim();
            if (TextUtils.isEmpty(number)) {
                ToastUtils.show(R.string.bind_mobile_new);
                return;
            }
            // The second argument is 1 when no old number is pending and 0 while unbinding, so the
            // one button serves both stages.
            getViewModel().getRegistSmsVerify(number, TextUtils.isEmpty(oldMobile) ? 1 : 0, true);
        });
        findViewById(R.id.submit).setOnClickListener(v -> submit());
        getViewModel().getData().observe(this, this::onEvent);
    }

    public final void submit() {
        // Both values are trimmed before the check, so input made only of whitespace counts as
        // empty and is never sent.
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mobile.getText().toString().trim());
        params.put("verify", code.getText().toString().trim());
        if (TextUtils.isEmpty(params.get("mobile")) || TextUtils.isEmpty(params.get("verify"))) {
            ToastUtils.show(R.string.bind_mobile_code);
            return;
        }
        // The choice of request depends only on oldMobile, so after a successful unbind check the
        // next submit binds whatever number is typed into the unlocked field.
        if (TextUtils.isEmpty(oldMobile)) {
            getViewModel().bindMobile(params, true);
        } else {
            getViewModel().checkUnBindVerify(params, true);
        }
    }

    public final void onEvent(PageItem item) {
        // A failed reply only shows its message; the stage and the form stay as they were.
        if (item.code != 1) {
            ToastUtils.show(item.message);
            return;
        }
        switch (item.title) {
            case "getRegistSmsVerify":
                ToastUtils.show(R.string.login_send_code_succeed);
                break;
            case "checkUnBindVerify":
                // A success code alone does not move the flow forward: the data must be Boolean
                // true, otherwise nothing changes and the unbind stage continues.
                if (Boolean.TRUE.equals(item.data)) {
                    oldMobile = null;
                    tip.setText(R.string.bind_mobile_new);
                    mobile.setText("");
                    mobile.setEnabled(true);
                    code.setText("");
                }
                break;
            case "bindMobile":
                // The new number is read back from the field when the reply arrives and is set
                // only on the account object held by AppManager; this code writes nothing to the
                // database.
                AppManager.getInstance().getAccount().account = mobile.getText().toString().trim();
                ToastUtils.show(R.string.bind_mobile_done);
                finish();
                break;
        }
    }
}
