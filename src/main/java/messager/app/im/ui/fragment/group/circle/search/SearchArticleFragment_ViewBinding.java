/*
 * Binds the title bar and search field of SearchArticleFragment from its inflated view by resource
 * id, and unbind clears them again.
 */
package messager.app.im.ui.fragment.group.circle.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.TopBackBar;

import messager.app.R;

public class SearchArticleFragment_ViewBinding implements Unbinder {
  public SearchArticleFragment target;

  public SearchArticleFragment_ViewBinding(SearchArticleFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TopBackBar.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'mSearchText'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchArticleFragment target = this.target;
    // Because target is nulled on the first unbind, a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mSearchText = null;
  }
}
