/*
 * Binds RuleFragment's two view fields to the views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package messager.app.im.ui.fragment.rules;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import chat.module.IdRes;

public class RuleFragment_ViewBinding implements Unbinder {
  public RuleFragment target;

  public RuleFragment_ViewBinding(RuleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails here.
    target.mRulesTopbar = Utils.findRequiredViewAsType(source, IdRes.rules_topbar, "field 'mRulesTopbar'", TopBackBar.class);
    target.mRulesContainer = Utils.findRequiredViewAsType(source, IdRes.rules_container, "field 'mRulesContainer'", WebView.class);
  }

  @Override
  public void unbind() {
    RuleFragment target = this.target;
    // unbind works only once; after it, target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRulesTopbar = null;
    target.mRulesContainer = null;
  }
}
