/*
 * Shows a receipt screen for paying a chosen user. It loads that user's avatar, name and phone,
 * takes an amount and a note, and turns them into a quick order that is handed to the payment
 * screen. initView reads the launch extras and wires the controls, then initData asks the view
 * model for the user's details and subscribes to its single event stream. Both replies arrive on
 * that one stream and are told apart by their tag. A created order's id is kept in orderId and
 * passed on as the payment screen's id before this screen closes.
 */
package com.shop.app.mall.personalreceipt;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.ImageLoader;
import app.core2.widget.toast.ToastUtils;
import app.resource.AppLayoutIds;
import app.resource.AppResource;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.personalreceipt.viewmodel.PersonalReceiptModel;

import common.app.base.model.EventData;
import common.app.im.pojo.UserInfo;
import common.app.mall.PaymentOptions;
import common.app.mall.bean.QuickOrderEntity;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import java.math.BigDecimal;

public class PersonalReceiptActivity extends BaseActivity<PersonalReceiptModel> {
    @BindView(4450)
    public TitleBarView titleBar;
    @BindView(4610)
    public ImageView userLogo;
    @BindView(4611)
    public TextView userName;
    @BindView(4002)
    public EditText payPrice;
    @BindView(4172)
    public EditText remarkEdit;
    @BindView(4677)
    public Button xinzeng;
    @BindView(4613)
    public TextView userTel;
    /**
     * These empty defaults are replaced in initView by getStringExtra, which yields null for any
     * extra the launching Intent lacks. Code reading these fields must therefore accept null, as
     * the TextUtils.isEmpty checks do.
     */
    public String intro = "";
    public String userid = "";
    public String total = "";
    public String remark = "";

    /**
     * Static accessor pair over orderId. setOrderId returns the value it just stored, so a caller
     * can assign and read in one expression.
     */
    public static String getOrderId(PersonalReceiptActivity activity) {
        return activity.orderId;
    }

    public static String setOrderId(PersonalReceiptActivity activity, String orderId) {
        activity.orderId = orderId;
        return activity.orderId;
    }

    /**
     * Holds the order id from the latest get_quickorder reply and stays empty until one arrives.
     */
    public String orderId = "";


    public void observeData() {
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData data) {

                // Status 1 marks a successful reply. A successful reply without a payload is
                // ignored, whatever its tag.
                if (data.status == 1) {
                    if (data.data == null) return;
                    // User info and quick-order replies share one stream, so the tag names the
                    // request that produced this event.
                    if (data.tag.equals("get_otherinfo")) {
                        UserInfo userInfo = (UserInfo) data.data;
                        if (userInfo == null) return;
                        String logo = userInfo.getLogo();
                        ImageLoader.load(PersonalReceiptActivity.this, logo, userLogo);
                        // Nickname and the real-name field are joined with no separator, e.g. "ab"
                        // and "cd" show as "abcd".
                        userName.setText(userInfo.getNickname() + userInfo.getSuoTruename());
                        userTel.setText(userInfo.getMobile());
                    } else if (data.tag.equals("get_quickorder")) {
                        QuickOrderEntity orderEntity = (QuickOrderEntity) data.data;
                        // The order id is stored first and then read back through getOrderId for
                        // the payment extra. The amount extra is sent as "0" rather than the typed
                        // price, and the order's table name sets the order type.
                        setOrderId(PersonalReceiptActivity.this, orderEntity.getOrder_id());
                        Intent intent = new Intent(PersonalReceiptActivity.this, PaymentOptions.class);
                        intent.putExtra(PaymentOptions.EXTRA_ID, getOrderId(PersonalReceiptActivity.this));
                        intent.putExtra(PaymentOptions.EXTRA_ORDER_TYPE, orderEntity.getTable_name());
                        intent.putExtra(PaymentOptions.EXTRA_MONEY, "0");
                        intent.putExtra(PaymentOptions.EXTRA_FROM_PAGE, PaymentOptions.PAGE_USER_QUICK);
                        // Request code 400 is the one onActivityResult checks. finish() then
                        // closes this screen straight after payment is launched.
                        startActivityForResult(intent, 400);
                        finish();
                    }
                } else {
                    // Every failed reply shows data.info in a toast. The get_otherinfo branch
                    // first tests whether info is empty and shows a toast in both cases.
                    if(data.tag.equals("get_otherinfo")){
                        if (TextUtils.isEmpty(data.info)) {
                            ToastUtils.show("");
                        } else {
                            ToastUtils.show(data.info);
                        }
                    }else {
                        ToastUtils.show(data.info);
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this);
        // Each absent extra becomes null here. userid is used both for the info request and for
        // the order.
        userid = getIntent().getStringExtra("userid");
        intro = getIntent().getStringExtra("intro");
        total = getIntent().getStringExtra("total");
        remark = getIntent().getStringExtra("remark");
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // A blank or whitespace-only amount stops here with a prompt. Otherwise the trimmed amount
        // and note go to getQuickOrder, whose reply comes back as a get_quickorder event in
        // observeData.
        xinzeng.setOnClickListener(v -> {
            if (TextUtils.isEmpty(payPrice.getText().toString().trim())) {
                ToastUtils.show(getString(AppResource.mall_172));
                return;
            }
            // Concatenating with "" turns a null userid into the text "null" rather than passing a
            // null reference.
            getViewModel().getQuickOrder(userid + "", payPrice.getText().toString().trim(), remarkEdit.getText().toString().trim());
        });
        // total must parse as a decimal, or the BigDecimal constructor throws
        // NumberFormatException. toPlainString writes the value without an exponent, e.g. "1E+2"
        // becomes "100" and "12.50" stays "12.50".
        if (!TextUtils.isEmpty(total)) {
            BigDecimal bigDecimal = new BigDecimal(total);
            payPrice.setText(bigDecimal.toPlainString());
        }
        if (!TextUtils.isEmpty(remark)) remarkEdit.setText(remark);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return AppLayoutIds.activity_personal_receipt;
    }

    @Override
    public void initData() {
        super.initData();
        // The info request is sent before the observer is attached. Its reply comes back through
        // the same event stream that observeData reads.
        getViewModel().getOtherInfo(userid);
        observeData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 400 closes the screen. Other results and request
        // codes leave it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 400:
                    finish();
                    break;
            }
        }
    }

}
