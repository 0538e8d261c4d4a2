/*
 * Assigns the holder's image field by a required lookup of AppViewIds.image in the row view,
 * failing if that view is missing, and clears the field again in unbind.
 */
package com.shop.app.mall.shopdetail;

import android.view.View;
import android.widget.ImageView;

import app.resource.AppViewIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ShopDetailAdapter$ViewHolder target;

    public ShopDetailAdapter$ViewHolder_ViewBinding(ShopDetailAdapter$ViewHolder target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source,AppViewIds.image,"field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShopDetailAdapter$ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind throw instead of clearing twice.
        this.target = null;

        target.image = null;

    }
}
