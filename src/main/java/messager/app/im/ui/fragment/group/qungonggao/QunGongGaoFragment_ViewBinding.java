/*
 * Connects the announcement fragment's three fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package messager.app.im.ui.fragment.group.qungonggao;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

import im.app.IdRes;

/**
 *
 *    群公告（群管理 ）
 */
public class QunGongGaoFragment_ViewBinding implements Unbinder {
  public QunGongGaoFragment target;

  public QunGongGaoFragment_ViewBinding(QunGongGaoFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.qungonggao = Utils.findRequiredViewAsType(source, IdRes.edit_qungonggao, "field 'qungonggao'", EditText.class);
    target.reedit = Utils.findRequiredViewAsType(source, IdRes.editable, "field 'reedit'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'topBar'", TitleBarView.class);

  }

  @Override
  public void unbind() {
    QunGongGaoFragment target = this.target;
    // Unbinding is allowed once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qungonggao = null;
    target.reedit = null;
    target.topBar = null;

  }
}
