package shop.mall.ui;

import app.core2.mvp.base.BaseView;

/**
 * 商品网格业务逻辑规范
 * 
 */
public interface ProductGridPresenter extends BaseView {
    /**
     * 刷新
     */
    void reload();

    /**
     * 加载商品
     */
    void loadProducts();
}
