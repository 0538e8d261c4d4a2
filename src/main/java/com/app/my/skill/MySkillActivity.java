/*
 * A screen that shows only the my-skill title string, in one TextView built in code.
 */
package com.app.my.skill;

import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 我的技能（“我的”页菜单 mySkill）。
 * 第一版代码里没有这个页面的代码，这里只是一个能打开、显示页面名称的页面。
 */
public class MySkillActivity extends BaseActivity {

    @Override
    public void initViews() {
        TextView title = new TextView(this);
        title.setText(R.string.me_screen_my_skill);
        // The TextView is the whole content view, so no layout resource is inflated.
        setContentView(title);
    }
}
