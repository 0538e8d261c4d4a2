package shop.mall.ui;

import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.CategoryBean;

import java.util.List;

/**
 * 店铺搜索 View 接口
 */
public interface BusinessListView {
    /**
     * 隐藏加载动画
     */
    void hideLoading();

    /**
     * 显示错误信息
     */
    void showError();

    /**
     * 显示加载中
     */
    void showLoading();

    /**
     * 显示商户列表集合
     * @param businesses
     */
    void showBusinesses(List<BusinessBean.ListBean.DataBean> businesses);

    /**
     * 显示商户分类集合
     * @param categories
     */
    void showCategories(List<CategoryBean> categories);
}
