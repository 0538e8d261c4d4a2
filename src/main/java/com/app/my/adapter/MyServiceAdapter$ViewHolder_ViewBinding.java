/*
 * Binds five views of a MyServiceAdapter.ViewHolder from a row view and clears them on unbind: the
 * logo, the name, the content text and the two call buttons. All five are required and
 * class-checked, so a row layout missing one of these ids fails when the holder is created.
 */
package com.app.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class MyServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyServiceAdapter.ViewHolder target;

  public MyServiceAdapter$ViewHolder_ViewBinding(MyServiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.customerLogo = Utils.findRequiredViewAsType(source, R.id.customer_logo, "field 'customerLogo'", ImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerContent = Utils.findRequiredViewAsType(source, R.id.customer_content, "field 'customerContent'", TextView.class);
    target.customerCallPhoneSys = Utils.findRequiredViewAsType(source, R.id.customer_call_phone_sys, "field 'customerCallPhoneSys'", TextView.class);
    target.customerCallPhone = Utils.findRequiredViewAsType(source, R.id.customer_call_phone, "field 'customerCallPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    MyServiceAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerLogo = null;
    target.customerName = null;
    target.customerContent = null;
    target.customerCallPhoneSys = null;
    target.customerCallPhone = null;
  }
}
