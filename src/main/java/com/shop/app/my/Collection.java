/*
 * Runs ContentActivity with CollectFragment preset, so callers can open it by class name alone.
 */
package com.shop.app.my;

import android.os.Bundle;

import com.app.base.fragment.me.collect.CollectFragment;

import common.app.base.activity.ContentActivity;

/**
 * 我的收藏（“我的”页 shoucangLinearLayout、菜单 collection，按类名打开）：商品、店铺两个标签页的 CollectFragment。
 */
public class Collection extends ContentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The CLASS extra must be set before super.onCreate, which reads it.
        getIntent().putExtra(CLASS, CollectFragment.class.getName());
        super.onCreate(savedInstanceState);
    }
}
