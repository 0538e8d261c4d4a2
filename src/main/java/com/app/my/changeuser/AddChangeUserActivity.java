/*
 * Collects a username and password, checks them locally, and asks the account view model to bind
 * that user. The checks run in order: empty username, username shorter than six characters, then
 * empty password. Each failed check shows a toast and stops before any request is made. When the
 * view model reports success, the screen shows a success toast, returns RESULT_OK and closes,
 * which is what makes ChangeUserListActivity reload its list.
 */
package com.app.my.changeuser;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core2.AppManager;
import com.app.pojo.ChangeUserBean;
import com.google.gson.Gson;
import com.youlaishop.app.R;

import common.app.mvvm.base.BaseActivity;

import app.viewmodel.account.AccountViewModel;

import app.core2.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AddChangeUserActivity extends BaseActivity<AccountViewModel> {

    @BindView(R.id.iv_title_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title_middle)
    public TextView tvTitle;
    @BindView(R.id.username)
    public EditText username;
    @BindView(R.id.userpwd)
    public EditText userpwd;
    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;
    List<ChangeUserBean> users = new ArrayList<>();
    Gson gson = new Gson();

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_changeuser;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Binding must come before the listeners below, since it fills the view fields they use.
        ButterKnife.bind(this);
        AppManager.getInstance().getAccount();

        ivBack.setOnClickListener(v -> finish());

        btnSubmit.setOnClickListener(v -> {
            String userStr = username.getText().toString();
            String pwd = userpwd.getText().toString();
            if (TextUtils.isEmpty(userStr)) {
                ToastUtils.showMessage("");
                return;
            }
            // Length counts characters, so "abcde" is rejected and "abcdef" passes on to the
            // password check.
            if (userStr.length() < 6) {
                ToastUtils.showMessage("");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showMessage("");
                return;
            }

            getViewModel().bindUser(userStr, pwd);
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Only a true result is acted on; a false result leaves the screen open with the entered
        // values so the user can try again.
        getViewModel().observe(getViewModel().bindUserResult, (res) -> {
            if (res) {
                ToastUtils.showMessage(getString(R.string.caozuo_success));
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
