package app.mall.home;

import app.core2.mvp.base.BaseView;

public interface MallPresenter extends BaseView{
    /**
     * Fetches one page of products; the implementation tracks which page comes next.
     */
    void loadProducts();
}
