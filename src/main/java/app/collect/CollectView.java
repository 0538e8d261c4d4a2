package app.collect;

import app.core2.mvp.base.BaseView;

/**
 * These are the actions the collect list screen asks of its presenter. CollectPresenter implements
 * them.
 */
public interface  CollectView extends BaseView {
    void loadCollects();

    void searchCollects(String name, String key);

}
