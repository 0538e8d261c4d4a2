/*
 * Presenter contract for one collect's detail: load its messages, delete the collect, look up a
 * contact.
 */
package app.collect.detail;

import common.app.im.model.entity.ImCollectList;

import app.core2.mvp.base.BasePresenter;

public interface DetailListPresenter extends BasePresenter {
    void loadMessages(String name);

    void deleteCollect(ImCollectList imCollectList);

    void getContact(String contactName);
}
