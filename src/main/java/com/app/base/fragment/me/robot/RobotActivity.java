/*
 * Shows a robot help screen: a list of questions from the AccountViewModel and, below it, the
 * answers the user has asked for. getLayoutId reads chatId and nickname from the launching intent,
 * and the right title button later uses them to open a conversation. initView binds the views and
 * wraps the requests and details lists in adapters. initData observes robotRequests and
 * robotDetail before requesting the question list. Tapping a question asks the view model for its
 * detail, and each detail that arrives is appended and the scroll view moved to the bottom.
 */
package com.app.base.fragment.me.robot;

import androidx.lifecycle.Observer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.my.adapter.RobotDetailAdapter;
import com.app.my.adapter.RobotRequestAdapter;
import com.app.pojo.RobotDetailBean;
import com.app.pojo.RobotRequestBean;
import com.youlaishop.app.R;

import common.app.ActivityRouter;
import common.app.im.event.Chat;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;

import app.common.util.WindowUtils;

import app.viewmodel.account.AccountViewModel;

import java.util.ArrayList;
import java.util.List;

public class RobotActivity extends BaseActivity<AccountViewModel> {

    @BindView(R.id.robot_name)
    public TextView robot_name;
    @BindView(R.id.robot_name2)
    public TextView robot_name2;

    @BindView(R.id.list_view)
    public PullableScrollView scrollView;

    @BindView(R.id.wenti_list)
    public NoScrollListView wenti_list;

    @BindView(R.id.huida_list)
    public NoScrollListView huida_list;

    @BindView(R.id.refresh_views)
    public PullToRefreshLayout refreshViews;

    @BindView(R.id.iv_title_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title_middle)
    public TextView tvTitle;

    /**
     * Backing list shared with requestAdapter; it is replaced wholesale on each robotRequests
     * change.
     */
    public List<RobotRequestBean> requests = new ArrayList<>();

    /**
     * Backing list shared with detailAdapter; it only grows, and each robotDetail value is
     * appended.
     */
    public List<RobotDetailBean> details = new ArrayList<>();

    public RobotRequestAdapter requestAdapter;

    public RobotDetailAdapter detailAdapter;

    public String chatId;

    public String nickname;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(v -> finish());
        refreshViews.initPullState();
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // Opens the conversation screen by class name, passing a Chat event built from chatId and
        // nickname. Both are null if the intent lacked those extras.
        findViewById(R.id.tv_title_right).setOnClickListener(v -> {
            Chat inputEvent = new Chat(0, chatId, nickname, true);
            ActivityRouter.startPContentActivity(this, "messager.app.im.ui.fragment.conversion.ConversionFragment", inputEvent);
        });
        // One suffix is used for both labels so the two names always match.
        String random = WindowUtils.getNameSuffix();
        robot_name.setText("小甘机器人  " + random);
        robot_name2.setText("小甘机器人  " + random);

        requestAdapter = new RobotRequestAdapter(this, requests);
        wenti_list.setAdapter(requestAdapter);
        wenti_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes requests directly, because the adapter wraps that same list.
                getViewModel().fetchCustomerDetail(requests.get(i).getId());
            }
        });
        detailAdapter = new RobotDetailAdapter(this, details);
        huida_list.setAdapter(detailAdapter);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        chatId = getIntent().getStringExtra("id");
        nickname = getIntent().getStringExtra("nickname");
        return R.layout.activity_robot;
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().observe(getViewModel().robotRequests, new Observer<List<RobotRequestBean>>() {
            @Override
            public void onChanged(List<RobotRequestBean> items) {
                // Clearing first makes the list mirror the latest value; a null value leaves it
                // empty.
                requests.clear();
                if (items != null)
                    requests.addAll(items);
                requestAdapter.notifyDataSetChanged();
            }
        });
        getViewModel().observe(getViewModel().robotDetail, new Observer<RobotDetailBean>() {
            @Override
            public void onChanged(RobotDetailBean item) {
                // Every value is appended, so asking about the same question twice shows its
                // answer twice.
                details.add(item);
                detailAdapter.notifyDataSetChanged();
                // Posting defers the scroll until after the pending layout pass, so fullScroll
                // reaches the bottom that includes the new row.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            }
        });
        // Called last, so both observers are registered before the first list arrives.
        requestRobots();
    }

    public final void requestRobots() {
        getViewModel().fetchCustomerList();
    }
}
