/*
 * Fills the view fields of an EvaluateAdapter.ViewHolder from one inflated review row, and empties
 * them again on unbind. The constructor resolves eleven required views by id. ButterKnife's
 * findRequiredViewAsType throws if an id is absent or the view has the wrong class, so a layout
 * that lacks one of these ids fails when the row is first bound. unbind() nulls the same eleven
 * fields and drops the stored holder, which allows exactly one unbind per binding.
 */
package com.shop.app.mall.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.my.view.CircularImage;
import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;

import app.resource.AppViewIds;

public class EvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; unbind() sets it to null and uses that null to
     * detect a second unbind.
     */
    public EvaluateAdapter.ViewHolder target;

    /**
     * Stores the holder first so that unbind() can find it later, then looks up each field's view
     * in source; each description string names the field in ButterKnife's error message.
     */
    public EvaluateAdapter$ViewHolder_ViewBinding(EvaluateAdapter.ViewHolder target, View source) {
        this.target = target;

        target.userLogo = Utils.findRequiredViewAsType(source, AppViewIds.user_logo, "field 'userLogo'", CircularImage.class);
        target.commandUsername = Utils.findRequiredViewAsType(source, AppViewIds.command_username, "field 'commandUsername'", TextView.class);
        target.commandTime = Utils.findRequiredViewAsType(source, AppViewIds.command_time, "field 'commandTime'", TextView.class);
        target.stars1 = Utils.findRequiredViewAsType(source, AppViewIds.stars1, "field 'stars1'", Stars.class);
        target.commandContent = Utils.findRequiredViewAsType(source, AppViewIds.command_content, "field 'commandContent'", TextView.class);
        target.businessRespod = Utils.findRequiredViewAsType(source, AppViewIds.business_respond, "field 'businessRespod'", TextView.class);
        target.zhuipin = Utils.findRequiredViewAsType(source, AppViewIds.zhuipin, "field 'zhuipin'", TextView.class);
        target.businessRespodRel = Utils.findRequiredViewAsType(source, AppViewIds.business_respond_rel, "field 'businessRespodRel'", RelativeLayout.class);
        target.commandZhuiImgs = Utils.findRequiredViewAsType(source, AppViewIds.commandzhui_imgs, "field 'commandZhuiImgs'", NoScrollGridView.class);
        target.tv_zhuitime = Utils.findRequiredViewAsType(source, AppViewIds.tv_zhuitime, "field 'tv_zhuitime'", TextView.class);
        target.commandImgs = Utils.findRequiredViewAsType(source, AppViewIds.command_imgs, "field 'commandImgs'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        EvaluateAdapter.ViewHolder target = this.target;
        // A second unbind() finds target already null and throws here instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even if nulling were interrupted a later call
        // would still see the binding as released.
        this.target = null;

        target.userLogo = null;
        target.commandUsername = null;
        target.commandTime = null;
        target.stars1 = null;
        target.commandContent = null;
        target.businessRespod = null;
        target.zhuipin = null;
        target.businessRespodRel = null;
        target.commandZhuiImgs = null;
        target.tv_zhuitime = null;
        target.commandImgs = null;
    }
}
