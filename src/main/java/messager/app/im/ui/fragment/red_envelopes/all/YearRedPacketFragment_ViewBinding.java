/*
 * Looks up the top bar and the list by ID in the inflated layout and assigns them to the
 * fragment's fields, failing if either one is missing. unbind clears its target first, so a second
 * call throws IllegalStateException; it then nulls both fields.
 */
package messager.app.im.ui.fragment.red_envelopes.all;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import im.app.R;

import messager.app.im.ui.view.ListView;

public class YearRedPacketFragment_ViewBinding implements Unbinder {
  public YearRedPacketFragment target;

  public YearRedPacketFragment_ViewBinding(YearRedPacketFragment target, View source) {
    this.target = target;

    target.mYearRedPacketTopbar = Utils.findRequiredViewAsType(source, R.id.year_red_packet_topbar, "field 'mYearRedPacketTopbar'", TopBackBar.class);
    target.mRedPacketYearList = Utils.findRequiredViewAsType(source, R.id.red_packet_year_list, "field 'mRedPacketYearList'", ListView.class);
  }

  @Override
  public void unbind() {
    YearRedPacketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearRedPacketTopbar = null;
    target.mRedPacketYearList = null;
  }
}
