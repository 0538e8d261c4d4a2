/*
 * View side of the blocked-user screen; receives search results to display.
 */
package app.blacklist;

import common.app.im.model.entity.BlackUser;

import app.core2.mvp.base.BaseView;

import java.util.List;

public interface BlackListView extends BaseView<BlackListPresenter> {

    void showBlackUsers(List<BlackUser> users);
}
