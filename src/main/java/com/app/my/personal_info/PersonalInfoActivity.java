package com.app.my.personal_info;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 个人信息（“我的”页头像一栏 userinfo_lin）。PersonalInfoActivity_ViewBinding 留着完整页面的控件。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class PersonalInfoActivity extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.me_screen_personal_info);
        setContentView(title);
    }
}
