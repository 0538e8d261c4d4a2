/*
 * Binds WalletXfzDetailActivity to its layout. The constructor assigns twenty views that have no
 * listener and ten clickable views, including the back arrow. Each clickable view gets a debounced
 * listener that forwards to target.onViewClicked, so the activity switches on the view id for
 * every action, going back included. The clickable views are also kept in viewXxx fields so unbind
 * can detach their listeners after clearing all thirty activity fields. unbind works only once; a
 * second call throws.
 */
package com.app.my.wallet.walletdetail;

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
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;

/**
 * Binds the views of WalletXfzDetailActivity and sends clicks on its tabs and buttons to onViewClicked.
 */
public class WalletXfzDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which lets a repeated unbind be
   * detected.
   */
  public WalletXfzDetailActivity target;
  /**
   * These viewXxx fields hold the ten clickable views only so unbind can remove their listeners.
   * Every one of them also has a matching activity field.
   */
  public View viewWalletChangeIn;
  public View viewWalletChangeOut;
  public View viewWalletHistoryAll;
  public View viewGoumai;
  public View viewBtchongzhi;
  public View viewZhuanru;
  public View viewZhuanchu;
  public View viewTixian;
  public View viewDuihuan;
  public View viewIvBack;

  public WalletXfzDetailActivity_ViewBinding(final WalletXfzDetailActivity target, View source) {
    this.target = target;

    View view;
    // Non-clickable views are found and cast in one call. A missing id or a wrong view type makes
    // ButterKnife throw here, so the layout must contain all of them.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llShoppingVoucher = Utils.findRequiredViewAsType(source, R.id.ll_shopping_voucher, "field 'llShoppingVoucher'", LinearLayout.class);
    target.llDm = Utils.findRequiredViewAsType(source, R.id.ll_dm, "field 'llDm'", LinearLayout.class);
    target.tvShoppingVoucher = Utils.findRequiredViewAsType(source, R.id.tv_shopping_voucher, "field 'tvShoppingVoucher'", TextView.class);
    target.tvDm = Utils.findRequiredViewAsType(source, R.id.tv_dm, "field 'tvDm'", TextView.class);
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'", LinearLayout.class);
    target.refreshViews = Utils.findRequiredViewAsType(source, R.id.refresh_views, "field 'refreshViews'", PullToRefreshLayout.class);
    // The xiaofei pair and the feixiaofei pair are bound as plain View, so the activity may only
    // use methods common to every view on them.
    target.xiaofei = Utils.findRequiredViewAsType(source, R.id.xiaofei, "field 'xiaofei'", View.class);
    target.xiaofei_view = Utils.findRequiredViewAsType(source, R.id.xiaofei_view, "field 'xiaofei_view'", View.class);
    target.feixiaofei = Utils.findRequiredViewAsType(source, R.id.feixiaofei, "field 'feixiaofei'", View.class);
    target.feixiaofei_view = Utils.findRequiredViewAsType(source, R.id.feixiaofei_view, "field 'feixiaofei_view'", View.class);
    target.xiaofei_title = Utils.findRequiredViewAsType(source, R.id.xiaofei_title, "field 'xiaofei_title'", TextView.class);
    target.feixiaofei_title = Utils.findRequiredViewAsType(source, R.id.feixiaofei_title, "field 'feixiaofei_title'", TextView.class);
    // The balance is a CountView, not a TextView, so code that writes it must use CountView's API.
    target.yue = Utils.findRequiredViewAsType(source, R.id.yue, "field 'yue'", CountView.class);
    target.yueTitle = Utils.findRequiredViewAsType(source, R.id.yue_title, "field 'yueTitle'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.walletLin = Utils.findRequiredViewAsType(source, R.id.wallet_lin, "field 'walletLin'", RelativeLayout.class);
    // A NoScrollListView, so history rows are laid out inside the scrolling page rather than in a
    // separately scrolling list.
    target.walletHistoryList = Utils.findRequiredViewAsType(source, R.id.wallet_history_list, "field 'walletHistoryList'", NoScrollListView.class);
    target.walletCoinLin = Utils.findRequiredViewAsType(source, R.id.wallet_coin_lin, "field 'walletCoinLin'", LinearLayout.class);
    // Clickable views are found once and cast once, so the same instance gets the field, the
    // listener and the stored reference.
    view = Utils.findRequiredView(source, R.id.wallet_change_in, "field 'walletChangeIn' and method 'onViewClicked'");
    target.walletChangeIn = Utils.castView(view, R.id.wallet_change_in, "field 'walletChangeIn'", TextView.class);
    viewWalletChangeIn = view;
    // ButterKnife's debouncing ignores a quick second click, on this or any other debounced view,
    // until the main thread re-enables clicks, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_change_out, "field 'walletChangeOut' and method 'onViewClicked'");
    target.walletChangeOut = Utils.castView(view, R.id.wallet_change_out, "field 'walletChangeOut'", TextView.class);
    viewWalletChangeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_history_all, "field 'walletHistoryAll' and method 'onViewClicked'");
    target.walletHistoryAll = Utils.castView(view, R.id.wallet_history_all, "field 'walletHistoryAll'", TextView.class);
    viewWalletHistoryAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // goumai, zhuanru, zhuanchu and duihuan are LinearLayout rows, while the other clickable views
    // are TextViews. Their casts differ, but they all go to the same handler.
    view = Utils.findRequiredView(source, R.id.goumai, "field 'goumai' and method 'onViewClicked'");
    target.goumai = Utils.castView(view, R.id.goumai, "field 'goumai'", LinearLayout.class);
    viewGoumai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btChongZhi, "field 'btChongZhi' and method 'onViewClicked'");
    target.btChongZhi = Utils.castView(view, R.id.btChongZhi, "field 'btChongZhi'", TextView.class);
    viewBtchongzhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanru, "field 'zhuanru' and method 'onViewClicked'");
    target.zhuanru = Utils.castView(view, R.id.zhuanru, "field 'zhuanru'", LinearLayout.class);
    viewZhuanru = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuanchu, "field 'zhuanchu' and method 'onViewClicked'");
    target.zhuanchu = Utils.castView(view, R.id.zhuanchu, "field 'zhuanchu'", LinearLayout.class);
    viewZhuanchu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian, "field 'tixian' and method 'onViewClicked'");
    target.tixian = Utils.castView(view, R.id.tixian, "field 'tixian'", TextView.class);
    viewTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duihuan, "field 'duihuan' and method 'onViewClicked'");
    target.duihuan = Utils.castView(view, R.id.duihuan, "field 'duihuan'", LinearLayout.class);
    viewDuihuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow is also sent to onViewClicked, so leaving the screen depends on that method
    // handling the iv_back id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletXfzDetailActivity target = this.target;
    // Throws on a repeated call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so the binder drops the activity even while the
    // clears below use the local reference.
    this.target = null;

    // Clears all thirty fields set by the constructor, both clickable and non-clickable, so the
    // activity holds no views after unbinding.
    target.ivBack = null;
    target.titleBar = null;
    target.tvTitle = null;
    target.llShoppingVoucher = null;
    target.llDm = null;
    target.tixian = null;
    target.tvShoppingVoucher = null;
    target.tvDm = null;
    target.duihuan = null;
    target.btChongZhi = null;
    target.bottomLin = null;
    target.refreshViews = null;
    target.xiaofei = null;
    target.xiaofei_view = null;
    target.feixiaofei = null;
    target.feixiaofei_view = null;
    target.xiaofei_title = null;
    target.feixiaofei_title = null;
    target.yue = null;
    target.yueTitle = null;
    target.topView = null;
    target.walletLin = null;
    target.walletHistoryAll = null;
    target.walletChangeIn = null;
    target.walletChangeOut = null;
    target.zhuanru = null;
    target.zhuanchu = null;
    target.walletHistoryList = null;
    target.walletCoinLin = null;
    target.goumai = null;

    // Listeners are removed through the stored views because the activity fields are already null
    // by this point.
    viewWalletChangeIn.setOnClickListener(null);
    viewWalletChangeIn = null;

    viewWalletChangeOut.setOnClickListener(null);
    viewWalletChangeOut = null;

    viewWalletHistoryAll.setOnClickListener(null);
    viewWalletHistoryAll = null;

    viewGoumai.setOnClickListener(null);
    viewGoumai = null;

    viewBtchongzhi.setOnClickListener(null);
    viewBtchongzhi = null;

    viewZhuanru.setOnClickListener(null);
    viewZhuanru = null;

    viewZhuanchu.setOnClickListener(null);
    viewZhuanchu = null;

    viewTixian.setOnClickListener(null);
    viewTixian = null;

    viewDuihuan.setOnClickListener(null);
    viewDuihuan = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
