/*
 * Lets the user set or change a payment password, guarded by an SMS code. initView binds the
 * buttons and calls observeData, and loadData asks the view model for user info; if the returned
 * user has a pay password, the old-password row is shown and hasOldPayPwd makes it required.
 * Tapping the set button runs validateInput and then submitPayPwd, which encrypts the entries and
 * sends them to the view model. A successful reset result stores its guid as the account's access
 * token and closes the screen. The forgot link opens the retrieve flow, or asks the user to bind a
 * mobile number when the account has no name.
 */
package com.app.my.reset_paw;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.lg4e.ui.dialog.info.InfoDialog;
import com.app.lg4e.ui.fragment.findPwd.RetrievePayPwdFragment;
import com.app.my.BindMobile;
import com.youlaishop.app.R;

import app.core.viewmodel.resetpwd.ResetPayPwdViewModel;
import app.core2.AppManager;
import base.core.ui.dialog.ConfirmDialog;
import app.core.util.crypto.Crypto;
import app.core2.widget.toast.ToastUtils;

import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;

import java.util.Map;
import java.util.TreeMap;

public class ResetPayPwdActivity extends BaseActivity<ResetPayPwdViewModel> implements View.OnClickListener {
    @BindView(R.id.user_name)
    public TextView userName;
    @BindView(R.id.oldPwd)
    public EditText oldPwd;
    @BindView(R.id.newPwd)
    public EditText newPwd;
    @BindView(R.id.reNewPwd)
    public EditText reNewPwd;
    @BindView(R.id.wangjimima)
    public TextView wangjimima;
    @BindView(R.id.set)
    public TextView set;

    @BindView(R.id.retrieve_code)
    public EditText mRetrieveCode;
    @BindView(R.id.retrieve4code)
    public TextView mRetrieve4code;

    @BindView(R.id.old_pay_pwd_layout)
    public LinearLayout old_pay_pwd_layout;


    /**
     * Holds the intent most recently started from this screen, either for mobile binding or for
     * password retrieval.
     */
    public Intent pendingIntent;

    /**
     * Starts as the "verifySms" intent extra, which may be null. validateInput replaces it with
     * the code field's text, so submitPayPwd always sends what the user typed.
     */
    public String verifySms = "";

    /**
     * Stays false until the user-info observer fires, so the old password is not required before
     * user info arrives.
     */
    public boolean hasOldPayPwd = false;

