/*
 * Wires SearchFragment's view fields to views found by id in the inflated layout, and clears them
 * again on unbind. ButterKnife.bind in onCreateView builds it, and the returned Unbinder is kept
 * as mUnbinder.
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

import chat.kit.IdRes;

public class SearchFragment_ViewBinding implements Unbinder {
    public SearchFragment target;

    /**
     * Each lookup throws if its id is missing from the layout, and the typed lookups also check
     * the view's class.
     */
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.mSearchBack = Utils.findRequiredView(source, IdRes.search_back, "field 'mSearchBack'");
        target.mSearchButton = Utils.findRequiredViewAsType(source, IdRes.xsearch_button, "field 'mSearchButton'", Button.class);
        target.mSearchContent = Utils.findRequiredViewAsType(source, IdRes.search_content, "field 'mSearchContent'", EditText.class);
        target.mSearchEmpty = Utils.findRequiredViewAsType(source, IdRes.search_empty, "field 'mSearchEmpty'", TextView.class);
        target.mSearchList = Utils.findRequiredViewAsType(source, IdRes.search_list, "field 'mSearchList'", ListView.class);
        target.mSearchSearchText = Utils.findRequiredViewAsType(source, IdRes.search_searchText, "field 'mSearchSearchText'", TextView.class);
        target.mOnlineSearch = Utils.findRequiredViewAsType(source, IdRes.online_search, "field 'mOnlineSearch'", LinearLayout.class);
        target.mSearchLine = Utils.findRequiredView(source, IdRes.search_line, "field 'mSearchLine'");
    }

    @Override
    public void unbind() {
        SearchFragment target = this.target;
        if (target == null) {
            // A second unbind call fails here because target was already set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail fast, before the fields are
        // nulled.
        this.target = null;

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
