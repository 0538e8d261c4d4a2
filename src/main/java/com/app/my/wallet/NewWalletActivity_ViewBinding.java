/*
 * Connects the wallet screen's layout views to fields of NewWalletActivity and routes taps on
 * seven of those views to its onClick. The constructor does all the lookup work against the given
 * root view. It stores each found view in the activity and keeps its own references only to the
 * clickable views. unbind later reverses both, clearing the activity's fields and detaching the
 * listeners. The constructor must run before the activity reads those fields, and unbind may run
 * only once per binding object.
 */
package com.app.my.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youlaishop.app.R;

import common.app.ui.view.CountView;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;

/**
 * A binding object is created per activity instance; once its constructor returns, every activity
 * field it sets holds a non-null view of the required type.
 */
public class NewWalletActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that is how a repeated
     * unbind is detected.
     */
    public NewWalletActivity target;
    /**
     * Each view* field holds a clickable view so unbind can remove its listener. Five of these
     * seven views are never stored in the activity, so this is the only reference the binding
     * keeps to them.
     */
    public View viewGerenshoukuan;
    public View viewDianzitihuoquan;
    public View viewZhanghuchongzhi;
    public View viewHuikuanguanli;
    public View viewChongzhimima;
    public View viewBangdingyinhangka;
    public View viewZhanghuzhuanzhang;

    /**
     * Searches the tree under view for each id, so every id used here must exist in that layout; a
     * lookup that finds nothing throws instead of leaving the field null. The final string
     * argument only feeds that exception's message, naming the field or method that needed the
     * view.
     */
    public NewWalletActivity_ViewBinding(final NewWalletActivity newWalletActivity, View view) {
        this.target = newWalletActivity;
        // Looked up as a plain View first, because the same view serves both the dianzitihuoquan
        // field and a click handler.
        View findRequiredView = Utils.findRequiredView(view, R.id.dianzitihuoquan, "field 'dianzitihuoquan' and method 'onClick'");
        // castView throws if the view under this id is not a RelativeLayout, so changing that
        // element's type in the layout means changing this class as well.
        newWalletActivity.dianzitihuoquan = Utils.castView(findRequiredView, R.id.dianzitihuoquan, "field 'dianzitihuoquan'", RelativeLayout.class);
        this.viewDianzitihuoquan = findRequiredView;
        // DebouncingOnClickListener passes a click to doClick only when no other debounced click
        // is pending, so a fast double tap reaches onClick once. Every listener forwards the
        // tapped view, so onClick has to tell the seven views apart by their ids.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newWalletActivity.onClick(view2);
            }
        });
        // findRequiredViewAsType combines lookup and cast; these fields are bound for display only
        // and get no listener.
        newWalletActivity.yue = Utils.findRequiredViewAsType(view, R.id.yue, "field 'yue'", CountView.class);
        newWalletActivity.mGridView = Utils.findRequiredViewAsType(view, R.id.wallet_conf, "field 'mGridView'", NoScrollGridView.class);
        newWalletActivity.topView = Utils.findRequiredViewAsType(view, R.id.top_view, "field 'topView'", LinearLayout.class);
        newWalletActivity.back = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'back'", ImageView.class);
        newWalletActivity.title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'title'", TextView.class);
        newWalletActivity.walletItemOneTitle = Utils.findRequiredViewAsType(view, R.id.wallet_item_one_title, "field 'walletItemOneTitle'", TextView.class);
        newWalletActivity.walletItemOne = Utils.findRequiredViewAsType(view, R.id.wallet_item_one, "field 'walletItemOne'", CountView.class);
        newWalletActivity.walletNum3 = Utils.findRequiredViewAsType(view, R.id.wallet_num_3, "field 'walletNum3'", NoScrollGridView.class);
        // The walletNum4 views come in three numbered sets of logo, name, yue and yue_xiaoshu, and
        // each set is bound field by field in the same order.
        newWalletActivity.walletNum4Walletlogo1 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_walletlogo1, "field 'walletNum4Walletlogo1'", ImageView.class);
        newWalletActivity.walletNum4Walletname1 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_walletname1, "field 'walletNum4Walletname1'", TextView.class);
        newWalletActivity.walletNum4Yue1 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_yue1, "field 'walletNum4Yue1'", TextView.class);
        newWalletActivity.walletNum4YueXiaoshu1 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_yue_xiaoshu1, "field 'walletNum4YueXiaoshu1'", TextView.class);
        newWalletActivity.walletNum4Walletlogo2 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_walletlogo2, "field 'walletNum4Walletlogo2'", ImageView.class);
        newWalletActivity.walletNum4Walletname2 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_walletname2, "field 'walletNum4Walletname2'", TextView.class);
        newWalletActivity.walletNum4Yue2 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_yue2, "field 'walletNum4Yue2'", TextView.class);
        newWalletActivity.walletNum4YueXiaoshu2 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_yue_xiaoshu2, "field 'walletNum4YueXiaoshu2'", TextView.class);
        newWalletActivity.walletNum4Walletlogo3 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_walletlogo3, "field 'walletNum4Walletlogo3'", ImageView.class);
        newWalletActivity.walletNum4Walletname3 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_walletname3, "field 'walletNum4Walletname3'", TextView.class);
        newWalletActivity.walletNum4Yue3 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_yue3, "field 'walletNum4Yue3'", TextView.class);
        newWalletActivity.walletNum4YueXiaoshu3 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_yue_xiaoshu3, "field 'walletNum4YueXiaoshu3'", TextView.class);
        newWalletActivity.walletNum4 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4, "field 'walletNum4'", LinearLayout.class);
        newWalletActivity.yueName = Utils.findRequiredViewAsType(view, R.id.yue_name, "field 'yueName'", TextView.class);
        newWalletActivity.walletNum4WalletLin = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_wallet_lin, "field 'walletNum4WalletLin'", LinearLayout.class);
        newWalletActivity.walletNum4WalletLin2 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_wallet_lin2, "field 'walletNum4WalletLin2'", LinearLayout.class);
        newWalletActivity.walletNum4WalletLin3 = Utils.findRequiredViewAsType(view, R.id.wallet_num_4_wallet_lin3, "field 'walletNum4WalletLin3'", LinearLayout.class);
        newWalletActivity.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        newWalletActivity.refreshViews = Utils.findRequiredViewAsType(view, R.id.refresh_views, "field 'refreshViews'", PullToRefreshLayout.class);
        newWalletActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", PullableScrollView.class);
        // gerenshoukuan is kept as an untyped View, so the activity field accepts whatever element
        // the layout uses for this id.
        View findRequiredView1 = Utils.findRequiredView(view, R.id.gerenshoukuan, "field 'gerenshoukuan' and method 'onClick'");
        newWalletActivity.gerenshoukuan = findRequiredView1;
        this.viewGerenshoukuan = findRequiredView1;
        findRequiredView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newWalletActivity.onClick(view2);
            }
        });
        // From here on, views are bound only as click targets, and the activity keeps no field for
        // them.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.zhanghuchongzhi, "method 'onClick'");
        this.viewZhanghuchongzhi = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newWalletActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.zhanghuzhuanzhang, "method 'onClick'");
        this.viewZhanghuzhuanzhang = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newWalletActivity.onClick(view2);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.huikuanguanli, "method 'onClick'");
        this.viewHuikuanguanli = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newWalletActivity.onClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.bangdingyinhangka, "method 'onClick'");
        this.viewBangdingyinhangka = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newWalletActivity.onClick(view2);
            }
        });
        View findRequiredView6 = Utils.findRequiredView(view, R.id.chongzhimima, "method 'onClick'");
        this.viewChongzhimima = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view2) {
                newWalletActivity.onClick(view2);
            }
        });
    }

    /**
     * Clears everything the constructor set, so the activity no longer holds its views after
     * teardown.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        NewWalletActivity newWalletActivity = this.target;
        if (newWalletActivity != null) {
            // The target is cleared first, so a second unbind call finds null and throws instead
            // of clearing again.
            this.target = null;
            newWalletActivity.dianzitihuoquan = null;
            newWalletActivity.yue = null;
            newWalletActivity.mGridView = null;
            newWalletActivity.topView = null;
            newWalletActivity.back = null;
            newWalletActivity.title = null;
            newWalletActivity.walletItemOneTitle = null;
            newWalletActivity.walletItemOne = null;
            newWalletActivity.walletNum3 = null;
            newWalletActivity.walletNum4Walletlogo1 = null;
            newWalletActivity.walletNum4Walletname1 = null;
            newWalletActivity.walletNum4Yue1 = null;
            newWalletActivity.walletNum4YueXiaoshu1 = null;
            newWalletActivity.walletNum4Walletlogo2 = null;
            newWalletActivity.walletNum4Walletname2 = null;
            newWalletActivity.walletNum4Yue2 = null;
            newWalletActivity.walletNum4YueXiaoshu2 = null;
            newWalletActivity.walletNum4Walletlogo3 = null;
            newWalletActivity.walletNum4Walletname3 = null;
            newWalletActivity.walletNum4Yue3 = null;
            newWalletActivity.walletNum4YueXiaoshu3 = null;
            newWalletActivity.walletNum4 = null;
            newWalletActivity.yueName = null;
            newWalletActivity.walletNum4WalletLin = null;
            newWalletActivity.walletNum4WalletLin2 = null;
            newWalletActivity.walletNum4WalletLin3 = null;
            newWalletActivity.titleBar = null;
            newWalletActivity.refreshViews = null;
            newWalletActivity.scrollView = null;
            newWalletActivity.gerenshoukuan = null;
            // Listeners are also removed from the views themselves, because each listener holds
            // the activity, and a view still referenced elsewhere would keep it reachable.
            this.viewDianzitihuoquan.setOnClickListener(null);
            this.viewDianzitihuoquan = null;
            this.viewGerenshoukuan.setOnClickListener(null);
            this.viewGerenshoukuan = null;
            this.viewZhanghuchongzhi.setOnClickListener(null);
            this.viewZhanghuchongzhi = null;
            this.viewZhanghuzhuanzhang.setOnClickListener(null);
            this.viewZhanghuzhuanzhang = null;
            this.viewHuikuanguanli.setOnClickListener(null);
            this.viewHuikuanguanli = null;
            this.viewBangdingyinhangka.setOnClickListener(null);
            this.viewBangdingyinhangka = null;
            this.viewChongzhimima.setOnClickListener(null);
            this.viewChongzhimima = null;
            return;
        }
        // Reached only when target is already null, which means unbind has already run.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