    /**
     * Both buttons dismiss the dialog; only confirm also opens BindMobile.
     */
    public final void showBindMobileDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.transfer_bind_mobile));
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                pendingIntent = new Intent(ResetPayPwdActivity.this, BindMobile.class);
                startActivity(pendingIntent);
                confirmDialog.dismiss();

            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setConfirmText(getString(R.string.to_bind));
        confirmDialog.show();

    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty fields, then a mismatch,
     * then length. For example, "12345" typed twice passes the first two checks and fails the
     * six-character minimum. Passwords are trimmed, so " 12345 " also counts as five characters.
     * The SMS code is not trimmed.
     */
    public final boolean validateInput() {
        String oldPwdStr = oldPwd.getText().toString().trim();
        String newPwdStr = newPwd.getText().toString().trim();
        String reNewPwdStr = reNewPwd.getText().toString().trim();
        verifySms = mRetrieveCode.getText().toString();

        if ((TextUtils.isEmpty(newPwdStr))
                || (TextUtils.isEmpty(reNewPwdStr)) || (hasOldPayPwd && TextUtils.isEmpty(oldPwdStr))
        ) {
            ToastUtils.show(getString(R.string.pwd_login_update_suggest));
            return false;
        }
        if (!newPwdStr.equals(reNewPwdStr)) {
            ToastUtils.show(getString(R.string.pwd_login_diff_suggest));
            return false;
        }
        if (newPwdStr.length() < 6) {
            ToastUtils.show(getString(R.string.pwd_login_at_suggest));
            return false;
        }

        // A missing code only shows a hint; the input still counts as valid
        if (TextUtils.isEmpty(verifySms)) {
            ToastUtils.show("");
        }

        return true;
    }

    /**
     * Returns null, and shows the bind-mobile dialog, when there is no account or its name is
     * empty. onClick relies on that null to stop.
     */
    public final String getAccountName() {
        Account account = AppManager.getInstance().getAccount();
        if (account == null || TextUtils.isEmpty(account.account)) {
            showBindMobileDialog();
            return null;
        }
        return account.account;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_reset_pay_pwd;
    }

    /**
     * Counts down 60 seconds in one-second ticks while the SMS button is disabled. A tick at 59000
     * ms left shows 59 followed by the time_text string. onFinish restores the button's enabled
     * state, background and label.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            mRetrieve4code.setText((millisUntilFinished / 1000) + getString(
                    R.string.time_text));
        }

        @Override
        public void onFinish() {
            mRetrieve4code.setEnabled(true);
            mRetrieve4code.setBackgroundResource(R.drawable.round_3f8ef7_15bg);
            mRetrieve4code.setText(R.string.register_sms);
        }

    };

    public final void observeData() {

        // Shows and requires the old-password row only when the loaded user has a non-empty pay
        // password. A null user hides the row.
        getViewModel().observe(getViewModel().userInfoData, userInfo -> {
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getPay_password())) {
                old_pay_pwd_layout.setVisibility(View.VISIBLE);
                hasOldPayPwd = true;
            } else {
                old_pay_pwd_layout.setVisibility(View.GONE);
                hasOldPayPwd = false;
            }

        });

        // A non-null result means the reset succeeded. The new guid becomes the session token
        // before the screen finishes.
        getViewModel().observe(getViewModel().resetResultData, resetPwdResultBean -> {
            if (resetPwdResultBean != null) {
                AppManager.getInstance().getAccount().setAccessToken(resetPwdResultBean.getGuid());
                ToastUtils.show(getString(R.string.pwd_update_success));
                finish();
            }
        });

        getViewModel().observe(getViewModel().sendCodeData, sended -> {
            if (sended) {
                ToastUtils.show(R.string.login_send_code_succeed);
            }
        });

        // The account name is read once, when observeData runs, and this same value is shown every
        // time the code dialog opens.
        String account = AppManager.getInstance().getAccount() == null ? "" : AppManager.getInstance().getAccount().account;
        mRetrieve4code.setOnClickListener(view -> {
            InfoDialog dialog = new InfoDialog();
            dialog.setArguments(InfoDialog.createArguments(getString(R.string.code_tip), account));
            // The request is sent and the button is locked only after the user confirms the
            // dialog. The button stays greyed and disabled until the timer's onFinish.
            dialog.setOnConfirmListener(() -> {
                Map<String, Object> sendSmsParams = new TreeMap<>();
                sendSmsParams.put("account", "");
                sendSmsParams.put("is_new", "0");
                viewModel.sendSmsCode(sendSmsParams);
                countDownTimer.start();
                mRetrieve4code.setBackgroundResource(R.drawable.round_cccccc_15bg);
                mRetrieve4code.setEnabled(false);
            });
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        });
    }

    /**
     * Call only after validateInput returns true, because that sets verifySms from the code field.
     * Each password is trimmed and encrypted with Crypto before it goes into the map, and "type"
     * marks the request as a payment-password reset.
     */
    public final void submitPayPwd() {
        Map<String, Object> params = new TreeMap<>();
        if (hasOldPayPwd) {
            String oldPwdStr = Crypto.encrypt(oldPwd.getText().toString().trim());
            params.put("", oldPwdStr);
        }

        String newPwdStr = Crypto.encrypt(newPwd.getText().toString().trim());
        params.put("", newPwdStr);

        String reNewPwdStr = Crypto.encrypt(reNewPwd.getText().toString().trim());
        params.put("", reNewPwdStr);
        params.put("type", "pay");

        // The verify_sms entry is left out when the code is null or empty.
        if (!TextUtils.isEmpty(verifySms)) {
            params.put("verify_sms", verifySms);
        }
        getViewModel().resetPayPwd(params);
    }


    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        verifySms = intent.getStringExtra("verifySms");
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        if (AppManager.getInstance().getAccount() != null) {
            userName.setText(AppManager.getInstance().getAccount().userName);
        }
        wangjimima.setOnClickListener(this);
        set.setOnClickListener(this);
        observeData();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The loaded user info reaches the userInfoData observer, which decides whether the old
        // password is required.
        getViewModel().loadUserInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wangjimima) {
            String accountName = getAccountName();
            if (TextUtils.isEmpty(accountName)) {
                return;
            }
            pendingIntent = RetrievePayPwdFragment.getIntent(this);
            startActivity(pendingIntent);
            return;
        }
        if (v.getId() == R.id.set) {
            if (validateInput()) {
                submitPayPwd();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from updating the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
