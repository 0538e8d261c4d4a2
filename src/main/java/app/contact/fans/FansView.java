package app.contact.fans;

import app.core2.mvp.base.BasePresenter;

/**
 * Marker type for the fans screen; it adds nothing to BasePresenter.
 */
public interface FansView extends BasePresenter {

    void loadFans();
}
