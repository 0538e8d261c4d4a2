/*
 * Keeps all of PersonalSettingActivity's behaviour and changes only two things: the layout, and
 * filling cleanCache by hand.
 */
package com.app.my.personal_info;

import android.os.Bundle;
import android.view.View;

import com.youlaishop.app.R;

/**
 * 个人信息（“我的”页头像一栏 userinfo_lin、设置页 person_info 等）：个人设置页的资料部分（头像、昵称、性别、
 * 生日、地区、地址、二维码），做法与 PersonalSettingActivity 相同，控件由 PersonalInfoActivity_ViewBinding 绑定。
 * 它不绑定缓存一栏，而 loadData 要写缓存大小，所以这里自己找出这一栏（布局里不显示）。
 */
public class PersonalInfoActivity extends PersonalSettingActivity {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Must run after super.initView, which performs the binding; if this line is left out,
        // cleanCache stays unset when loadData writes the cache size.
        cleanCache = findViewById(R.id.clean_cache);
    }
}
