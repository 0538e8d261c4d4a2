/*
 * Contract for changing the remark name shown for a friend.
 */
package app.im.friend.remark;

import common.app.im.model.entity.Friends;

import app.core2.mvp.base.BasePresenter;

public interface RemarkNamePresenter extends BasePresenter {
    void updateRemarkName(Friends friends, String remarkName);
}
