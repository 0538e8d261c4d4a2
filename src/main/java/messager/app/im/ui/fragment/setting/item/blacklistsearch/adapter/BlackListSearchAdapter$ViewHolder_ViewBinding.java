/*
 * Binds the four views of one blacklist search row into a ViewHolder and nulls them on unbind. The
 * constructor looks up each view by its ViewIds id in the row view. unbind clears target first, so
 * a repeated call throws instead of clearing the fields twice.
 */
package messager.app.im.ui.fragment.setting.item.blacklistsearch.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

import im.kit.ViewIds;

public class BlackListSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BlackListSearchAdapter.ViewHolder target;

  public BlackListSearchAdapter$ViewHolder_ViewBinding(BlackListSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view or one of the wrong type throws an error that names the field.
    target.mRivSearchListItemIco = Utils.findRequiredViewAsType(source, ViewIds.riv_search_list_item_ico, "field 'mRivSearchListItemIco'", RoundImageView.class);
    target.mTvSearchListItemName = Utils.findRequiredViewAsType(source, ViewIds.tv_search_list_item_name, "field 'mTvSearchListItemName'", TextView.class);
    target.mTvSearchItemContent = Utils.findRequiredViewAsType(source, ViewIds.tv_search_item_content, "field 'mTvSearchItemContent'", TextView.class);
    target.mRlSearchlistParent = Utils.findRequiredViewAsType(source, ViewIds.rl_searchlist_parent, "field 'mRlSearchlistParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BlackListSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRivSearchListItemIco = null;
    target.mTvSearchListItemName = null;
    target.mTvSearchItemContent = null;
    target.mRlSearchlistParent = null;
  }
}
