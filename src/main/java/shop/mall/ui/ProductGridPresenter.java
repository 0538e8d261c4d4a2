package shop.mall.ui;

import app.core2.mvp.base.BasePresenter;

/**
 * 商品网格业务逻辑规范
 * 
 */
public interface ProductGridPresenter extends BasePresenter {
    /**
     * 刷新
     */
    void reload();

    /**
     * 加载商品
     */
    void loadProducts();
}
