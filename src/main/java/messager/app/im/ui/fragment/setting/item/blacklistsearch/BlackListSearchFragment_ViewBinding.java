/*
 * Binds the blacklist search fragment's view fields to views found in its inflated layout, and
 * clears them again on unbind. The constructor looks up each view by its ViewIds id and assigns it
 * straight into the fragment's public fields. unbind nulls those same fields so the fragment no
 * longer holds the views. One instance serves one fragment, and unbind may run only once.
 */
package messager.app.im.ui.fragment.setting.item.blacklistsearch;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.kit.ViewIds;

public class BlackListSearchFragment_ViewBinding implements Unbinder {
  public BlackListSearchFragment target;

  public BlackListSearchFragment_ViewBinding(BlackListSearchFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the quoted field name appears in that error.
    target.mBlackSearchBack = Utils.findRequiredViewAsType(source, ViewIds.black_search_back, "field 'mBlackSearchBack'", ImageView.class);
    target.mBlackSearchButton = Utils.findRequiredViewAsType(source, ViewIds.black_search_button, "field 'mBlackSearchButton'", Button.class);
    target.mSearchContent = Utils.findRequiredViewAsType(source, ViewIds.black_search_content, "field 'mSearchContent'", EditText.class);
    target.mBlackSearchSearchText = Utils.findRequiredViewAsType(source, ViewIds.black_search_searchText, "field 'mBlackSearchSearchText'", TextView.class);
    target.mBlackOnlineSearch = Utils.findRequiredViewAsType(source, ViewIds.black_online_search, "field 'mBlackOnlineSearch'", LinearLayout.class);
    // The separator line is looked up as a plain View, so only its presence is checked, not its
    // type.
    target.mBlackSearchLine = Utils.findRequiredView(source, ViewIds.black_search_line, "field 'mBlackSearchLine'");
    target.mBlackSearchList = Utils.findRequiredViewAsType(source, ViewIds.black_search_list, "field 'mBlackSearchList'", ListView.class);
    target.mBlackSearchEmpty = Utils.findRequiredViewAsType(source, ViewIds.black_search_empty, "field 'mBlackSearchEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    BlackListSearchFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlackSearchBack = null;
    target.mBlackSearchButton = null;
    target.mSearchContent = null;
    target.mBlackSearchSearchText = null;
    target.mBlackOnlineSearch = null;
    target.mBlackSearchLine = null;
    target.mBlackSearchList = null;
    target.mBlackSearchEmpty = null;
  }
}
