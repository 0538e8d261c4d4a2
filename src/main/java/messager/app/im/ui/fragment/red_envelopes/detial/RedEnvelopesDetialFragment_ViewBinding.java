/*
 * Fills and clears the fragment's two view fields. The constructor looks up the top bar and list
 * in the source view by id, and unbind nulls them and drops the target.
 */
package messager.app.im.ui.fragment.red_envelopes.detial;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import chat.app.IdRes;

public class RedEnvelopesDetialFragment_ViewBinding implements Unbinder {
  public RedEnvelopesDetialFragment target;

  public RedEnvelopesDetialFragment_ViewBinding(RedEnvelopesDetialFragment target, View source) {
    this.target = target;

    target.mRedPacketInfoTopbar = Utils.findRequiredViewAsType(source, IdRes.red_packet_info_topbar, "field 'mRedPacketInfoTopbar'", TopBackBar.class);
    target.mRedPacketInfoList = Utils.findRequiredViewAsType(source, IdRes.red_packet_info_list, "field 'mRedPacketInfoList'", ListView.class);
  }

  @Override
  public void unbind() {
    RedEnvelopesDetialFragment target = this.target;
    // A second unbind throws, since the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedPacketInfoTopbar = null;
    target.mRedPacketInfoList = null;
  }
}
