/*
 * Carries the home category tab row; mustChange tells the row whether to rebuild its tabs and
 * pages rather than keep the current ones.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import com.shop.app.mall.bean.CategoryBean;

import java.util.List;

/**
 * 首页分类标签行的数据；mustChange 为 true 时标签和分类页重建。
 */
public class BaseCategoryBean {
    public List<CategoryBean> list;
    public boolean mustChange;

    public List<CategoryBean> getList() {
        return list;
    }

    public void setList(List<CategoryBean> list) {
        this.list = list;
    }

    public boolean isMustChange() {
        return mustChange;
    }

    public void setMustChange(boolean mustChange) {
        this.mustChange = mustChange;
    }
}
