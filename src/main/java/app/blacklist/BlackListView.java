package app.blacklist;

import common.app.im.model.entity.BlackUser;

import app.core2.mvp.base.BasePresenter;

import java.util.List;

/**
 * Screen side of the black list; receives matching users to display.
 */
public interface BlackListView extends BasePresenter<BlackListPresenter> {

    void showBlackUsers(List<BlackUser> users);
}
