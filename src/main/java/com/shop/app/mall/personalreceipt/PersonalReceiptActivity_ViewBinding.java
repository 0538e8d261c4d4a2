/*
 * Connects PersonalReceiptActivity's view fields to the views of an inflated layout and releases
 * them again. The constructor looks up each required view by its AppViewIds id and type, failing
 * if a view is missing or of another type, and assigns it to the matching field. unbind nulls the
 * same seven fields and can succeed only once.
 */
package com.shop.app.mall.personalreceipt;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource.AppViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

public class PersonalReceiptActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value means the bindings were already
     * released.
     */
    public PersonalReceiptActivity target;


    public PersonalReceiptActivity_ViewBinding(PersonalReceiptActivity target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, AppViewIds.title_bar, "field 'titleBar'", TitleBarView.class);
        target.userLogo = Utils.findRequiredViewAsType(source,AppViewIds.user_logo,"field 'userLogo'",ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source,AppViewIds.user_name,"field 'userName'",TextView.class);
        target.payPrice = Utils.findRequiredViewAsType(source,AppViewIds.pay_price,"field 'payPrice'",EditText.class);
        target.remarkEdit = Utils.findRequiredViewAsType(source,AppViewIds.remark,"field 'remarkEdit'",EditText.class);
        target.xinzeng = Utils.findRequiredViewAsType(source,AppViewIds.xinzeng,"field 'xinzeng'",Button.class);
        target.userTel = Utils.findRequiredViewAsType(source,AppViewIds.user_tel,"field 'userTel'",TextView.class);

    }

    @Override
    public void unbind() {
        PersonalReceiptActivity target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.userLogo = null;
        target.userName = null;
        target.payPrice = null;
        target.remarkEdit = null;
        target.xinzeng = null;
        target.userTel = null;
    }
}
