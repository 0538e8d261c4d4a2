/*
 * Shows a paged list of logistics cost entries with pull-to-refresh and load-more, plus per-row
 * edit and delete and a button that adds an entry. The page field drives both the request and how
 * the listData observer merges results: page 1 replaces the list, later pages append to it. The
 * position field remembers the tapped row so the deleteResult observer knows which item to remove.
 * Editing first fetches the row's detail; the detailData observer then opens AddLogisticsCost with
 * request code 1. Adding uses the same request code, so a RESULT_OK return from either path
 * reloads the list from page 1.
 */
package com.shop.app.merchants.merchants.ui.logisticscost;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.shop.app.merchants.merchants.beans.LogisticsCostListBean;
import com.shop.app.merchants.merchants.ui.addlogisticscost.AddLogisticsCost;

import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.config.HttpMethods;
import common.app.mvvm.base.BaseActivity;
import common.app.my.view.NoDataView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.TitleBarView;

import core.base.adapter.listener.ItemClickListener;
import merchant.shop.base.module.LayoutIds;
import merchant.shop.base.module.ViewIds;
import merchant.shop.base.module.ui.adapter.LogisticsCostAdapter;
import merchant.shop.base.module.ui.viewmodel.logistics.LogisticsCostViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogisticsCost extends BaseActivity<LogisticsCostViewModel> implements View.OnClickListener {
    public TitleBarView titleBar;
    /**
     * Backing list shared with the adapter; the observers change it in place and then call
     * notifyDataSetChanged.
     */
    public List<LogisticsCostListBean> items = new ArrayList<>();
    public ListView listView;
    public PullToRefreshLayout refreshLayout;
    public LogisticsCostAdapter adapter;
    /**
     * Index of the row last edited or deleted; the deleteResult observer removes the item at this
     * index when deletion succeeds.
     */
    public int position;
    public Button okButton;
    /**
     * True means the next toggle turns edit mode on, so the first tap on the manage button enters
     * edit mode.
     */
    public boolean editMode = true;
    /**
     * One-based page number sent with each list request.
     */
    public int page = 1;
    public LinearLayout editLayout;
    public NoDataView noDataView;
    public Intent pendingIntent;

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = (TitleBarView) findViewById(ViewIds.title_bar);
        listView = (ListView) findViewById(ViewIds.list_view);
        refreshLayout = (PullToRefreshLayout) findViewById(ViewIds.refresh_view);
        findViewById(ViewIds.add).setOnClickListener(this);
        findViewById(ViewIds.guanli).setOnClickListener(this);
        okButton = (Button) findViewById(ViewIds.ok);
        editLayout = (LinearLayout) findViewById(ViewIds.edit);
        noDataView = (NoDataView) findViewById(ViewIds.no);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutIds.activity_logisticscost;
    }

    @Override
    public void initData() {
        super.initData();
        okButton.setOnClickListener(this);
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                requestPage();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Advanced before the request; if the result comes back null, the observer steps
                // it back so the next load-more asks for the same page again.
                page++;
                requestPage();
            }
        });

        adapter = new LogisticsCostAdapter(this, items);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onEditClick(int position) {
                LogisticsCost.this.position = position;
                requestEditItem(LogisticsCost.this.position);
            }

            @Override
            public void onDeleteClick(int position) {
                // Remembered so the deleted row can be removed once the request succeeds
                LogisticsCost.this.position = position;
                requestDeleteItem(position);
            }
        });
        listView.setAdapter(adapter);

        getViewModel().observe(getViewModel().listData, new Observer<PageData<LogisticsCostListBean>>() {
            @Override
            public void onChanged(PageData<LogisticsCostListBean> PageData) {
                if (PageData != null) {
                    // Page 1 results replace the list and end the refresh animation; any other
                    // page, for example page 3, is appended and ends the load-more animation.
                    if (1 == page) {
                        refreshLayout.refreshFinish(0);
                        items.clear();
                    }else {
                        refreshLayout.loadMoreFinish(0);
                    }
                    if (PageData.getData() != null) {
                        items.addAll(PageData.getData());
                    }
                    // With no items at all the refresh layout is hidden and the NoDataView shown
                    // instead.
                    if (items.size() == 0) {
                        showContentOrEmpty(false);
                    } else {
                        showContentOrEmpty(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Null data is treated as a failed request: going from page 2 to 3 and failing
                    // sets page back to 2, and both animations are ended with code 1 because
                    // either may be pending.
                    page--;
                    refreshLayout.refreshFinish(1);
                    refreshLayout.loadMoreFinish(1);
                }
            }
        });

        getViewModel().observe(getViewModel().deleteResult, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                if (o) {
                    // remove(int) drops the entry by index, so this relies on position still
                    // pointing at the row whose delete was requested.
                    items.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        getViewModel().observe(getViewModel().detailData, new Observer<LogisticsCostListBean>() {
            @Override
            public void onChanged(LogisticsCostListBean bean) {
                if (bean != null) {
                    pendingIntent = new Intent(LogisticsCost.this, AddLogisticsCost.class);
                    // The whole bean is passed as the "freightId" extra, which putExtra only
                    // accepts for Serializable or Parcelable values.
                    pendingIntent.putExtra("freightId", bean);
                    // Request code 1 is shared with the add button, so onActivityResult reloads
                    // the list after either an edit or an add.
                    startActivityForResult(pendingIntent, 1);
                }
            }
        });

        requestPage();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload from the first page after a cost was added or edited
        if (resultCode == RESULT_OK && requestCode == 1) {
            page = 1;
            requestPage();
        }
    }


    @Override
    public void onClick(View v) {
        // The manage button and the OK button both call toggleEditMode, so each one undoes the
        // other.
        if (v.getId() == ViewIds.guanli) {
            toggleEditMode();
        } else if (v.getId() == ViewIds.ok) {
            toggleEditMode();
        } else if (v.getId() == ViewIds.add) {
            pendingIntent = new Intent(LogisticsCost.this, AddLogisticsCost.class);
            // Launched without a bean extra, unlike the edit path in the detailData observer.
            startActivityForResult(pendingIntent, 1);
        }
    }


    /**
     * Sends the id of the row at position to loadDetail; the answer arrives through the detailData
     * observer, which opens the edit screen.
     */
    public final void requestEditItem(int position) {
        Map<String, String> map = HttpMethods.getInstance().convertToMap(new String[]{""},
                new String[]{items.get(position).getId()});
        getViewModel().loadDetail(map);
    }


    /**
     * Sends only the current page number; whether the result replaces or extends the list is
     * decided by page in the listData observer.
     */
    public final void requestPage() {
        Map<String, String> map = HttpMethods.getInstance().convertToMap(new String[]{"page"},
                new String[]{String.valueOf(page)});
        getViewModel().loadList(map);
    }


    public final void requestDeleteItem(int position) {
        Map<String, String> map = HttpMethods.getInstance().convertToMap(new String[]{""},
                new String[]{items.get(position).getId()});
        getViewModel().deleteItem(map);
    }

    public final void toggleEditMode() {
        // The adapter receives the flag's old value before it flips: with editMode true the
        // adapter enters edit mode, OK appears and the edit layout hides; the next call reverses
        // all three.
        adapter.setEditMode(editMode);
        if (editMode) {
            okButton.setVisibility(View.VISIBLE);
            editLayout.setVisibility(View.GONE);
            editMode = false;
        } else {
            editLayout.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            editMode = true;
        }
    }

    /**
     * True shows the refresh layout with the list and hides the NoDataView; false does the
     * opposite.
     */
    public final void showContentOrEmpty(boolean b) {
        if (b) {
            refreshLayout.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }
}
