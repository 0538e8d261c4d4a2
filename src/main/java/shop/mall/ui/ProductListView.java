package shop.mall.ui;

import com.shop.app.mall.bean.ShaixuanPopBean;

import common.app.base.fragment.mall.model.ProductEntity;

import java.util.List;

/**
 * 商品列表 View 接口
 */
public interface ProductListView {

    /**
     * 显示商品列表
     * @param products 商品列表
     */
    void showProducts(List<ProductEntity> products);

    /**
     * 显示筛选条件
     * @param shaixuan 筛选条件
     */
    void showFilter(ShaixuanPopBean shaixuan);

    /**
     * 隐藏加载动画
     */
    void hideLoading();

    /**
     * 显示错误信息
     */
    void showError();
}
