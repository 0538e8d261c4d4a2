/*
 * Callbacks that GroupPresenterImpl uses to report each finished group-detail action back to the
 * screen.
 */
package app.im.group.presenter;

import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImGroupUnDao;

import app.core2.mvp.base.BaseView;

public interface GroupView extends BaseView<GroupPresenter> {

    void onAuthSeeChanged(boolean result);

    void onMembersAdded(ImGroup mGroup);

    void onFreeInvitateDone();

    void onOwnerInvitateDone();


    void onNickNameUpdated(String nickName);

    void showGroupInfo(ImGroupUnDao groupInfo, String nickName);

    /**
     * The result is false both when the server rejects the change and when the request errors. The
     * disable argument echoes the requested state.
     */
    void onSpeakSet(boolean result, boolean disable);


    void showGroup(common.app.im.model.entity.ImGroup mGroup);

    /**
     * Receives 1, 2 or 3 from checkGroupQr.
     */
    void showQrResult(int result);

    void showMember(common.app.im.model.entity.GroupMember item);

    void onMemberInvitateDone();

}
