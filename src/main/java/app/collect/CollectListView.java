/*
 * View contract that receives the list of collected items to display.
 */
package app.collect;

import common.app.im.model.entity.ImCollectList;

import app.core2.mvp.base.BaseView;

import java.util.List;

public interface CollectListView extends BaseView<CollectListPresenter> {

    void showCollects(List<ImCollectList> collectLists);
}
