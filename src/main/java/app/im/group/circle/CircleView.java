/*
 * Screen-side callbacks the circle presenter drives: showing group info and article pages, and
 * reacting to deletes, pins and background changes.
 */
package app.im.group.circle;

import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BaseView;

import java.util.List;

import messager.app.im.pojo.GroupArticleBean;

public interface CircleView extends BaseView<CirclePresenter> {

    void showGroupInfo(ImGroup mGroup);

    void onArticleDeleted(int position);

    void showArticles(List<GroupArticleBean> data, int page);

    void hideLoading();

    void onArticleTopped(int position);

    void onBackgroundChanged(String url);
}
