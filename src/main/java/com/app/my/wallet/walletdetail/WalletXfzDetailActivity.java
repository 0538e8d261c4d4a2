/*
 * Shows a wallet's balance totals and a paged transaction history, with two tabs that switch
 * `coinSymbol` between "xfmoney" and "fxfmoney" and three filters for all, incoming and outgoing
 * records. A pull-to-refresh, tab or filter action sets `page` and `numType` and then calls
 * `initData`. `initData` fetches history through `DataRepository`; its callback repaints the
 * totals, shows or hides the recharge and cash-out controls, and appends rows to `historyList`,
 * which backs the list adapter. `coinSymbol`, `walletTitle` and `walletType` are forwarded to the
 * transfer, recharge and withdrawal screens. Cash-out actions first pass `checkApproveStatus`,
 * which caches an approved result. For wallet type 1, `initData` also loads coin info so the
 * receive button can show an address QR dialog. `initView` must run before `initData`, because it
 * creates the adapter and the loading dialog that the callback uses.
 */
package com.app.my.wallet.walletdetail;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.model.DataRepository;
import com.app.my.Recharge;
import com.app.my.TransferAccounts;
import com.app.my.Wallet;
import com.app.my.Withdrawals;
import com.app.my.adapter.WalletHistoryXfzNewAdapter;
import com.app.my.beans.WalletCoinInfoBean;
import com.app.pojo.WalletHistory;
import com.youlaishop.app.R;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.bean.Result;
import common.app.im.pojo.UserInfo;
import common.app.mvvm.base.BaseActivity;
import common.app.pojo.ResultList;
import common.app.ui.view.CountView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;

import com.google.gson.Gson;

import base.app.widget.dialog.LoadingDialog;
import app.core.framework.network.rx.observer.ResponseObserver;
import app.media.ScreenUtils;
import app.core2.widget.toast.ToastUtils;
import base.core.ui.dialog.ConfirmDialog;
import app.core2.base.net.rx.api.WalletService;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Screen state lives in public fields that the click handlers and the network callbacks both read
 * and write on the same instance.
 */
