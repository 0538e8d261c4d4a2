/*
 * Lets the merchant see the current value returned by loadEnterInfo and submit a new number from
 * the text field. initData registers observers on the view model's enterInfo and submitResult
 * before calling loadProfit, so the first loaded value reaches the bili label. Pressing submit
 * sends the typed text under the "num" key through submitProfit. Only a true submitResult shows
 * the success toast and closes the screen.
 */
package com.shop.app.merchants.merchants.ui.home;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.EnterInfoBean;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import app.core2.widget.toast.ToastUtils;
import merchant.shop.base.module.LayoutIds;
import merchant.shop.base.module.StringIds;
import merchant.shop.base.module.ViewIds;
import merchant.shop.base.module.ui.viewmodel.home.ProfitViewModel;

import java.util.Map;
import java.util.TreeMap;

public class RangliActivity extends BaseActivity<ProfitViewModel> {
    public TitleBarView titleBar;
    public TextView bili;
    public TextView btnSubmit;
    public EditText edit_rangli;

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = (TitleBarView) findViewById(ViewIds.title_bar);
        bili = (TextView) findViewById(ViewIds.bili);
        btnSubmit = (TextView) findViewById(ViewIds.btnSubmit);
        edit_rangli = (EditText) findViewById(ViewIds.edit_rangli);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutIds.activity_rangli;
    }

    @Override
    public void initData() {
        super.initData();
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        titleBar.setRightImgVisable(false);
        // Fills the bili label from the loaded bean; string concatenation turns whatever
        // getShop_profit_bili returns into text, including a null field, which prints as "null".
        getViewModel().observe(getViewModel().enterInfo, new Observer<EnterInfoBean>() {
            @Override
            public void onChanged(EnterInfoBean bean) {
                bili.setText(bean.getShop_profit_bili() + "");
            }
        });

        getViewModel().observe(getViewModel().submitResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                // A false result leaves the screen open with the typed value still in place, so
                // the merchant can submit again.
                if (o) {
                    ToastUtils.show(getString(StringIds.caozuo_success));
                    finish();
                }
            }
        });

        btnSubmit.setOnClickListener(v -> {
            String num = edit_rangli.getText().toString();
            // Only an empty field is blocked; the text is not trimmed or parsed, so "  " or "abc"
            // is sent to the view model unchanged.
            if (TextUtils.isEmpty(num)) {
                ToastUtils.show("");
            } else {
                submitNum(num);
            }
        });

        // Called last so both observers are already registered when the load result arrives.
        loadProfit();
    }


    public final void loadProfit() {
        getViewModel().loadEnterInfo();
    }

    public final void submitNum(String num) {
        // Request parameters for submitProfit, holding the single "num" entry with the raw input
        // text.
        Map<String, String> map = new TreeMap<>();
        map.put("num", num);
        getViewModel().submitProfit(map);
    }
}
