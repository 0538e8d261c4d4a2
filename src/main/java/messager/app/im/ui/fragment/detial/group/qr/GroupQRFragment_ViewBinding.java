/*
 * Binds GroupQRFragment's five view fields (header bar, logo, name, QR image and tips text) to
 * views found by id in the inflated layout, and nulls them on unbind so the fragment no longer
 * holds those views. Each lookup is required and type-checked, so a missing id or a different view
 * class fails when binding.
 */
package messager.app.im.ui.fragment.detial.group.qr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;

import im.module.IdRes;

public class GroupQRFragment_ViewBinding implements Unbinder {
  public GroupQRFragment target;

  public GroupQRFragment_ViewBinding(GroupQRFragment target, View source) {
    this.target = target;

    target.mGroupQr = Utils.findRequiredViewAsType(source, IdRes.group_qr, "field 'mGroupQr'", TopBackBar.class);
    target.mGroupQrIco = Utils.findRequiredViewAsType(source, IdRes.group_qr_ico, "field 'mGroupQrIco'", RoundImageView.class);
    target.mGroupQrName = Utils.findRequiredViewAsType(source, IdRes.group_qr_name, "field 'mGroupQrName'", TextView.class);
    target.mGroupQrContent = Utils.findRequiredViewAsType(source, IdRes.group_qr_content, "field 'mGroupQrContent'", ImageView.class);
    target.mGroupQrTips = Utils.findRequiredViewAsType(source, IdRes.group_qr_tips, "field 'mGroupQrTips'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupQRFragment target = this.target;
    // Guards against a second unbind: the first call clears target, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupQr = null;
    target.mGroupQrIco = null;
    target.mGroupQrName = null;
    target.mGroupQrContent = null;
    target.mGroupQrTips = null;
  }
}
