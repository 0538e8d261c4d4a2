/*
 * Binds the top bar and list of HistoryFragment by id from a root view, and unbind clears both
 * fields again. Each lookup fails if its id is missing from the root or the view has another type.
 */
package com.app.base.fragment.me.history;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.base.view.TopBackBar;

public class HistoryFragment_ViewBinding implements Unbinder {
  public HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.mHistoryTopbar = Utils.findRequiredViewAsType(source, R.id.history_topbar, "field 'mHistoryTopbar'", TopBackBar.class);
    target.mHistoryLs = Utils.findRequiredViewAsType(source, R.id.history_ls, "field 'mHistoryLs'", ListView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // unbind can succeed only once, because target is nulled just below; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryTopbar = null;
    target.mHistoryLs = null;
  }
}
