/*
 * Results the browse presenter pushes to the screen; showGroupArticles also receives a page
 * number, which the presenter always sets to 1.
 */
package app.im.group.browse;

import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BaseView;

import java.util.List;

import messager.app.im.pojo.GroupArticleBean;

public interface GroupBrowseView extends BaseView<GroupBrowsePresenter> {
    void showUserInfo(Friends userEntity);

    void showGroupArticles(List<GroupArticleBean> resultList, int page);

    void showGroupInfo(ImGroup imGroup);

    void onGroupMembersAdded(ImGroup imGroup);
}
