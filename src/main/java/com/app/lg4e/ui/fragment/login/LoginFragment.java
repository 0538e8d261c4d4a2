/*
 * Collects the account and password, validates them locally and hands them to the presenter, which
 * reports back through onLoginSucceed or onBindSucceed. The register button goes through
 * targetFragment with RegisterFragment's class name, whereas forgot-password starts a separate
 * activity from RetrievePwdFragment.getIntent.
 */
package com.app.lg4e.ui.fragment.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.lg4e.ui.fragment.findPwd.RetrievePwdFragment;
import com.app.lg4e.ui.fragment.register.RegisterFragment;
import com.youlaishop.app.R;

import app.common.mvp.base.BaseFragment;
import app.login.mvp.LoginView;
import app.login.mvp.LoginPresenterImpl;
import app.login.mvp.LoginPresenter;
import common.app.ActivityRouter;

/**
 * 登录页（放在 ContentActivity 里打开）：账号、密码为空时提示并不提交；
 * 登录交给 LoginPresenterImpl，成功后回到主界面并关闭本页。
 * 下方“注册”打开 RegisterFragment，“忘记密码”打开 RetrievePwdFragment。
 */
public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginView {

    public EditText mAccount;
    public EditText mPassword;

    public static Intent getIntent(Context context) {
        return ActivityRouter.getContentIntent(context, LoginFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        mAccount = view.findViewById(R.id.login_account);
        mPassword = view.findViewById(R.id.login_password);
        return view;
    }

    @Override
    public void initViews() {
        new LoginPresenterImpl(this);
    }

    @Override
    public void initEvents() {
        View view = getView();
        view.findViewById(R.id.login_submit).setOnClickListener(v -> {
            String account = mAccount.getText().toString().trim();
            // The password is not trimmed, so spaces are part of it; only the account is trimmed.
            String password = mPassword.getText().toString();
            // The account is checked first, so an empty account shows its message even when the
            // password is also empty.
            if (TextUtils.isEmpty(account)) {
                showMsg(R.string.login_account_empty);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                showMsg(R.string.login_password_empty);
                return;
            }
            mPresenter.login(account, password);
        });
        view.findViewById(R.id.login_register).setOnClickListener(v -> targetFragment(RegisterFragment.class.getName()));
        // RetrievePwdFragment finishes its own activity after a successful reset, which brings
        // this login screen back.
        view.findViewById(R.id.login_forget).setOnClickListener(v -> startActivity(RetrievePwdFragment.getIntent(getContext())));
    }

    @Override
    public void onLoginSucceed() {
        // 主界面在退出登录时已关闭，从“我的”标签来时还在：CLEAR_TOP + SINGLE_TOP 两种情况都回到同一个主界面
        startActivity(ActivityRouter.getMainActivityIntent(getContext())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Finishing after starting the main activity removes the login screen, so pressing back
        // does not return to it.
        requireActivity().finish();
    }

    @Override
    public void onBindSucceed() {
        // Only closes the activity, without starting the main screen as onLoginSucceed does.
        requireActivity().finish();
    }
}
