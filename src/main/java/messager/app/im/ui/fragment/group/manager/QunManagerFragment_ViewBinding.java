/*
 * Binds the grid and title bar fields of QunManagerFragment by id, and clears them on unbind,
 * which may run only once.
 */
package messager.app.im.ui.fragment.group.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import im.app.IdRes;

public class QunManagerFragment_ViewBinding implements Unbinder {
  public QunManagerFragment target;

  public QunManagerFragment_ViewBinding(QunManagerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type there.
    target.mRecyclerViewIco = Utils.findRequiredViewAsType(source, IdRes.select_member_manager, "field 'mRecyclerViewIco'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, IdRes.top_manager, "field 'topBar'", TopBackBar.class);
  }

  @Override
  public void unbind() {
    QunManagerFragment target = this.target;
    // Target is nulled just below, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewIco = null;
    target.topBar = null;
  }
}
