package com.app.my;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 绑定手机（个人资料 bangdingzhanghao，修改支付密码页没有绑定账号时）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class BindMobile extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.wallet_screen_bind_mobile);
        setContentView(title);
    }
}
