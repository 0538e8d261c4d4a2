package app.mall.home;

import lib.core.mvp.BasePresenter;

public interface MallPresenter extends BasePresenter{
    /**
     * Fetches one page of products; the implementation tracks which page comes next.
     */
    void loadProducts();
}
