/*
 * Butter Knife binding for AddDashangActivity. The constructor finds twelve views by id under the
 * given root and assigns them to the activity's public fields, and unbind nulls the same twelve
 * fields.
 */
package com.app.my.dashang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class AddDashangActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by the first unbind, and later calls use that null
     * to detect the repeat.
     */
    public AddDashangActivity target;

    public AddDashangActivity_ViewBinding(AddDashangActivity target, View source) {
        this.target = target;

        // Each call throws if the id is missing from the layout or the view is not of the named
        // class. The quoted field name appears in that message to point at the failing binding.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
        target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
        target.xiaofeijine = Utils.findRequiredViewAsType(source, R.id.xiaofeijine, "field 'xiaofeijine'", EditText.class);
        target.bili = Utils.findRequiredViewAsType(source, R.id.bili, "field 'bili'", EditText.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.bili_txt = Utils.findRequiredViewAsType(source, R.id.bili_txt, "field 'bili_txt'", TextView.class);
        target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
        target.lvsejifen = Utils.findRequiredViewAsType(source, R.id.lvsejifen, "field 'lvsejifen'", TextView.class);
        target.jiaoyan = Utils.findRequiredViewAsType(source, R.id.jiaoyan, "field 'jiaoyan'", TextView.class);
        target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", TextView.class);
        // btnSubmit is looked up as a TextView to match its field type, so the layout view must be
        // a TextView or a subclass of it.
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        AddDashangActivity target = this.target;
        // A second unbind throws here instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields cleared match those assigned in the constructor, so no view references stay
        // on the activity after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.username = null;
        target.xiaofeijine = null;
        target.bili = null;
        target.nickname = null;
        target.bili_txt = null;
        target.jine = null;
        target.lvsejifen = null;
        target.jiaoyan = null;
        target.history = null;
        target.btnSubmit = null;
    }
}
