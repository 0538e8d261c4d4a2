package shop.mall.ui;

import app.core2.mvp.base.BasePresenter;

import java.util.Map;

/**
 * 商品列表业务逻辑规范
 * 
 */
public interface ProductListPresenter extends BasePresenter {
    /**
     * 刷新商品列表
     * @param params 参数
     */
    void refresh(Map<String, Object> params);

    /**
     * 加载更多商品
     * @param params 参数
     */
    void loadMore(Map<String, Object> params);

    /**
     * 加载商品筛选条件
     * @param params 参数
     */
    void loadFilter(Map<String, Object> params);
}
