/*
 * Shows the mall notice titles as a plain text list. One request to MallApi is made in loadData,
 * and its result is handled on the main thread. The titles are copied into titles, the list the
 * ArrayAdapter wraps, and then the adapter is notified. The subscription is tracked in
 * disposables, which onDestroy disposes.
 */
package com.shop.app.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.fragment.mall.model.NoticeBean;
import common.app.mall.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;

import app.core.framework.network.rx.observer.ResponseObserver;
import common.app.im.model.base.ResponseBody;
import shop.mall.app.model.mall.home.api.MallApi;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 商城公告列表：每条公告的标题，没有公告时显示提示。
 */
public class GongGaoListActivity extends BaseActivity {

    public ListView listView;
    public View nodata;
    public List<String> titles = new ArrayList<>();
    public ArrayAdapter<String> adapter;
    /**
     * Passed to the ResponseObserver so the pending request can be cancelled in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_gonggao_list);
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.title)).setText(R.string.mall_notice);
        listView = findViewById(R.id.list_view);
        nodata = findViewById(R.id.nodata);
        // The adapter wraps titles directly, so titles must be changed in place and then followed
        // by notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles);
        listView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The request is sent with an empty parameter map.
        new MallApi().getNotices(new TreeMap<>())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<NoticeBean>>(this, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<NoticeBean> body) {
                        // Cleared first so a failed or empty response shows the empty view instead
                        // of stale titles.
                        titles.clear();
                        // A null at any of the two data levels is treated as no notices.
                        if (body.isOk() && body.getData() != null && body.getData().getData() != null) {
                            for (NoticeBean.DataBean notice : body.getData().getData()) {
                                titles.add(notice.getTitle());
                            }
                        } else if (!body.isOk()) {
                            // A failed response also shows the server's info text as a toast. A
                            // successful but empty response only shows the empty view.
                            showToast(body.getInfo());
                        }
                        nodata.setVisibility(titles.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Pending requests are disposed before the activity is torn down.
        disposables.dispose();
        super.onDestroy();
    }
}
