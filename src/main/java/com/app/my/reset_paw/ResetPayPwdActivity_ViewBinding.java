/*
 * Binds ResetPayPwdActivity's annotated view fields. The constructor finds each view by id under
 * the source view and assigns it, cast to the field's type, into the activity's public fields.
 * With ButterKnife's findRequiredViewAsType, a missing view or one of the wrong type raises an
 * error that names the field. unbind nulls the target and every bound field so the activity stops
 * holding its views. A second unbind call throws.
 */
package com.app.my.reset_paw;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

public class ResetPayPwdActivity_ViewBinding implements Unbinder {
  public ResetPayPwdActivity target;

  public ResetPayPwdActivity_ViewBinding(ResetPayPwdActivity target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", EditText.class);
    target.reNewPwd = Utils.findRequiredViewAsType(source, R.id.reNewPwd, "field 'reNewPwd'", EditText.class);
    target.wangjimima = Utils.findRequiredViewAsType(source, R.id.wangjimima, "field 'wangjimima'", TextView.class);
    target.set = Utils.findRequiredViewAsType(source, R.id.set, "field 'set'", TextView.class);
    target.mRetrieveCode = Utils.findRequiredViewAsType(source, R.id.retrieve_code, "field 'mRetrieveCode'",
        EditText.class);
    target.mRetrieve4code = Utils.findRequiredViewAsType(source, R.id.retrieve4code, "field 'mRetrieve4code'",
        TextView.class);
    target.old_pay_pwd_layout = Utils.findRequiredViewAsType(source, R.id.old_pay_pwd_layout, "field 'old_pay_pwd_layout'",
        LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResetPayPwdActivity target = this.target;
    // A null target means unbind already ran, so repeated calls fail loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userName = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.reNewPwd = null;
    target.wangjimima = null;
    target.set = null;
    target.mRetrieveCode = null;
    target.mRetrieve4code = null;
    target.old_pay_pwd_layout = null;
  }
}
