/*
 * Binds GDetialMoreFragment's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind. Each lookup is required and type-checked, so a missing id or a
 * wrong view class fails at bind time rather than later.
 */
package messager.app.im.ui.fragment.detial.group.more;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import im.module.IdRes;

public class GDetialMoreFragment_ViewBinding implements Unbinder {
  public GDetialMoreFragment target;

  public GDetialMoreFragment_ViewBinding(GDetialMoreFragment target, View source) {
    this.target = target;

    target.mGdetialMember = Utils.findRequiredViewAsType(source, IdRes.gdetial_member, "field 'mGdetialMember'", TopBackBar.class);
    target.mGdetialMoreX = Utils.findRequiredViewAsType(source, IdRes.gdetial_more_x, "field 'mGdetialMoreX'", GridView.class);
    target.mGdetialSearch = Utils.findRequiredViewAsType(source, IdRes.gdetial_search, "field 'mGdetialSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    GDetialMoreFragment target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGdetialMember = null;
    target.mGdetialMoreX = null;
    target.mGdetialSearch = null;
  }
}
