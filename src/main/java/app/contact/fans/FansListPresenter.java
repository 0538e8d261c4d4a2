package app.contact.fans;

import app.core2.mvp.base.BasePresenter;

/**
 * Presenter contract for the fans screen.
 */
public interface FansListPresenter extends BasePresenter {

    void loadFans();
}
