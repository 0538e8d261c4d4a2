/*
 * Fills the four view fields of WalletOtherListActivity from its layout and clears them again on
 * unbind; no click handlers are bound here.
 */
package com.app.my.wallet.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

public class WalletOtherListActivity_ViewBinding implements Unbinder {
    public WalletOtherListActivity activity;

    /**
     * Each lookup throws if the id is missing under view or the found view has another type, so
     * all four fields are non-null afterwards.
     */
    public WalletOtherListActivity_ViewBinding(WalletOtherListActivity walletOtherListActivity, View view) {
        this.activity = walletOtherListActivity;
        walletOtherListActivity.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_title_back, "field 'ivBack'", ImageView.class);
        walletOtherListActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title_middle, "field 'tvTitle'", TextView.class);
        walletOtherListActivity.listView = Utils.findRequiredViewAsType(view, R.id.list_view, "field 'listView'", PullableListView.class);
        walletOtherListActivity.refreshViews = Utils.findRequiredViewAsType(view, R.id.refresh_views, "field 'refreshViews'", PullToRefreshLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        WalletOtherListActivity walletOtherListActivity = this.activity;
        if (walletOtherListActivity != null) {
            // Nulling activity first makes a second unbind reach the throw below rather than clear
            // the fields twice.
            this.activity = null;
            walletOtherListActivity.ivBack = null;
            walletOtherListActivity.tvTitle = null;
            walletOtherListActivity.listView = null;
            walletOtherListActivity.refreshViews = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
