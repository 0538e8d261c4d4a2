/*
 * Connects the six views of a shop list row to a ShopListAdapter$ViewHolder and detaches them
 * again. The constructor finds each view under the source view by id and stores it cast to the
 * field's type. unbind first drops the holder reference, then nulls every field, and a second
 * unbind throws.
 */
package com.shop.app.mall.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.resource.AppViewIds;

public class ShopListAdapter$ViewHolder_ViewBinding implements Unbinder {

  public ShopListAdapter$ViewHolder target;

  public ShopListAdapter$ViewHolder_ViewBinding(ShopListAdapter$ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // message names the field. A layout that lacks any one of these six ids therefore cannot be
    // bound.
    target.businessLogo = Utils.findRequiredViewAsType(source, AppViewIds.business_logo, "field 'businessLogo'", ImageView.class);
    target.businessName = Utils.findRequiredViewAsType(source, AppViewIds.business_name, "field 'businessName'", TextView.class);
    target.businessCollection = Utils.findRequiredViewAsType(source, AppViewIds.business_collection, "field 'businessCollection'", TextView.class);
    target.busineeDistance = Utils.findRequiredViewAsType(source, AppViewIds.businee_distance, "field 'busineeDistance'", TextView.class);
    target.businessConversation = Utils.findRequiredViewAsType(source, AppViewIds.business_conversation, "field 'businessConversation'", Button.class);
    target.dianpu = Utils.findRequiredViewAsType(source, AppViewIds.dianpu, "field 'dianpu'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopListAdapter$ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.businessLogo = null;
    target.businessName = null;
    target.businessCollection = null;
    target.busineeDistance = null;
    target.businessConversation = null;
    target.dianpu = null;
  }
}
