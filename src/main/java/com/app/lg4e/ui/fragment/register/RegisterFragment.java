/*
 * Has two independent buttons. Get-code asks the presenter for a type-2 SMS code for the entered
 * mobile. Submit validates the mobile, code and password locally and then sends them as a form to
 * verifyPhone. Presenter results come back through the RegisterView callbacks, which show a
 * message and, after a successful registration, finish the hosting activity.
 */
package com.app.lg4e.ui.fragment.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.app.lg4e.pojo.RegisterInfo;
import com.app.my.beans.BindBean;
import com.youlaishop.app.R;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.common.mvp.base.BaseFragment;
import app.login.mvp.RegisterView;
import app.login.mvp.RegisterPresenterImpl;
import app.login.mvp.RegisterPresenter;

/**
 * 注册页（登录页的“注册”打开）：手机号取短信验证码（类型 2），填验证码和密码后提交
 * （RegisterPresenterImpl.verifyPhone → user/register/Register），成功后回到登录页。
 */
public class RegisterFragment extends BaseFragment<RegisterPresenter> implements RegisterView {

    /** 短信验证码类型：注册 */
    public static final int VERIFY_TYPE_REGISTER = 2;

    public EditText mMobile;
    public EditText mCode;
    public EditText mPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        mMobile = view.findViewById(R.id.register_mobile);
        mCode = view.findViewById(R.id.register_code);
        mPassword = view.findViewById(R.id.register_password);
        return view;
    }

    @Override
    public void initViews() {
        // Only constructs the presenter with this view; both click handlers in initEvents then go
        // through mPresenter.
        new RegisterPresenterImpl(this);
    }

    @Override
    public void initEvents() {
        // getView is valid here only because onCreateView has already returned the inflated
        // layout.
        View view = getView();
        view.findViewById(R.id.register_get_code).setOnClickListener(v -> {
            String mobile = mMobile.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                showMsg(R.string.register_mobile_empty);
                return;
            }
            mPresenter.getVerify(mobile, VERIFY_TYPE_REGISTER);
        });
        view.findViewById(R.id.register_submit).setOnClickListener(v -> {
            String mobile = mMobile.getText().toString().trim();
            String code = mCode.getText().toString().trim();
            // Unlike the mobile and code, the password is not trimmed, so leading or trailing
            // spaces are kept.
            String password = mPassword.getText().toString();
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
            // Only mobile, verify and password are sent, so username, nickname and introducer are
            // left out. The password goes into this map in plain form;
            // LoginDataRepository.encodePassword copies and encodes it if the map is passed there.
            Map<String, String> form = new TreeMap<>();
            form.put("mobile", mobile);
            form.put("verify", code);
            form.put("password", password);
            mPresenter.verifyPhone(form);
        });
    }

    @Override
    public void onVerifySucceed() {
        // Only reports that the code was sent; the user still has to type it and submit.
        showMsg(R.string.login_send_code_succeed);
    }

    @Override
    public void onVerifyError() {
        showMsg(R.string.register_code_failed);
    }

    @Override
    public void showError(String msg) {
        // Falls back to the code-failure text when the server gives no message, the same text that
        // onVerifyError shows.
        showMsg(TextUtils.isEmpty(msg) ? getString(R.string.register_code_failed) : msg);
    }

    @Override
    public void showBindResult(BindBean bean) {
        showMsg(R.string.register_succeed);
        // Closes the whole hosting activity rather than stepping back within it.
        requireActivity().finish();
    }

    /** 本页不请求推荐人列表（loadIntroducers），不会回调 */
    @Override
    public void showIntroducers(List<String> data) {
    }

    /** 本页不请求注册要求（requestRegisterInfo），不会回调 */
    @Override
    public void showRegisterInfo(RegisterInfo info) {
    }

    /** 本页没有第三方绑定（threeBind），不会回调 */
    @Override
    public void onThreeBindSucceed() {
    }

    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            // The null check means destroying the view does not depend on a presenter having been
            // set; when one exists, its subscriptions are released before the view is torn down.
            mPresenter.unsubscribe();
        }
        super.onDestroyView();
    }
}
