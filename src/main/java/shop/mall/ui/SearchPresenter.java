package shop.mall.ui;

import app.core2.mvp.base.BasePresenter;

/**
 * 搜索业务逻辑规范
 */
public interface SearchPresenter extends BasePresenter {
    /**
     * 搜索
     * @param keyword 关键字
     */
    void search(String keyword);
}
