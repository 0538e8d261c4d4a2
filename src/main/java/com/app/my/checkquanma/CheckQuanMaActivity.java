/*
 * Screen where the user types a code and opens QuanMaInfoActivity with it, or opens a QR code
 * fragment through ActivityRouter from the image button. The typed text is trimmed first, and an
 * empty value only shows a hint toast, so this screen never starts the info screen with a blank
 * code.
 */
package com.app.my.checkquanma;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.youlaishop.app.R;

import common.app.ActivityRouter;
import common.app.mvvm.base.BaseActivity;

public class CheckQuanMaActivity  extends BaseActivity {

    @BindView(R.id.input_edit)
    public EditText mInputEdit;
    @BindView(R.id.saoyiso_btn)
    public ImageView mSaoyisoBtn;
    @BindView(R.id.check_btn)
    public Button mCheckBtn;


    @Override
    public void initView(View root) {
        super.initView(root);
    }

    @Override
    public void initData() {

        mCheckBtn.setOnClickListener(e -> {
            String ticketNo = mInputEdit.getText().toString().trim();
            if (TextUtils.isEmpty(ticketNo)) {
                showToast(R.string.quanma_input_hint);
                return;
            }
            Intent intent = new Intent(this, QuanMaInfoActivity.class);
            // The key "ticket_no" must match the one QuanMaInfoActivity.initParams reads; that
            // screen closes itself when the extra is missing or empty.
            intent.putExtra("ticket_no", ticketNo);
            startActivity(intent);
        });
        mSaoyisoBtn.setOnClickListener(v -> {
            // The fragment is named by a fully qualified class name in a string, so renaming or
            // moving that class is not caught at compile time.
            ActivityRouter.startEmptyContentActivity(this, "common.app.im.ui.fragment.qrcode.QRCodeFragment");
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_checkquanma;
    }
}
