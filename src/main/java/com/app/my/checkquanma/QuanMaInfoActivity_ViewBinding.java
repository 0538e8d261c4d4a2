/*
 * Butter Knife binding for QuanMaInfoActivity. The constructor resolves eleven views by id under
 * the given root and writes them into the activity's public fields. unbind nulls exactly those
 * fields, and it can run only once per binding instance.
 */
package com.app.my.checkquanma;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.base.view.RoundImageView;
import common.app.ui.view.TitleBarView;

public class QuanMaInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It becomes null after unbind, and that null is how a repeated unbind
     * is detected.
     */
    public QuanMaInfoActivity target;

    public QuanMaInfoActivity_ViewBinding(QuanMaInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name appears in the message. The class passed here must match the declared
        // type of the activity field.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'mOrderNo'", TextView.class);
        target.mOrderUser = Utils.findRequiredViewAsType(source, R.id.order_user, "field 'mOrderUser'", TextView.class);
        target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'mOrderTime'", TextView.class);
        target.mOrderStatus = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatus'", TextView.class);
        target.mOrderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'mOrderMoney'", TextView.class);
        target.mProductImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'mProductImg'", RoundImageView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'mProductName'", TextView.class);
        target.mProductPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'mProductPrice'", TextView.class);
        target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'mCancelBtn'", Button.class);
        target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mConfirmBtn'", Button.class);
    }

    @Override
    public void unbind() {
        QuanMaInfoActivity target = this.target;
        // Throwing here stops a second unbind from running against an activity that is already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields cleared here are the same eleven assigned in the constructor, so the activity
        // holds no view references after unbind.
        target.mTitleBar = null;
        target.mOrderNo = null;
        target.mOrderUser = null;
        target.mOrderTime = null;
        target.mOrderStatus = null;
        target.mOrderMoney = null;
        target.mProductImg = null;
        target.mProductName = null;
        target.mProductPrice = null;
        target.mCancelBtn = null;
        target.mConfirmBtn = null;
    }
}
