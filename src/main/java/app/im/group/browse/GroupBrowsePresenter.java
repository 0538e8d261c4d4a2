/*
 * Operations the group browse screen asks of its presenter: three lookups by id, plus a member-add
 * request.
 */
package app.im.group.browse;

import app.core2.mvp.base.BasePresenter;

import java.util.Map;

public interface GroupBrowsePresenter extends BasePresenter {
    void loadUserInfo(String userid);

    void loadGroupArticles(String userid);

    void loadGroupInfo(String groupid);

    void addGroupMembers(Map<String, String> params, int channel);
}
