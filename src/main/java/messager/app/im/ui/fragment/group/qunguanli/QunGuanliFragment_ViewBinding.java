/*
 * Connects the group management fragment's two menu rows and title bar to views found by id, and
 * clears those fields when unbound.
 */
package messager.app.im.ui.fragment.group.qunguanli;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

import im.app.IdRes;

/**
 *
 *    群管理（群聊 ）
 */
public class QunGuanliFragment_ViewBinding implements Unbinder {
  public QunGuanliFragment target;

  public QunGuanliFragment_ViewBinding(QunGuanliFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail with an error naming the field.
    target.qzzr = Utils.findRequiredViewAsType(source, IdRes.qzzr, "field 'qzzr'", RelativeLayout.class);
    target.qgliyuan = Utils.findRequiredViewAsType(source, IdRes.qgliyuan, "field 'qgliyuan'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, IdRes.top_qunguanli, "field 'topBar'", TitleBarView.class);
  }

  @Override
  public void unbind() {
    QunGuanliFragment target = this.target;
    // Only one unbind is allowed; calling it again throws because the target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qzzr = null;
    target.qgliyuan = null;
    target.topBar = null;
  }
}
