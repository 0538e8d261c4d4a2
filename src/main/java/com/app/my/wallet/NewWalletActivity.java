/*
 * Shows the user's wallets from WalletViewModel. loadData sends a request with no parameters. The
 * walletInfo observer copies the returned wallets into the shared list, fills the balance header
 * from the first wallet and tells the grid adapter, which reads that same list, to redraw.
 * Pull-to-refresh calls loadData again, while load-more ends at once. Tapping a grid cell opens
 * WalletDetailActivity for that wallet, and onClick sends the other entries by view id to native
 * screens, a screen routed by class name, or web pages.
 */
package com.app.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.my.BindBank;
import com.app.my.Recharge;
import com.app.my.TransferAccounts;
import com.app.my.adapter.WalletAdapterNew;
import com.app.my.reset_paw.ResetPayPwdActivity;
import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.pojo.WalletInfo;
import com.youlaishop.app.R;

import app.core.viewmodel.wallet.WalletViewModel;
import common.app.ActivityRouter;
import common.app.base.model.http.config.HttpMethods;
import common.app.mvvm.base.BaseActivity;
import common.app.my.Web;
import common.app.ui.view.CountView;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 钱包（“我的”页 wallet）：第一个钱包的余额，全部钱包的宫格（点一个看它的明细），下拉刷新；
 * 下面的入口：充值、转赠、汇款管理、绑定银行卡、支付密码、个人收款码、电子提货券。
 * 控件由 NewWalletActivity_ViewBinding 绑定，点击都交给 onClick。
 */
public class NewWalletActivity extends BaseActivity<WalletViewModel> {
    /**
     * These view fields are filled by NewWalletActivity_ViewBinding. back, mGridView,
     * refreshViews, yueName and yue must be bound before initView uses them.
     */
    public RelativeLayout dianzitihuoquan;
    public CountView yue;
    public NoScrollGridView mGridView;
    public LinearLayout topView;
    public ImageView back;
    public TextView title;
    public TextView walletItemOneTitle;
    public CountView walletItemOne;
    public NoScrollGridView walletNum3;
    public ImageView walletNum4Walletlogo1;
    public TextView walletNum4Walletname1;
    public TextView walletNum4Yue1;
    public TextView walletNum4YueXiaoshu1;
    public ImageView walletNum4Walletlogo2;
    public TextView walletNum4Walletname2;
    public TextView walletNum4Yue2;
    public TextView walletNum4YueXiaoshu2;
    public ImageView walletNum4Walletlogo3;
    public TextView walletNum4Walletname3;
    public TextView walletNum4Yue3;
    public TextView walletNum4YueXiaoshu3;
    public LinearLayout walletNum4;
    public TextView yueName;
    public LinearLayout walletNum4WalletLin;
    public LinearLayout walletNum4WalletLin2;
    public LinearLayout walletNum4WalletLin3;
    public RelativeLayout titleBar;
    public PullToRefreshLayout refreshViews;
    public PullableScrollView scrollView;
    public View gerenshoukuan;

    /**
     * Shared by the adapter and the item-click handler. It is cleared and refilled in place, so
     * the adapter always holds this same list instance.
     */
    public List<WalletInfo.Wallet> wallets = new ArrayList<>();
    public WalletAdapterNew adapter;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_new_wallet;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        back.setOnClickListener(v -> finish());
        // The adapter receives the list itself, so later changes to wallets appear after
        // notifyDataSetChanged without a new adapter.
        adapter = new WalletAdapterNew(this, wallets);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, WalletDetailActivity.class);
            // Passed under the keys wallet_type, wallet_title and type. WalletDetailActivity reads
            // the first two.
            intent.putExtra("wallet_type", wallets.get(position).getField());
            intent.putExtra("wallet_title", wallets.get(position).getName());
            intent.putExtra("type", wallets.get(position).getType());
            startActivity(intent);
        });
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // This screen has no paging. The load-more state is closed immediately so the
                // layout does not keep waiting.
                pullToRefreshLayout.loadMoreFinish(0);
            }
        });
        // Runs on every walletInfo update. The refresh spinner is stopped first, so it ends even
        // when no wallets come back.
        getViewModel().observe(getViewModel().walletInfo, info -> {
            refreshViews.refreshFinish(0);
            wallets.clear();
            // A null wallet list leaves the grid empty instead of throwing.
            if (info.getWallets() != null) {
                wallets.addAll(info.getWallets());
            }
            // The header shows the first wallet. If a refresh returns [A, B], the header shows A;
            // if the next refresh returns an empty list, the header keeps showing A while the grid
            // becomes empty.
            if (!wallets.isEmpty()) {
                yueName.setText(wallets.get(0).getName());
                yue.setText(wallets.get(0).getBalance());
            }
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public void loadData() {
        // The result does not come back from this call; it arrives later through the walletInfo
        // observer set up in initView.
        getViewModel().requestWalletInfo(new TreeMap<>());
    }

    /**
     * Called by the binding's click listeners. Any id not listed in the switch does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhanghuchongzhi:
                startActivity(new Intent(this, Recharge.class));
                break;
            case R.id.zhanghuzhuanzhang:
                startActivity(new Intent(this, TransferAccounts.class));
                break;
            case R.id.huikuanguanli:
                // Opens the add-remittance page with a right-hand action that leads to the
                // remittance list. Both addresses are built on BASE_SITE.
                Web.openWithRight(this, HttpMethods.BASE_SITE + "/wap/#/wallet/remittance/add", getString(R.string.wallet_remittance),
                        HttpMethods.BASE_SITE + "/wap/#/wallet/remittance/lists",
                        getString(R.string.wallet_remittance) + getString(R.string.wallet_change_title), null);
                break;
            case R.id.bangdingyinhangka:
                startActivity(new Intent(this, BindBank.class));
                break;
            case R.id.chongzhimima:
                startActivity(new Intent(this, ResetPayPwdActivity.class));
                break;
            case R.id.gerenshoukuan:
                // The screen is started by class name through ActivityRouter, so this class has no
                // compile-time reference to it.
                ActivityRouter.startActivity(this, "com.shop.app.mall.ReceiptCodeActivity");
                break;
            case R.id.dianzitihuoquan:
                Web.open(this, HttpMethods.BASE_SITE + "/wap/#/offline/coupons/", getString(R.string.wallet_electronic_coupon), null);
                break;
        }
    }
}
