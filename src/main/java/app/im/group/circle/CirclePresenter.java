/*
 * Declares what the group circle screen asks of its presenter: group info, paged articles with an
 * optional keyword, a background change, and pinning or deleting an article by its list position.
 */
package app.im.group.circle;

import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BasePresenter;

public interface CirclePresenter extends BasePresenter {

    void loadGroupInfo(String groupId);

    void loadArticles(int page, String groupId, String filter);

    void setBackground(ImGroup imGroup, String filePath);

    void topArticle(String gid, String articleId, int position);

    void deleteArticle(String gid, String articleId, int position);
}
