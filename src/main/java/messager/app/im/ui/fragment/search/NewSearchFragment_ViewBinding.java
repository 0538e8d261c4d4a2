/*
 * Binds NewSearchFragment's eight view fields to the views with the matching ids in the inflated
 * layout, and sets them all back to null on unbind. Each lookup throws if its id is missing or the
 * view has the wrong type, so the layout must contain every one of them.
 */
package messager.app.im.ui.fragment.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import chat.module.IdRes;

public class NewSearchFragment_ViewBinding implements Unbinder {
  public NewSearchFragment target;

  public NewSearchFragment_ViewBinding(NewSearchFragment target, View source) {
    this.target = target;

    target.mSearchBack = Utils.findRequiredViewAsType(source, IdRes.search_back, "field 'mSearchBack'", TextView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, IdRes.xsearch_button, "field 'mSearchButton'", Button.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, IdRes.search_content, "field 'mSearchContent'", EditText.class);
    target.mSearchEmpty = Utils.findRequiredViewAsType(source, IdRes.search_empty, "field 'mSearchEmpty'", TextView.class);
    target.mSearchList = Utils.findRequiredViewAsType(source, IdRes.search_list, "field 'mSearchList'", ListView.class);
    target.mSearchSearchText = Utils.findRequiredViewAsType(source, IdRes.search_searchText, "field 'mSearchSearchText'", TextView.class);
    target.mOnlineSearch = Utils.findRequiredViewAsType(source, IdRes.online_search, "field 'mOnlineSearch'", LinearLayout.class);
    // findRequiredView is used without a type check because mSearchLine is declared as a plain
    // View.
    target.mSearchLine = Utils.findRequiredView(source, IdRes.search_line, "field 'mSearchLine'");
  }

  @Override
  public void unbind() {
    NewSearchFragment target = this.target;
    // unbind may run only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old view tree after unbind.
    target.mSearchBack = null;
    target.mSearchButton = null;
    target.mSearchContent = null;
    target.mSearchEmpty = null;
    target.mSearchList = null;
    target.mSearchSearchText = null;
    target.mOnlineSearch = null;
    target.mSearchLine = null;
  }
}
