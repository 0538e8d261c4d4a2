/*
 * Lists the users bound to the current account and lets the user switch to one, delete one, or add
 * one through AddChangeUserActivity. Each action goes to the account view model, and its result
 * arrives in an observer set up in initData. A list result replaces the shown users, and a removal
 * drops the row at selectedPosition. A switch runs bindLogin, then logout, then saves the new
 * account, logs into IM and opens the main screen. The list is loaded at the end of initData, on
 * pull-to-refresh, and after a successful add.
 */
package com.app.my.changeuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.my.adapter.ChangeUserAdapter;
import com.app.pojo.ChangeUserBean;
import com.google.gson.Gson;
import com.youlaishop.app.R;

import common.app.ActivityRouter;
import common.app.lg4e.entity.Account;
import common.app.lg4e.model.impl.local.AccountImpl;
import common.app.lg4e.model.impl.local.LgLocalContract;
import common.app.model.CommonDataRepository;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import app.core.ImManager;
import app.core.im.callback.ImLoginCallback;

import app.core2.AppManager;
import lib.common.session.SessionRefresher;
import app.core2.EventBus;
import app.common.event.model.ActionEvent;

import app.viewmodel.account.AccountViewModel;

import java.util.ArrayList;
import java.util.List;

public class ChangeUserListActivity extends BaseActivity<AccountViewModel> {
    @BindView(R.id.iv_title_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title_middle)
    public TextView tvTitle;
    @BindView(R.id.list_view)
    public PullableListView listView;
    @BindView(R.id.refresh_views)
    public PullToRefreshLayout refreshViews;
    public ChangeUserAdapter adapter;
    /**
     * Row index of the last switch or delete request; the removal observer uses it to know which
     * entry to drop, so it is set before the request is sent.
     */
    public int selectedPosition;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public List<ChangeUserBean> users = new ArrayList<>();
    Gson gson = new Gson();

    public final void loadUsers() {
        getViewModel().fetchBindUserList();
    }

    public Account account;
    public View emptyView;
    public LgLocalContract accountModel = new AccountImpl();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this);
        account = AppManager.getInstance().getAccount();
        emptyView = findViewById(R.id.nodata);

        tvTitle.setText("");
        ivBack.setOnClickListener(v -> finish());
        // Only pull-down refresh is used, which is why onLoadMore below is left empty.
        refreshViews.disablePullUp();
        refreshViews.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadUsers();
            }
        });

        findViewById(R.id.tv_title_right).setOnClickListener(vie-> {
            Intent intent = new Intent(this, AddChangeUserActivity.class);
            // Request code 1000 is matched in onActivityResult, where a RESULT_OK reply reloads
            // the list.
            startActivityForResult(intent, 1000);
        });

        adapter = new ChangeUserAdapter(this, users);
        adapter.setListener(new ChangeUserAdapter.UserActionListener() {
            @Override
            public void switchUser(int position) {
                selectedPosition = position;
                getViewModel().bindLogin(users.get(position).getUserId());

            }

            @Override
            public void deleteUser(int position) {
                selectedPosition = position;
                getViewModel().removeBindUser(users.get(position).getUserId());
            }
        });
        listView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                loadUsers();
            }

        }
    }

    @Override
    public void initData() {
        super.initData();
        getViewModel().observe(getViewModel().bindUserList, (List<ChangeUserBean> list) -> {
            // Clearing and refilling keeps the adapter's list reference valid; the empty view is
            // shown when the new list has no entries and hidden otherwise.
            users.clear();
            refreshViews.refreshFinish(0);
            users.addAll(list);

            if (users.size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        });

        getViewModel().observe(getViewModel().removeBindResult, res -> {
            if (res) {
                users.remove(selectedPosition);
                adapter.notifyDataSetChanged();
            }
        });

        // The account delivered after bindLogin is kept in the field and the current session is
        // logged out; the switch completes only in the logoutResult observer below.
        getViewModel().observe(getViewModel().accountLiveData, account -> {
            this.account = account;
            getViewModel().logout();
        });

        getViewModel().observe(getViewModel().logoutResult, res -> {
            if (res) {
                // With logout done, the kept account becomes the current account, is saved
                // locally, and triggers IM login and an ActionEvent before this screen gives way
                // to the main activity. subscribe() with no handlers starts the save without
                // waiting for it.
                account.setLoginUser(account.userName);
                AppManager.getInstance().setAccount(account);
                accountModel.insertOrUpdateAccount(account).subscribe();
                registerIm(account);
                EventBus.getDefault().post(new ActionEvent(1));
                startActivity(ActivityRouter.getMainActivityIntent(ChangeUserListActivity.this));
                this.finish();
            }
        });

        loadUsers();
    }

    public final void registerIm(Account account) {
        // IM login runs inside the checkImReg callback, whatever state it reports, while the
        // session refresh starts straight away.
        CommonDataRepository.getInstance().checkImReg(state -> {
            ImManager.getInstance().loginWithCallback(account, ImLoginCallback.INSTANCE);
        });
        SessionRefresher.getInstance().refresh();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
}
