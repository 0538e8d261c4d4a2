/*
 * Shows the confirmation screen after a business step succeeds, with the address passed in the
 * launching Intent under the "address" extra. Tapping the address label copies that address to the
 * clipboard. Two buttons open the store application screen or the RangliActivity screen and close
 * this one. The address is read in getLayoutId and shown in initView, so this screen relies on the
 * base class calling getLayoutId before initView.
 */
package com.shop.app.merchants.merchants.ui.home;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.shop.app.merchants.merchants.ui.ApplicationStoreActivity;

import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import app.core2.widget.toast.ToastUtils;
import merchant.shop.base.module.LayoutIds;
import merchant.shop.base.module.ViewIds;
import merchant.shop.base.module.ui.viewmodel.home.ProfitViewModel;

public class BusinessSuccessActivity extends BaseActivity<ProfitViewModel> {
    public TitleBarView titleBar;
    public TextView xiugaiziliao;
    public TextView rangli;
    public TextView addressText;
    public String address;

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = (TitleBarView) findViewById(ViewIds.title_bar);
        xiugaiziliao = (TextView) findViewById(ViewIds.xiugaiziliao);
        rangli = (TextView) findViewById(ViewIds.rangli);
        addressText = (TextView) findViewById(ViewIds.web_address);
        addressText.setText(address);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Read here because initView copies this field into addressText; if the extra is missing
        // the field is null, the label stays empty and the clipboard receives null text.
        address = getIntent().getStringExtra("address");
        return LayoutIds.activity_business_success;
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

        // Each navigation button finishes this screen after starting the next one, so pressing
        // back from the new screen skips this confirmation.
        xiugaiziliao.setOnClickListener(v -> {
            startActivity(new Intent(BusinessSuccessActivity.this, ApplicationStoreActivity.class));
            finish();
        });

        rangli.setOnClickListener(v -> {
            startActivity(new Intent(BusinessSuccessActivity.this, RangliActivity.class));
            finish();
        });

        // Copies the shop address to the clipboard
        addressText.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is null, and the text is the field read from the Intent rather than
            // the label's current text.
            ClipData mClipData = ClipData.newPlainText(null, address);
            cm.setPrimaryClip(mClipData);
            ToastUtils.show("");
        });

    }
}
