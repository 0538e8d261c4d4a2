/*
 * Shows a paged withdrawal history for one record type and one wallet type, which newInstance
 * stores in the fragment arguments. onCreateView inflates and binds the layout, then calls
 * initData to read the arguments and wire the empty view. It then calls setupViews, which
 * registers the pull handlers, starts the first load and attaches the adapter. Every load goes
 * through loadHistory, which asks the shared DataRepository for one page and merges it into the
 * histories list the adapter displays. The page field is shared state: refresh resets it to 1,
 * load-more raises it before the request, and loadHistory either rolls it back or overwrites it.
 */
package com.app.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.model.DataRepository;
import com.app.pojo.WithdrawalsInfo;
import com.youlaishop.app.R;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import lib.core.wallet.adapter.WithdrawalsAdapter;

import base.app.widget.dialog.LoadingDialog;
import app.core2.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsListFragment extends Fragment {
    public View dataView;
    public View noDataView;
    @BindView(R.id.list_view)
    public PullableListView listview;
    @BindView(R.id.refresh_view)
    public PullToRefreshLayout ptrl;
    @BindView(R.id.title)
    public TextView title;

    public LoadingDialog loadingDialog;

    public Unbinder unbinder;
    public WithdrawalsAdapter adapter;
    /**
     * Handed to the adapter in setupViews and afterwards only cleared and appended to in place, so
     * the display is refreshed with notifyDataSetChanged instead of by passing a new list.
     */
    public List<WithdrawalsInfo.History> histories = new ArrayList<>();
    public DataRepository repository = DataRepository.getInstance();

    public int type;

    public String walletType = "";

    /**
     * The keys "type" and "wallet_type" must match the ones initData reads back; a fragment
     * created without these arguments gets type 0.
     */
    public static WithdrawalsListFragment newInstance(int type, String wallet_type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("wallet_type", wallet_type);
        WithdrawalsListFragment fragment = new WithdrawalsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initData() {
        loadingDialog = new LoadingDialog(getActivity(), getString(R.string.hold_on));
        type = getArguments().getInt("type", 0);
        // getString returns null when the key is absent, which replaces the empty-string default
        // that the field started with.
        walletType = getArguments().getString("wallet_type");
        // Tapping the empty view reloads the first page.
        noDataView.setOnClickListener(v -> {
            page = 1;
            loadHistory(ptrl, null);
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_withdrawalslist, container, false);

        unbinder = ButterKnife.bind(this, rootView);
        dataView = rootView.findViewById(R.id.data);
        noDataView = rootView.findViewById(R.id.nodata);
        // initData must come after noDataView is looked up, because it attaches a listener to it;
        // setupViews needs ptrl and listview, which ButterKnife has bound just above.
        initData();
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding clears only listview, ptrl and title; dataView and noDataView were found by
        // hand and stay referenced.
        unbinder.unbind();
    }

    /**
     * One-based page number, sent to the repository as a string. Example: a refresh sets 1, a
     * load-more raises it to 2, and if that request fails loadHistory puts it back to 1.
     */
    public int page = 1;

    /**
     * A non-null ptrlUP means a refresh that replaces the list, and a non-null ptrlDown means a
     * load-more that appends. With both null, as on the first load, the result is appended and no
     * pull animation is finished.
     */
    public final void loadHistory(PullToRefreshLayout ptrlUP, PullToRefreshLayout ptrlDown) {
        repository.getWithdrawsHistory(type, walletType, String.valueOf(page), recordResult -> {
            // A failed or null load-more result undoes the increment from onLoadMore, so the next
            // pull asks for the same page again. When the result is null this rollback is the only
            // effect.
            if (ptrlDown != null && (recordResult == null || !recordResult.isSuccess())) {
                page--;
            }
            if (recordResult != null) {
                if (recordResult.isSuccess()) {
                    if (ptrlUP != null) {
                        histories.clear();
                    }
                    WithdrawalsInfo.Record record = recordResult.getData();
                    if (record != null && record.list != null && record.list.getData() != null && record.list.getData().size() > 0) {
                        // Adopts the page number the server reports, so the next load-more asks
                        // for the page after the one actually returned.
                        page = record.list.getCurrent_page();
                        histories.addAll(record.list.getData());
                    } else if (null != record && (null == record.list || null == record.list.getData() || record.list.getData().size() == 0)) {
                        if (ptrlDown != null) {
                            ToastUtils.show(getString(R.string.wallet_change_result));
                        }
                    }
                    // Notifies even when nothing was added, so that a refresh that cleared the
                    // list is reflected.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(recordResult.getInfo());
                }

                if (ptrlUP != null) {
                    ptrlUP.refreshFinish(0);
                }
                // The empty view is only shown when not loading more.
                boolean isShowNoData = true;
                if (ptrlDown != null) {
                    isShowNoData = false;
                    ptrlDown.loadMoreFinish(0);
                }
                // Example: a refresh that returns no records leaves histories empty with
                // isShowNoData true, so the empty view appears. A load-more never switches to it.
                if (isShowNoData && histories.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    dataView.setVisibility(View.GONE);
                } else {
                    dataView.setVisibility(View.VISIBLE);
                    noDataView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setupViews() {
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                loadHistory(pullToRefreshLayout, null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Raised before the request; loadHistory lowers it again if the request fails.
                page++;
                loadHistory(null, pullToRefreshLayout);
            }
        });
        loadHistory(null, null);
        adapter = new WithdrawalsAdapter(getActivity(), histories);
        // The loading dialog is dismissed whatever the outcome. A null result shows no message,
        // and a failed result shows its info text.
        adapter.setOnCancelListener(history -> {
            String id = history.id;
            loadingDialog.show();
            DataRepository.getInstance().cancelWithdrawsOrder(id, result -> {
                loadingDialog.dismiss();
                if (null != result && result.isSuccess()) {
                    // Restarts from page 1, showing the refresh animation and requesting the first
                    // page directly. Both loads clear the list first, so no record shows twice.
                    page = 1;
                    ptrl.autoRefresh();
                    loadHistory(ptrl, null);
                    ToastUtils.show(getString(R.string.app_string_458));
                } else if (result != null) {
                    ToastUtils.show(result.getInfo());
                }
            });
        });
        listview.setAdapter(adapter);
    }
}
