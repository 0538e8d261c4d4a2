/*
 * Holds six views of a shop list row. ShopListAdapter$ViewHolder_ViewBinding fills each one by id
 * and sets it back to null on unbind.
 */
package com.shop.app.mall.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.resource.AppViewIds;

public class ShopListAdapter$ViewHolder {

    @BindView(AppViewIds.business_logo)
    public ImageView businessLogo;

    @BindView(AppViewIds.business_name)
    public TextView businessName;

    @BindView(AppViewIds.business_collection)
    public TextView businessCollection;

    /**
     * The field and its id keep the spelling busineeDistance and businee_distance, and the binding
     * code must use these same names.
     */
    @BindView(AppViewIds.businee_distance)
    public TextView busineeDistance;

    @BindView(AppViewIds.business_conversation)
    public Button businessConversation;

    @BindView(AppViewIds.dianpu)
    public LinearLayout dianpu;
}
