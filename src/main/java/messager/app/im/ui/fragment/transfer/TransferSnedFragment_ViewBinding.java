/*
 * Binds the send fragment's six views. The constructor finds each id in the inflated layout,
 * checks its type and stores it in the matching public field. unbind clears all six fields and the
 * target reference. The quoted field names only label the error ButterKnife raises when a view is
 * missing or has the wrong type.
 */
package messager.app.im.ui.fragment.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;

import chat.base.IdRes;

public class TransferSnedFragment_ViewBinding implements Unbinder {
  public TransferSnedFragment target;

  public TransferSnedFragment_ViewBinding(TransferSnedFragment target, View source) {
    this.target = target;

    // Lookups run in this order, not in the fragment's declaration order, and a missing id stops
    // the whole bind at that point.
    target.mTransferSnedTopbar = Utils.findRequiredViewAsType(source, IdRes.transfer_sned_topbar, "field 'mTransferSnedTopbar'", TopBackBar.class);
    target.mTransferSnedIco = Utils.findRequiredViewAsType(source, IdRes.transfer_sned_ico, "field 'mTransferSnedIco'", RoundImageView.class);
    target.mTransferSnedName = Utils.findRequiredViewAsType(source, IdRes.transfer_sned_name, "field 'mTransferSnedName'", TextView.class);
    target.mTransferSnedBalance = Utils.findRequiredViewAsType(source, IdRes.transfer_sned_balance, "field 'mTransferSnedBalance'", EditText.class);
    target.mTransferSnedBt = Utils.findRequiredViewAsType(source, IdRes.transfer_sned_bt, "field 'mTransferSnedBt'", Button.class);
    target.mTransferSnedTips = Utils.findRequiredViewAsType(source, IdRes.transfer_sned_tips, "field 'mTransferSnedTips'", TextView.class);
  }

  @Override
  public void unbind() {
    TransferSnedFragment target = this.target;
    // Unbinding is allowed once. A repeat call sees the null target and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTransferSnedTopbar = null;
    target.mTransferSnedIco = null;
    target.mTransferSnedName = null;
    target.mTransferSnedBalance = null;
    target.mTransferSnedBt = null;
    target.mTransferSnedTips = null;
  }
}
