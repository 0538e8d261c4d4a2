/*
 * Presenter contract for the mall home screen, adding product loading.
 */
package app.mall.home;

import app.core2.mvp.base.BasePresenter;

public interface MallPresenter extends BasePresenter{
    void loadProducts();
}
