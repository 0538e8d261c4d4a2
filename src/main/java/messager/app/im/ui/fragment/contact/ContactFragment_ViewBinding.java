/*
 * Binds the top bar, pager, parent layout and spacer of ContactFragment to their views in the
 * inflated layout, and clears these fields on unbind.
 */
package messager.app.im.ui.fragment.contact;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import im.app.R;

public class ContactFragment_ViewBinding implements Unbinder {

  public ContactFragment target;

  public ContactFragment_ViewBinding(ContactFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has a different class.
    target.mContactTopBar = Utils.findRequiredViewAsType(source, R.id.contact_top_bar, "field 'mContactTopBar'", TopBackBar.class);
    target.mConntactVp = Utils.findRequiredViewAsType(source, R.id.conntact_vp, "field 'mConntactVp'", ViewPager.class);
    target.mConntactParent = Utils.findRequiredViewAsType(source, R.id.conntact_parent, "field 'mConntactParent'", LinearLayout.class);
    target.mConntactVpTopLine = Utils.findRequiredViewAsType(source, R.id.conntact_vp_top_line, "field 'mConntactVpTopLine'", Space.class);
  }

  @Override
  public void unbind() {
    ContactFragment target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactTopBar = null;
    target.mConntactVp = null;
    target.mConntactParent = null;
    target.mConntactVpTopLine = null;
  }
}
