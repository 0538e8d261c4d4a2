/*
 * Get-code calls checkMobile, and the presenter's onMobileChecked callback then sends the type-3
 * code to the mobile currently in the field. Submit validates the mobile, code, password and
 * repeated password in that order, shows the first problem and stops, and only then calls
 * resetPassword. initViews constructs the presenter, the click handlers use mPresenter, and
 * onDestroyView unsubscribes it.
 */
package com.app.lg4e.ui.fragment.findPwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.youlaishop.app.R;

import app.common.mvp.base.BaseFragment;
import app.password.mvp.RetrievePwdView;
import app.password.mvp.RetrievePwdPresenterImpl;
import app.password.mvp.RetrievePwdPresenter;
import common.app.ActivityRouter;

/**
 * 找回（重设）登录密码（放在 ContentActivity 里打开）：“获取验证码”先查手机号已注册（checkMobile），
 * 再发找回密码验证码（类型 3）；填验证码和两次新密码后提交 resetPassword，成功后关闭本页。
 */
public class RetrievePwdFragment extends BaseFragment<RetrievePwdPresenter> implements RetrievePwdView {

    /** 短信验证码类型：找回密码 */
    public static final int VERIFY_TYPE_RETRIEVE = 3;
    /** 要重设的密码：登录密码 */
    public static final String UPDATE_TYPE_LOGIN = "1";

    public EditText mMobile;
    public EditText mCode;
    public EditText mPassword;
    public EditText mRePassword;

    public static Intent getIntent(Context context) {
        return ActivityRouter.getContentIntent(context, RetrievePwdFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_retrieve_pwd, container, false);
        mMobile = view.findViewById(R.id.retrieve_mobile);
        mCode = view.findViewById(R.id.retrieve_code);
        mPassword = view.findViewById(R.id.retrieve_password);
        mRePassword = view.findViewById(R.id.retrieve_repeat_password);
        return view;
    }

    @Override
    public void initViews() {
        new RetrievePwdPresenterImpl(this);
    }

    @Override
    public void initEvents() {
        // getView is non-null only after onCreateView has returned a view, so initEvents depends
        // on running after it.
        View view = getView();
        view.findViewById(R.id.retrieve_get_code).setOnClickListener(v -> {
            String mobile = mMobile.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                showMsg(R.string.register_mobile_empty);
                return;
            }
            mPresenter.checkMobile(mobile);
        });
        view.findViewById(R.id.retrieve_submit).setOnClickListener(v -> {
            String mobile = mMobile.getText().toString().trim();
            String code = mCode.getText().toString().trim();
            // Passwords are not trimmed, so surrounding spaces count and must match in both
            // fields; the mobile and code are trimmed.
            String password = mPassword.getText().toString();
            String rePassword = mRePassword.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                showMsg(R.string.register_mobile_empty);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                showMsg(R.string.register_code_empty);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                showMsg(R.string.login_password_empty);
                return;
            }
            // This check happens before sending, so a mismatch such as "abc" and "abc " never
            // reaches the server.
            if (!password.equals(rePassword)) {
                showMsg(R.string.retrieve_password_differ);
                return;
            }
            // The verify type is sent as the string "3", the same code type that onMobileChecked
            // requests, so the submitted code matches the one that was sent.
            mPresenter.resetPassword(password, rePassword, code, mobile, String.valueOf(VERIFY_TYPE_RETRIEVE), UPDATE_TYPE_LOGIN);
        });
    }

    /** 手机号已注册：发验证码 */
    @Override
    public void onMobileChecked() {
        // The field is read again at callback time, so if the mobile was edited while checkMobile
        // was pending, the code goes to the edited number.
        mPresenter.sendVerifyCode(mMobile.getText().toString().trim(), VERIFY_TYPE_RETRIEVE);
    }

    @Override
    public void onResetSucceed() {
        showMsg(R.string.retrieve_succeed);
        requireActivity().finish();
    }

    @Override
    public void showError(String msg) {
        // A null or empty server message falls back to the generic code-failure text.
        showMsg(TextUtils.isEmpty(msg) ? getString(R.string.register_code_failed) : msg);
    }

    @Override
    public void onDestroyView() {
        // The null check means destroying the view does not depend on a presenter having been set;
        // when one exists, it is unsubscribed before the view goes.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroyView();
    }
}
