/*
 * Binds the five AllGroupFragment view fields to views found in the inflated layout and clears
 * them again. The constructor looks each view up by id and casts it, and ButterKnife's
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind may run only
 * once: it drops the target reference first, so a second call hits the null check and throws. It
 * then nulls every view field, so the fragment no longer holds the layout.
 */
package messager.app.im.ui.fragment.contact.item.group;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import chat.app.IdRes;

public class AllGroupFragment_ViewBinding implements Unbinder {
  public AllGroupFragment target;

  public AllGroupFragment_ViewBinding(AllGroupFragment target, View source) {
    this.target = target;

    target.mGroupEmptyImg = Utils.findRequiredViewAsType(source, IdRes.group_empty_img, "field 'mGroupEmptyImg'", ImageView.class);
    target.mGroupEmptyMessage = Utils.findRequiredViewAsType(source, IdRes.group_empty_message, "field 'mGroupEmptyMessage'", TextView.class);
    target.mGroupEmpty = Utils.findRequiredViewAsType(source, IdRes.group_empty, "field 'mGroupEmpty'", RelativeLayout.class);
    target.mGroupList = Utils.findRequiredViewAsType(source, IdRes.content_view, "field 'mGroupList'", PullableListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupEmptyImg = null;
    target.mGroupEmptyMessage = null;
    target.mGroupEmpty = null;
    target.mGroupList = null;
    target.refreshView = null;
  }
}
