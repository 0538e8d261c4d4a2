/*
 * Connects the forward screen's six view fields to the views found under a root view, and clears
 * them again on unbind.
 */
package messager.app.im.ui.fragment.conversion.forward;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.app.IdRes;

public class ForwardFragment_ViewBinding implements Unbinder {
  public ForwardFragment target;

  /**
   * Each lookup must find a view of the given class or ButterKnife throws, so the layout has to
   * contain every id listed.
   */
  public ForwardFragment_ViewBinding(ForwardFragment target, View source) {
    this.target = target;

    target.mForwardBack = Utils.findRequiredViewAsType(source, IdRes.forward_back, "field 'mForwardBack'", ImageView.class);
    target.mForwardMore = Utils.findRequiredViewAsType(source, IdRes.forward_more, "field 'mForwardMore'", TextView.class);
    target.mForwardSearch = Utils.findRequiredViewAsType(source, IdRes.forward_search, "field 'mForwardSearch'", EditText.class);
    target.mForwardCreateNewGroup = Utils.findRequiredViewAsType(source, IdRes.forward_create_new_group, "field 'mForwardCreateNewGroup'", TextView.class);
    target.mForwardCreatePicGroup = Utils.findRequiredViewAsType(source, IdRes.forward_create_pic_group, "field 'mForwardCreatePicGroup'", TextView.class);
    target.mForwardLatestList = Utils.findRequiredViewAsType(source, IdRes.forward_latest_list, "field 'mForwardLatestList'", ListView.class);
  }

  @Override
  public void unbind() {
    ForwardFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fields are nulled after this so the fragment keeps no views once the binding is cleared.
    this.target = null;

    target.mForwardBack = null;
    target.mForwardMore = null;
    target.mForwardSearch = null;
    target.mForwardCreateNewGroup = null;
    target.mForwardCreatePicGroup = null;
    target.mForwardLatestList = null;
  }
}