public class WalletXfzDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.title_bar)
    public RelativeLayout titleBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ll_shopping_voucher)
    public LinearLayout llShoppingVoucher;
    @BindView(R.id.ll_dm)
    public LinearLayout llDm;
    @BindView(R.id.tixian)
    public TextView tixian;
    @BindView(R.id.tv_shopping_voucher)
    public TextView tvShoppingVoucher;
    @BindView(R.id.tv_dm)
    public TextView tvDm;
    @BindView(R.id.duihuan)
    public LinearLayout duihuan;
    @BindView(R.id.btChongZhi)
    public TextView btChongZhi;
    @BindView(R.id.bottom_lin)
    public LinearLayout bottomLin;
    public WalletHistoryXfzNewAdapter historyAdapter;
    public List<WalletHistory.History> historyList = new ArrayList<WalletHistory.History>();
    @BindView(R.id.refresh_views)
    public PullToRefreshLayout refreshViews;

    /**
     * Starts at -1, meaning no status is known yet. `checkApproveStatus` overwrites it from the
     * server, and only the value 1 is reused without asking again.
     */
    public int approveStatus = -1;
    /**
     * Starts with the same value that the `xiaofei` tab assigns.
     */
    public String coinSymbol = "xfmoney";
    public View noDataView;
    @BindView(R.id.xiaofei)
    public View xiaofei;
    @BindView(R.id.xiaofei_view)
    public View xiaofei_view;
    @BindView(R.id.feixiaofei)
    public View feixiaofei;
    @BindView(R.id.feixiaofei_view)
    public View feixiaofei_view;

    @BindView(R.id.xiaofei_title)
    public TextView xiaofei_title;
    @BindView(R.id.feixiaofei_title)
    public TextView feixiaofei_title;
    @BindView(R.id.yue)
    public CountView yue;
    @BindView(R.id.yue_title)
    public TextView yueTitle;
    @BindView(R.id.top_view)
    public RelativeLayout topView;
    /**
     * Reused by every navigation handler: each one builds a new Intent here and then starts it.
     */
    public Intent intent;
    public String walletTitle = null;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_wallet_xfz_detail;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this);
        noDataView = findViewById(R.id.nodata);
        // On every SDK level except 22, makes the status bar transparent and pads the title bar
        // down by the status-bar height so the title is not drawn under it.
        if (android.os.Build.VERSION.SDK_INT != 22) {
            ScreenUtils.setStatusBarTransparent(this);
            int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
            titleBar.setPadding(0, statusBarHeight, 0, 0);
        }
        walletTitle = getIntent().getStringExtra("wallet_title");
        if (walletTitle != null) {
            tvTitle.setText(walletTitle + getString(R.string.wallet_change_title));
        }
        // Read from the "type" extra, defaulting to 0. Value 0 drives the `wallet_lin` visibility
        // rules in `initData`; value 1 shows the coin panel and triggers `loadCoinInfo`.
        walletType = getIntent().getIntExtra("type", 0);
        loadingDialog = new LoadingDialog(this, getResources().getString(R.string.hold_on));
        historyAdapter = new WalletHistoryXfzNewAdapter(this, historyList);
        walletHistoryList.setAdapter(historyAdapter);
        // A pull refresh resets `page` to 1, which makes `initData` clear the list. Load-more
        // increments `page`, so the response is appended to the existing rows.
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout refreshView) {
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout refreshView) {
                page++;
                initData();
            }
        });
        // The transfer screen receives the currently selected coin symbol and the title, so it
        // follows whichever tab is active.
        findViewById(R.id.zhuanzhang_view).setOnClickListener(view1 -> {
            intent = new Intent(WalletXfzDetailActivity.this, TransferAccounts.class);
            intent.putExtra("wallet_type", coinSymbol);
            intent.putExtra("wallet_title", walletTitle);
            startActivity(intent);
        });

        // Each tab bolds its own title and shows its underline, un-highlights the other tab, and
        // reloads from page 1 with the new `coinSymbol`.
        xiaofei.setOnClickListener(view1 -> {
            coinSymbol = "xfmoney";
            xiaofei_title.setTypeface(Typeface.DEFAULT_BOLD);
            xiaofei_view.setVisibility(View.VISIBLE);

            feixiaofei_title.setTypeface(Typeface.DEFAULT);
            feixiaofei_view.setVisibility(View.INVISIBLE);
            page = 1;
            initData();
        });
        feixiaofei.setOnClickListener(view1 -> {
            coinSymbol = "fxfmoney";
            feixiaofei_title.setTypeface(Typeface.DEFAULT_BOLD);
            feixiaofei_view.setVisibility(View.VISIBLE);

            xiaofei_title.setTypeface(Typeface.DEFAULT);
            xiaofei_view.setVisibility(View.INVISIBLE);
            page = 1;
            initData();
        });
    }

    // 交易记录筛选
    public String numType = null;
    /**
     * One-based page index. Page 1 replaces the list; any higher page appends to it.
     */
    public int page = 1;
    @BindView(R.id.wallet_lin)
    public RelativeLayout walletLin;
    @BindView(R.id.wallet_history_all)
    public TextView walletHistoryAll;
    @BindView(R.id.wallet_change_in)
    public TextView walletChangeIn;
    @BindView(R.id.wallet_change_out)
    public TextView walletChangeOut;
    @BindView(R.id.zhuanru)
    public LinearLayout zhuanru;
    @BindView(R.id.zhuanchu)
    public LinearLayout zhuanchu;

    @Override
    public void initData() {
        super.initData();
        // A null `numType` (the "all" filter) is still sent, as an empty string, by `buildParams`.
        // For example, `numType` null and `page` 3 give {numtype: "", page: "3"}.
        String[] keys = new String[] {"numtype", "page"};
        String[] values = new String[] {numType, String.valueOf(page)};
        Map params = buildParams(keys, values);

        dataRepository.getXfzHistory(params, result -> {
            // Dismisses the shared loading dialog whichever request opened it.
            loadingDialog.dismiss();
            // Returns before touching any view if the bound refresh layout is null.
            if (refreshViews == null)
                return;
            // The refresh or load-more indicator is finished before the result is checked, so it
            // stops even when the result is null or a failure.
            if (page == 1) {
                historyList.clear();
                refreshViews.refreshFinish(0);
            } else {
                refreshViews.loadMoreFinish(0);
            }
            if (result == null)
                return;
            if (result.isSuccess()) {
                WalletHistory walletHistory = result.getData();
                if (walletHistory == null)
                    return;
                Map<String, String> trade_type = walletHistory.trade_type;
                ResultList<WalletHistory.History> list = walletHistory.list;
                yue.setText(walletHistory.getTotal_remain());
                tvShoppingVoucher.setText(walletHistory.getTotal_in());
                tvDm.setText(walletHistory.getTotal_out());
                // Syncs `page` to the server's current page, so the next load-more increments from
                // that value.
                page = list.getCurrent_page();
                // Recharge is offered only when the flag is non-empty and not "0": "1" shows both
                // buttons, while "" or "0" hides them. `btChongZhi` becomes INVISIBLE and keeps
                // its space; `goumai` becomes GONE and frees it.
                if (!"0".equals(walletHistory.getRecharge_open()) && !TextUtils.isEmpty(walletHistory.getRecharge_open())) {
                    btChongZhi.setVisibility(View.VISIBLE);
                    goumai.setVisibility(View.VISIBLE);
                } else {
                    btChongZhi.setVisibility(View.INVISIBLE);
                    goumai.setVisibility(View.GONE);
                }
                // Same rule for cash-out, applied to `tixian` (INVISIBLE) and `duihuan` (GONE).
                if (!"0".equals(walletHistory.getTakecash_open()) && !TextUtils.isEmpty(walletHistory.getTakecash_open())) {
                    tixian.setVisibility(View.VISIBLE);
                    duihuan.setVisibility(View.VISIBLE);
                } else {
                    tixian.setVisibility(View.INVISIBLE);
                    duihuan.setVisibility(View.GONE);
                }
                if (walletType == 0) {
                    // Hide the wallet panel when both cash-out and recharge are closed
                    walletLin.setVisibility(View.VISIBLE);
                    // For example, cash-out "0" with recharge "" hides the panel, while cash-out
                    // "1" keeps it visible whatever the recharge flag is.
                    if ("0".equals(walletHistory.getTakecash_open()) || TextUtils.isEmpty(walletHistory.getTakecash_open())) {
                        if ("0".equals(walletHistory.getRecharge_open()) || TextUtils.isEmpty(walletHistory.getRecharge_open())) {
                            walletLin.setVisibility(View.GONE);
                        }
                    }
                } else if (walletType == 1) {
                    walletCoinLin.setVisibility(View.VISIBLE);
                }
                // New rows are added after any rows already loaded, so earlier pages stay on
                // screen during load-more.
                List<WalletHistory.History> histories = list.getData();
                if (histories != null && histories.size() > 0) {
                    historyList.addAll(histories);
                }
                // The empty view depends on the accumulated list, not this page alone, so it
                // appears only when nothing has been loaded at all.
                if (historyList == null || historyList.size() < 1) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
                historyAdapter.notifyDataSetChanged();
            } else {
                // On a failed result, only the server's info text is shown; the list keeps
                // whatever was there, or is empty if this was page 1.
                ToastUtils.show(result.getInfo());
            }
        });

        // Runs alongside the history request on every `initData` call, including load-more, and
        // always uses the current `coinSymbol`.
        if (walletType == 1) {
            loadCoinInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending coin-info request, because `ResponseObserver` registers its
        // subscriptions in `disposables`.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * A single ButterKnife handler for all the buttons, dispatched on view id.
     */
    @OnClick({R.id.wallet_change_in, R.id.wallet_change_out, R.id.wallet_history_all, R.id.goumai, R.id.btChongZhi, R.id.zhuanru, R.id.zhuanchu, R.id.tixian, R.id.duihuan, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhuanru:
                // Does nothing until `loadCoinInfo` has stored a bean with a non-empty address, so
                // it only works for wallet type 1 after a successful load.
                if (coinInfo != null && !TextUtils.isEmpty(coinInfo.getAddress())) {
                    new WalletQrDialog(this, coinInfo.getAddress()).show();
                }
                break;
            case R.id.zhuanchu:
                intent = new Intent(WalletXfzDetailActivity.this, WalletOutActivity.class);
                intent.putExtra("wallet_type", coinSymbol);
                intent.putExtra("wallet_title", walletTitle);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            // Each filter returns early if it is already active. Otherwise it highlights its
            // label, resets to page 1, sets `numType`, and reloads.
            case R.id.wallet_history_all:
                if (numType == null) {
                    return;
                }
                selectTab(walletHistoryAll);
                page = 1;
                numType = null;
                initData();
                break;
            case R.id.wallet_change_in:
                if ("ru".equals(numType)) {
                    return;
                }
                selectTab(walletChangeIn);
                page = 1;
                numType = "ru";
                initData();
                break;
            case R.id.wallet_change_out:
                if ("out".equals(numType)) {
                    return;
                }
                selectTab(walletChangeOut);
                page = 1;
                numType = "out";
                initData();
                break;
            // Both buy buttons open `Recharge`; this one also passes `walletType` as "type".
            case R.id.goumai:
                intent = new Intent(WalletXfzDetailActivity.this, Recharge.class);
                intent.putExtra("wallet_type", coinSymbol);
                intent.putExtra("wallet_title", walletTitle);
                intent.putExtra("type", walletType);
                startActivity(intent);
                break;
            case R.id.btChongZhi:
                intent = new Intent(WalletXfzDetailActivity.this, Recharge.class);
                intent.putExtra("wallet_type", coinSymbol);
                intent.putExtra("wallet_title", walletTitle);
                startActivity(intent);
                break;
            // `tixian` and `duihuan` both open `Withdrawals` only when the user's approval status
            // is 1; any other status shows the explanatory dialog instead. `duihuan` also passes
            // `walletType`.
            case R.id.tixian:
                checkApproveStatus(new Wallet.ApproveCallback() {
                    @Override
                    public void onResult(int approveStatus) {
                        WalletXfzDetailActivity.this.approveStatus = approveStatus;
                        if (approveStatus == 1) {
                            intent = new Intent(WalletXfzDetailActivity.this, Withdrawals.class);
                            intent.putExtra("wallet_type", coinSymbol);
                            intent.putExtra("wallet_title", walletTitle);
                            startActivity(intent);
                        } else {
                            showApproveDialog(approveStatus);
                        }
                    }
                });
                break;
            case R.id.duihuan:
                checkApproveStatus(new Wallet.ApproveCallback() {
                    @Override
                    public void onResult(int approveStatus) {
                        WalletXfzDetailActivity.this.approveStatus = approveStatus;
                        if (approveStatus == 1) {
                            intent = new Intent(WalletXfzDetailActivity.this, Withdrawals.class);
                            intent.putExtra("wallet_type", coinSymbol);
                            intent.putExtra("wallet_title", walletTitle);
                            intent.putExtra("type", walletType);
                            startActivity(intent);
                        } else {
                            showApproveDialog(approveStatus);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Resets all three filter labels to grey text on a transparent background, then gives the
     * chosen label the highlight background and white text. This keeps exactly one label
     * highlighted.
     */
    public final void selectTab(TextView tv) {
        walletHistoryAll.setTextColor(0xff8e8f92);
        walletChangeIn.setTextColor(0xff8e8f92);
        walletChangeOut.setTextColor(0xff8e8f92);

        walletHistoryAll.setBackgroundResource(R.color.transparent);
        walletChangeIn.setBackgroundResource(R.color.transparent);
        walletChangeOut.setBackgroundResource(R.color.transparent);

        tv.setBackgroundResource(R.drawable.lin_3f8ef7_16_bg);
        tv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * When a status of 1 is cached, the callback runs at once and synchronously. Otherwise the
     * method shows the loading dialog, fetches the user info, stores `approve_user`, and calls
     * back. On a null or failed result, only the dialog is dismissed and the callback never runs.
     */
    public final void checkApproveStatus(Wallet.ApproveCallback callback) {

        if (approveStatus == 1) {
            if (callback != null)
                callback.onResult(approveStatus);
            return;
        }
        Consumer<Result> consumer = result -> {
            loadingDialog.dismiss();
            if (result != null && result.isSuccess()) {
                UserInfo userInfo = (UserInfo) result.getData();
                approveStatus = userInfo.getApprove_user();
                if (callback != null) {
                    callback.onResult(approveStatus);
                }
            }
        };
        loadingDialog.show();
        dataRepository.getUserInfo(null, null, consumer);
    }

    /**
     * Returns an empty map when either array is null or their lengths differ. Each null or empty
     * value is stored as "". For example, keys {"a","b"} with values {null,"2"} give {a: "", b:
     * "2"}.
     */
    public Map buildParams(String[] keys, String[] values) {
        Map map = new HashMap<>();
        if (keys == null || values == null || keys.length != values.length) {
            return map;
        }
        if (keys.length > 0) {
            for (int i = 0, len = keys.length; i < len; i++) {
                if (!TextUtils.isEmpty(values[i])) {
                    map.put(keys[i], values[i]);
                } else {
                    map.put(keys[i], "");
                }
            }
        }
        return map;
    }

    /**
     * Sends `coin_symbol` in a `TreeMap` and handles the response on the main thread. Status 1
     * converts the untyped data into `WalletCoinInfoBean` by serializing it to JSON and parsing it
     * back; any other status leaves `coinInfo` as it was.
     */
    public final void loadCoinInfo() {
        Map<String, Object> params = new TreeMap<>();
        params.put("coin_symbol", coinSymbol);
        coinInfoService.getCoinInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseEntity>(this, disposables) {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (entity.getStatus() == 1) {
                            coinInfo = new Gson().fromJson(new Gson().toJson(entity.getData()), WalletCoinInfoBean.class);
                        }
                    }
                });
    }

    /**
     * Status -1 and status 2 each get their own message plus a custom confirm label. Status 0 gets
     * a message and the dialog's default button. Any other value leaves the content null.
     */
    public final void showApproveDialog(int approveStatus) {
        String content = null;
        String btnLabel = null;

        switch (approveStatus) {
            case -1:
                content = getString(R.string.user_approve_suggest_no_all);
                btnLabel = getString(R.string.user_approve_suggest_yes);
                break;
            case 0:
                content = getString(R.string.user_approve_suggest_ing_all);
                break;
            case 2:
                content = getString(R.string.user_approve_suggest_obj_all);
                btnLabel = getString(R.string.user_approve_suggest_yes);
                break;
        }
        ConfirmDialog dialog = new ConfirmDialog(this, content);
        if (!TextUtils.isEmpty(btnLabel)) {
            dialog.setConfirmText(btnLabel);
        }
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Only statuses -1 and 2 route to the authentication screen, which is opened by
                // class name through `ActivityRouter`; status 0 just closes the dialog.
                if (approveStatus == -1 || approveStatus == 2) {
                    ActivityRouter.startActivity(WalletXfzDetailActivity.this, "com.app.my.authentication.AuthenticationMVVM");
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Obtained through `getInstance()` and used for both the history and the user-info requests.
     */
    public DataRepository dataRepository = DataRepository.getInstance();
    public WalletService coinInfoService = new WalletService();
    /**
     * Collects the coin-info subscriptions so that `onDestroy` can cancel them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null until `loadCoinInfo` succeeds, which is why the `zhuanru` handler checks it.
     */
    public WalletCoinInfoBean coinInfo;
    @BindView(R.id.wallet_history_list)
    public NoScrollListView walletHistoryList;
    @BindView(R.id.wallet_coin_lin)
    public LinearLayout walletCoinLin;
    public LoadingDialog loadingDialog;
    @BindView(R.id.goumai)
    public LinearLayout goumai;

    /**
     * Overwritten in `initView` from the "type" extra before any request is made.
     */
    public int walletType = 0;
}
