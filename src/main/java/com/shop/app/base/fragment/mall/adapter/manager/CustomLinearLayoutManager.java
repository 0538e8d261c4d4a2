/*
 * Extends LinearLayoutManager with a switch that can stop vertical scrolling. RecyclerView asks
 * canScrollVertically before it scrolls, so turning the switch off freezes the list until it is
 * turned back on.
 */
package com.shop.app.base.fragment.mall.adapter.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可以关掉竖向滚动的 LinearLayoutManager：首页滚到分类标签行时锁住外层列表，让里面的分类页滚动。
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
