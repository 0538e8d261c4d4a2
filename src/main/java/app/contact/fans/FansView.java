package app.contact.fans;

import app.core2.mvp.base.BaseView;

/**
 * Marker type for the fans screen; it adds nothing to BaseView.
 */
public interface FansView extends BaseView {

    void loadFans();
}
