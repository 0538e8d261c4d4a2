/*
 * View contract the mall presenter uses to render each home section: slides, banners, navigation,
 * notices, categories with a product count, new products and liked products. It also covers the
 * no-more-data and load-error states.
 */
package app.mall.home;

import com.shop.app.base.fragment.mall.model.MallBean;
import com.shop.app.base.fragment.mall.model.ProductCountBean;

import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;

import app.core2.mvp.base.BaseView;

import java.util.List;

public interface MallView extends BaseView<MallPresenter>{
    /**
     * col is the column count, and the presenter passes 6.
     */
    void showBanners(List<AdvertEntity> list, int col);
    void showNoMoreData();
    void showLoadError();
    void showNavs(List<NavBean> data);
    void showNotices(List<NoticeBean.DataBean> data);
    void showCategories(List<MallBean> data, ProductCountBean countBean);
    void showSlides(List<AdvertEntity> data);
    void showNewProducts(List<ProductEntity> data);
    void showLikeProducts(List<ProductEntity> data);
}
