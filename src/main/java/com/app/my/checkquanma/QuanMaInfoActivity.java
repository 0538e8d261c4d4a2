/*
 * Shows order and product details for the code passed in the "ticket_no" extra and lets the user
 * confirm that code. initParams reads the extra into ticketNo. initData registers observers on the
 * view model's infoData and checkResult, then calls loadInfo with ticketNo. Each infoData value
 * goes to fillInfo, which stores it in info and fills the views. The confirm button does nothing
 * until info is non-null; after the dialog's confirm choice, checkTicket runs, and any checkResult
 * value shows a success toast and closes the screen.
 */
package com.app.my.checkquanma;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.common.util.DateUtils2;
import app.common.util.ImageLoader;

import butterknife.BindView;

import com.shop.app.mall.bean.QuanMaInfoBean;
import com.youlaishop.app.R;

import common.app.base.view.RoundImageView;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

import shop.mall.quanma.viewmodel.QuanMaViewModel;

public class QuanMaInfoActivity  extends BaseActivity<QuanMaViewModel> {

    /**
     * Code read from the intent extra; the same value is sent to both loadInfo and checkTicket.
     */
    public String ticketNo;
    /**
     * Last bean delivered by infoData, possibly null; confirm clicks are ignored while it is null.
     */
    public QuanMaInfoBean info;
    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.order_no)
    public TextView mOrderNo;
    @BindView(R.id.order_user)
    public TextView mOrderUser;
    @BindView(R.id.order_time)
    public TextView mOrderTime;
    @BindView(R.id.order_status)
    public TextView mOrderStatus;
    @BindView(R.id.order_money)
    public TextView mOrderMoney;
    @BindView(R.id.product_img)
    public RoundImageView mProductImg;
    @BindView(R.id.product_name)
    public TextView mProductName;
    @BindView(R.id.product_price)
    public TextView mProductPrice;
    @BindView(R.id.cancel_btn)
    public Button mCancelBtn;
    @BindView(R.id.confirm_btn)
    public Button mConfirmBtn;

    @Override
    public void initView(View root) {
        super.initView(root);
    }

    @Override
    public void initData() {

        mCancelBtn.setOnClickListener(e -> finish());

        // Every value emitted on checkResult, whatever its content, is treated as success.
        getViewModel().observe(getViewModel().checkResult, new Observer<Object>() {
            @Override
            public void onChanged(Object s) {
                showToast(R.string.quanm_operate_success);
                finish();
            }
        });
        mConfirmBtn.setOnClickListener(v -> {
            // Stops a confirm before details have arrived, or after a null bean was delivered.
            if (info == null) {
                return;
            }
            showConfirmDialog(getString(R.string.quma_check_alert), view -> {
                dismissDialog();
                getViewModel().checkTicket(ticketNo);
                dismissDialog();
            }, view -> dismissDialog());
        });
        getViewModel().observe(getViewModel().infoData, new Observer<QuanMaInfoBean>() {
            @Override
            public void onChanged(QuanMaInfoBean bean) {
                fillInfo(bean);
            }
        });
        getViewModel().loadInfo(ticketNo);
    }

    /**
     * Stores the bean before the null check, so a null bean also clears info and disables confirm.
     * Only the sections whose sub-objects are present are filled, so views of a missing order or
     * product keep their previous text.
     */
    public final void fillInfo(QuanMaInfoBean info) {
        this.info = info;
        if (info == null) {
            return;
        }
        if (info.order != null) {
        mOrderNo.setText(info.order.order_no);
        mOrderUser.setText(info.order.username);
        // w_time is multiplied by 1000L as seconds to milliseconds, e.g. 90 becomes 90000. The
        // long literal makes the product a long, so large values do not overflow int.
        mOrderTime.setText(DateUtils2.formatDateTime(info.order.w_time * 1000L));
        mOrderMoney.setText(info.order.sell_price_total);
        }
        // orderStatus sits outside the order check, so it is set even when order is null.
        mOrderStatus.setText(info.orderStatus);

        if(info.product != null) {
            ImageLoader.load(this, info.product.image, mProductImg);
            mProductName.setText(info.product.product_name);
            // sell_price is shown as is, with the currency sign prepended by string concatenation.
            mProductPrice.setText("￥" + info.product.sell_price);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_quanmainfo;
    }

    @Override
    public void initParams() {
        ticketNo = getIntent().getStringExtra("ticket_no");
        // A missing or empty extra closes the screen with an error toast, and nothing is loaded
        // for it.
        if (TextUtils.isEmpty(ticketNo)) {
            finish();
            showToast(R.string.quanma_info_error);
            return;
        }

    }
}
