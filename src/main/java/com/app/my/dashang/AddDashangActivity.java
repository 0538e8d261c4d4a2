/*
 * Form screen whose username, xiaofeijine and bili fields drive a live calculation and a
 * submission through AccountViewModel. initData observes greenPrice, dashangCheck and
 * dashangSendResult, then calls fetchDashangInfo. The GreenPriceBean it receives is kept in the
 * greenPrice field; it supplies the divisor in calculateAmounts and the allowed bili range in
 * submitDashang. Every text change in xiaofeijine or bili recomputes the shown percentage, amount
 * and converted value. submitDashang validates the inputs, runs PayPasswordChecker, asks for a
 * password through PayOptionHelper, and hands a request map to sendDashang; a true result opens
 * DashangHistoryActivity.
 */
package com.app.my.dashang;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.account.check.PayPasswordChecker;
import app.core2.ui.dialog.PayOptionHelper;
import app.common.util.ClickThrottle;
import app.core2.widget.toast.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youlaishop.app.R;

import common.app.mvvm.base.BaseActivity;
import common.app.my.beans.GreenPriceBean;

import lib.json.convert.JsonConverter;
import app.viewmodel.account.AccountViewModel;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AddDashangActivity extends BaseActivity<AccountViewModel> {
    /**
     * Null until the view model delivers it. While it is null, calculateAmounts shows "--" and
     * submitDashang skips the range check.
     */
    public GreenPriceBean greenPrice;

    @BindView(R.id.iv_title_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title_middle)
    public TextView tvTitle;
    @BindView(R.id.username)
    public EditText username;
    @BindView(R.id.xiaofeijine)
    public EditText xiaofeijine;
    @BindView(R.id.bili)
    public EditText bili;
    @BindView(R.id.nickname)
    public TextView nickname;
    @BindView(R.id.bili_txt)
    public TextView bili_txt;
    @BindView(R.id.jine)
    public TextView jine;
    @BindView(R.id.lvsejifen)
    public TextView lvsejifen;
    @BindView(R.id.jiaoyan)
    public TextView jiaoyan;
    @BindView(R.id.history)
    public TextView history;
    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;

    public AddDashangActivity() {
        new JsonConverter();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_dashang;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(v -> finish());
        btnSubmit.setOnClickListener(v -> submitDashang());
        // Text shorter than six characters is rejected before any request; otherwise checkDashang
        // runs, and its dashangCheck value is shown in nickname.
        jiaoyan.setOnClickListener(v -> {
            String u = username.getText().toString();
            if (TextUtils.isEmpty(u) || u.length() < 6) {
                ToastUtils.show("账号不正确");
                return;
            }
            getViewModel().checkDashang(u);
        });
        history.setOnClickListener(v -> startActivity(new Intent(this, DashangHistoryActivity.class)));
        // Both watchers recompute on every edit, so the totals follow the fields as the user
        // types.
        xiaofeijine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateAmounts();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bili.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateAmounts();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().observe(getViewModel().greenPrice, new Observer<GreenPriceBean>() {
            @Override
            public void onChanged(GreenPriceBean greenPriceBean) {
                greenPrice = greenPriceBean;
            }
        });
        getViewModel().observe(getViewModel().dashangCheck, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                nickname.setText(s);
            }
        });
        getViewModel().observe(getViewModel().dashangSendResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(AddDashangActivity.this, DashangHistoryActivity.class);
                    startActivity(intent);
                    ToastUtils.show(getString(R.string.caozuo_success));
                }
            }
        });
        getViewModel().fetchDashangInfo();
    }

    /**
     * Recomputes three display views from the current text. Empty text or a lone dot counts as
     * zero, so BigDecimal always gets a parseable number. Example: xiaofeijine "250" and bili
     * "0.05" give bili_txt "5.00%" and jine "12.50"; with a green price of 0.5, lvsejifen shows
     * "25.00".
     */
    public final void calculateAmounts() {
        String bi = bili.getText().toString();
        String xf = xiaofeijine.getText().toString();
        if (TextUtils.isEmpty(xf) || xf.equals(".")) {
            xf = "0";
        }
        if (TextUtils.isEmpty(bi) || bi.equals(".")) {
            bi = "0";
        }

        // The product keeps the input's scale, so "0.05" shows as "5.00%" while "1" shows as
        // "100%".
        bili_txt.setText(new BigDecimal(bi).multiply(new BigDecimal(100)).toPlainString() + "%");
        // Rounded half up to two places, e.g. 3.333 × 0.5 = 1.6665 becomes 1.67.
        BigDecimal amount = new BigDecimal(xf).multiply(new BigDecimal(bi)).setScale(2, BigDecimal.ROUND_HALF_UP);
        jine.setText(amount.toPlainString());

        if (greenPrice != null) {
            // Divides the rounded amount, not the raw product, and rounds half up to two places
            // again.
            BigDecimal tokenAmount = amount.divide(greenPrice.getGreen_price(), 2, BigDecimal.ROUND_HALF_UP);
            lvsejifen.setText(tokenAmount.toPlainString());
        } else {
            lvsejifen.setText("--");
        }

    }

    /**
     * The three texts are read once at the click and captured by the callbacks. Edits made while
     * the password dialogs are open therefore do not change what is sent.
     */
    public final void submitDashang() {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        String a = username.getText().toString();
        String b = xiaofeijine.getText().toString();
        String c = bili.getText().toString();
        if (TextUtils.isEmpty(a)) {
            ToastUtils.show("请输入购买人ID");
            return;
        }
        if (TextUtils.isEmpty(b)) {
            ToastUtils.show("请输入消费金额");
            return;
        }
        // A lone dot is refused here because new BigDecimal(".") would throw in the range check
        // below.
        if (TextUtils.isEmpty(c) || c.equals(".")) {
            ToastUtils.show("请输入打赏比例");
            return;
        }
        // When greenPrice is known, bili must lie within bili_min to bili_max inclusive. With 0.01
        // and 0.5, for example, 0.5 passes and 0.51 is refused with the range shown in the toast.
        if (greenPrice != null) {
            BigDecimal v = new BigDecimal(c);
            BigDecimal min = new BigDecimal(greenPrice.getBili_min()),
                    max = new BigDecimal(greenPrice.getBili_max());
            if (v.doubleValue() < min.doubleValue() || v.doubleValue() > max.doubleValue()) {
                ToastUtils.show("不在打赏区间(" + greenPrice.getBili_min() + "-" + greenPrice.getBili_max() + ")");
                return;
            }
        }

        new PayPasswordChecker(this).check(new PayPasswordChecker.Callback() {
            @Override
            public void onResult(boolean passed) {
                if (passed) {
                    verifyPassword(rawPassword -> {
                        // The typed password is passed through Crypto.encrypt, and only that
                        // result goes into the map under "pwd".
                        String password = app.core.util.crypto.Crypto.encrypt(rawPassword);

                        // The body sends the raw strings as typed, not the rounded values that
                        // calculateAmounts displays.
                        Map<String, Object> result = new HashMap<>();
                        result.put("to_username", a);
                        result.put("number", b);
                        result.put("bili", c);
                        result.put("pwd", password);
                        getViewModel().sendDashang(result);
                    });
                }
            }
        }, true);

    }

    /**
     * Opens the PayOptionHelper prompt for this activity and passes the entered text to callback.
     */
    public final void verifyPassword(PayOptionHelper.PasswordCallback callback) {
        PayOptionHelper.with(this)
                .show(callback);
    }
}
