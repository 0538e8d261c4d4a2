/*
 * Shows the user's transfer records in a paged list with pull-to-refresh and load-more. initData
 * attaches the refresh listener, requests the first page and binds the adapter to the shared
 * records list. requestRecords replaces or appends rows, takes the current page number from the
 * server, and switches between the empty view and the data view. It uses the views that initView
 * looks up.
 */
package com.app.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.app.model.DataRepository;
import com.app.pojo.TransferFeeBean;
import com.youlaishop.app.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import shop.ui.wallet.adapter.TransferRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransferAccountsData extends BaseActivity implements View.OnClickListener {
    public TitleBarView titleBar;
    public PullToRefreshLayout refreshLayout;
    public ListView listView;
    public List<TransferFeeBean.Recode> records = new ArrayList<>();
    public TransferRecordAdapter adapter;
    public DataRepository repository = DataRepository.getInstance();
    /**
     * Page number of the last page shown, starting at 1. Load-more advances it before the request
     * is sent.
     */
    public int page = 1;
    public View noDataView = null;
    public View dataView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_transferaccountsdata);
    }

    @Override
    public void initData() {
        super.initData();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.getParcelableArrayList("walletItems");
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });

        // 下拉刷新与上拉加载
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                page = 1;
                requestRecords(layout, null);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                page = page + 1;
                requestRecords(null, layout);
            }
        });

        // 加载转账记录
        requestRecords(null, null);

        // The adapter wraps records itself, so appending to that list and notifying is enough to
        // show new rows.
        adapter = new TransferRecordAdapter(this, records);
        listView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        super.initView();
        titleBar = (TitleBarView) findViewById(R.id.title_bar);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        listView = (ListView) findViewById(R.id.list_view);
        noDataView = findViewById(R.id.nodata);
        dataView = findViewById(R.id.data);
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * 加载转账记录
     */
    public final void requestRecords(PullToRefreshLayout downRefresh, PullToRefreshLayout upRefresh) {
        repository.getTransferRecode(String.valueOf(page), result -> {
            // On load-more the page is first stepped back, then set again from the server's
            // current_page only if rows came back. For example, asking for page 3 and getting no
            // rows leaves page at 2, so the next load-more asks for 3 again.
            if (upRefresh != null) page = page - 1;
            if (null != result) {
                if (result.isSuccess()) {
                    TransferFeeBean.TransferRecord data =  result.getData();
                    if (data != null) {
                        List<TransferFeeBean.Recode> temp  = data.list.getData();
                        if (temp != null && temp.size() > 0) {
                            page = data.list.getCurrent_page();
                            // A refresh replaces the rows only when it returned some; an empty
                            // refresh keeps the old list.
                            if(downRefresh != null) records.clear();
                            records.addAll(temp);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    showMessage(result.getInfo());
                }

                // Both gestures are finished with code 0 whenever a result arrives, whether it
                // succeeded or not; a null result skips these calls.
                if (downRefresh != null) {
                    downRefresh.refreshFinish(0);
                }

                if (upRefresh != null) {
                    // A load-more that still leaves the list empty shows a no-result message.
                    if (records.size() == 0) {
                        showMessage(getString(R.string.wallet_change_result));
                    }
                    upRefresh.loadMoreFinish(0);
                }

                // The empty view appears only on the initial load with no rows. After a gesture,
                // or whenever rows exist, the data view is shown.
                if (downRefresh == null && upRefresh == null && records.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    if (records.size() > 0) noDataView.setVisibility(View.GONE);
                    dataView.setVisibility(View.VISIBLE);
                }

            }
        });
    }
}
