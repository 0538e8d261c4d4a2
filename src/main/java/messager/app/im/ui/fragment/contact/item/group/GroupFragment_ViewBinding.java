/*
 * Connects GroupFragment's five view fields to the views in its inflated layout and releases them
 * on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws when the
 * id is absent or the view has a different type. unbind clears its own target first, so calling it
 * twice fails on the null check. It then sets each view field to null, so the fragment holds no
 * stale views.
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

public class GroupFragment_ViewBinding implements Unbinder {
  public GroupFragment target;

  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    target.mGroupList = Utils.findRequiredViewAsType(source, IdRes.group_list, "field 'mGroupList'", PullableListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.mGroupEmptyImg = Utils.findRequiredViewAsType(source, IdRes.group_empty_img, "field 'mGroupEmptyImg'", ImageView.class);
    target.mGroupEmptyMessage = Utils.findRequiredViewAsType(source, IdRes.group_empty_message, "field 'mGroupEmptyMessage'", TextView.class);
    target.mGroupEmpty = Utils.findRequiredViewAsType(source, IdRes.group_empty, "field 'mGroupEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupList = null;
    target.refreshView = null;
    target.mGroupEmptyImg = null;
    target.mGroupEmptyMessage = null;
    target.mGroupEmpty = null;
  }
}
