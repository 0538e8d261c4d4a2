/*
 * Binds the detail fragment's seven views by id. The constructor looks up each one, checks its
 * type and assigns it to the fragment's public field. unbind nulls the same seven fields along
 * with the target. A missing or mistyped view makes ButterKnife throw, naming the field from the
 * quoted description.
 */
package messager.app.im.ui.fragment.transfer.detial;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;

import chat.base.IdRes;

public class TransferDetialFragment_ViewBinding implements Unbinder {
  public TransferDetialFragment target;

  public TransferDetialFragment_ViewBinding(TransferDetialFragment target, View source) {
    this.target = target;

    target.mTransferDetialTopbar = Utils.findRequiredViewAsType(source, IdRes.transfer_detial_topbar, "field 'mTransferDetialTopbar'", TopBackBar.class);
    target.mTransferDetialIco = Utils.findRequiredViewAsType(source, IdRes.transfer_detial_ico, "field 'mTransferDetialIco'", RoundImageView.class);
    target.mTransferDetialName = Utils.findRequiredViewAsType(source, IdRes.transfer_detial_name, "field 'mTransferDetialName'", TextView.class);
    target.mTransferDetialBalance = Utils.findRequiredViewAsType(source, IdRes.transfer_detial_balance, "field 'mTransferDetialBalance'", TextView.class);
    target.mTransferDetialTips = Utils.findRequiredViewAsType(source, IdRes.transfer_detial_tips, "field 'mTransferDetialTips'", TextView.class);
    target.mTransferDetialTime = Utils.findRequiredViewAsType(source, IdRes.transfer_detial_time, "field 'mTransferDetialTime'", TextView.class);
    // The receive button is bound as a Button, so a layout using another widget type for this id
    // fails here.
    target.mTransferReceive = Utils.findRequiredViewAsType(source, IdRes.transfer_receive, "field 'mTransferReceive'", Button.class);
  }

  @Override
  public void unbind() {
    TransferDetialFragment target = this.target;
    // Guards against double unbinding: the target is cleared before the fields, so a repeat call
    // always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransferDetialTopbar = null;
    target.mTransferDetialIco = null;
    target.mTransferDetialName = null;
    target.mTransferDetialBalance = null;
    target.mTransferDetialTips = null;
    target.mTransferDetialTime = null;
    target.mTransferReceive = null;
  }
}
