/*
 * Presenter contract: load all collects, or search them by name and key.
 */
package app.collect;

import app.core2.mvp.base.BasePresenter;

public interface  CollectListPresenter extends BasePresenter {
    void loadCollects();

    void searchCollects(String name, String key);

}
