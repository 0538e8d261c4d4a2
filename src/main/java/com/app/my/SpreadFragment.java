package com.app.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.youlaishop.app.R;

import common.app.ActivityRouter;

/**
 * 推广（“我的”页菜单 tuiguang，放在 ContentActivity 里打开）。
 * 第一版代码里只有 SpreadFragment_ViewBinding（网页、标题栏），这里只是一个能打开、显示页面名称的页面。
 */
public class SpreadFragment extends Fragment {

    public static Intent getIntent(Context context) {
        return ActivityRouter.getContentIntent(context, SpreadFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView title = new TextView(inflater.getContext());
        title.setText(R.string.me_screen_spread);
        return title;
    }
}
