/*
 * Shows a list of pickup points fetched through SinceModel and returns the one the user taps to
 * the calling screen. initData wires the title bar and binds the adapter to the items list. It
 * then requests data using five string extras from the launching Intent, sets the item click
 * handler and starts observing the view model's event stream. Results tagged "ziti_info" are
 * appended to items and the adapter is refreshed; a successful but empty result swaps the list for
 * the no-data view. Leaving through the title bar's left button asks for confirmation and finishes
 * without setting a result.
 */
package com.shop.app.mall.since;

import androidx.lifecycle.Observer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.shop.app.mall.bean.SinceBean;
import com.shop.app.mall.confirmorder.ConfirmOrderNewActivity;
import com.shop.app.mall.since.viewmodel.SinceModel;

import common.app.base.model.EventData;
import common.app.mvvm.base.BaseActivity;
import common.app.my.view.NoDataView;
import common.app.ui.view.TitleBarView;

import shop.mall.app.R;
import shop.mall.app.ui.adapter.SinceAdapter;

import base.core.ui.dialog.ConfirmDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Since extends BaseActivity<SinceModel> {

    public ListView listView;
    public SinceAdapter adapter;  //自提点列表adapter
    public TitleBarView titleBar;
    public Intent resultIntent;   //结果数据
    public NoDataView noDataView;   //无数据布局

    /**
     * Shared with the adapter created in initData; the observer adds to this list and the click
     * handler reads from it by position.
     */
    public List<SinceBean> items = new ArrayList<>();  //返回结果列表数据

    //初始化控件
    @Override
    public void initView(View v) {
        super.initView(v);

        listView = findViewById(R.id.listview);
        titleBar = findViewById(R.id.title_bar);
        noDataView = findViewById(R.id.no);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_since;
    }

    @Override
    public void initData() {
        super.initData();

        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // Confirming finishes without calling setResult, so the caller gets
                // Activity.RESULT_CANCELED and no data; cancelling only closes the dialog.
                ConfirmDialog dialog = new ConfirmDialog(Since.this, getString(R.string.ziti_finish));
                dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onRightClick() {

            }
        });

        adapter = new SinceAdapter(this, items);
        listView.setAdapter(adapter);

        //接收页面传递过来的数据
        resultIntent = getIntent();

        // The list is shown up front; it switches to the no-data view only once a successful
        // "ziti_info" response leaves items empty.
        setListShown(true);
        loadZiTiInfo(resultIntent.getStringExtra("addrid"),
                resultIntent.getStringExtra("peids"), resultIntent.getStringExtra("nums"),
                resultIntent.getStringExtra("suid"), resultIntent.getStringExtra("duid"));

        //点击自提点
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回到确认订单页面
                resultIntent = new Intent(Since.this, ConfirmOrderNewActivity.class);
                //返回选中的自提地址
                resultIntent.putExtra("data", (Serializable) items.get(position));
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

        observeZiTiData();
    }

    public final void loadZiTiInfo(String addrid, String peids, String nums, String suid, String duid) {
        getViewModel().getZiTi(addrid, peids, nums, suid, duid);
    }

    public void observeZiTiData() {
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData data) {
                // Events with another status, null data or another tag are ignored. addAll
                // appends, so each matching event adds rows to those already shown; for example, a
                // first response of 3 points followed by one of 2 leaves 5 rows.
                if (data.status != 1) return;
                if (data.data == null) return;
                if (data.tag.equals("ziti_info")) {
                    List<SinceBean> list = (List<SinceBean>) data.data;
                    items.addAll(list);
                    adapter.notifyDataSetChanged();

                    if (items.size() == 0) {
                        setListShown(false);
                    }
                }
            }
        });
    }

    public final void setListShown(boolean visible) {
        if (visible) {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);

        }
    }
}
