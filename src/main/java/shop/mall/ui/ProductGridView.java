/*
 * Receives a product grid presenter's output: the whole accumulated product list, or an error
 * signal.
 */
package shop.mall.ui;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

public interface ProductGridView {
    /**
     * 显示商品列表
     * @param products 商品列表
     */
    void showProducts(List<ProductEntity> products);

    /**
     * 显示错误信息
     */
    void showError();
}
