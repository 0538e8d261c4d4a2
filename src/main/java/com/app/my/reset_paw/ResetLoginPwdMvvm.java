/*
 * Shows the page name in one code-built TextView that serves as the entire content view. No
 * password fields or requests are involved.
 */
package com.app.my.reset_paw;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 修改登录密码（个人资料 denglumimaxiugai）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class ResetLoginPwdMvvm extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.wallet_screen_reset_login_pwd);
        setContentView(title);
    }
}
