/*
 * Drives the group invitation screen: it loads invitation details by code and, on audit, adds the
 * member ids locally, finishes the activity and tells the view. Unlike the browse and manager
 * presenters it keeps no disposable container. So detachView only clears the view, and each
 * callback checks for a null view itself. The activity is captured at construction so the audit
 * callback can still finish it.
 */
package app.im.group.invite;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.R;

import im.client.core.AppInstance;

import common.app.im.model.entity.ImGroup;

import app.core2.support.callback.ResultCallback;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.GroupInvitateInfo;

public class GroupInvitePresenterImpl implements GroupInvitePresenter {
    public GroupInviteView view;
    /**
     * Cached in the constructor so the audit callback can finish the screen even after detachView
     * has cleared the view.
     */
    public Activity activity;
    public ImDataRepository repository;

    public GroupInvitePresenterImpl(GroupInviteView inviteView) {
        view = inviteView;
        inviteView.setPresenter(this);
        activity = inviteView.getActivity();
        repository = ImDataRepository.getInstance();
    }

    @Override
    public void loadInvitateInfo(String invitecode) {
        // The view must be attached when this is called, since its activity supplies the wait
        // text.
        ResultCallback resultCallback = new ResultCallback<GroupInvitateInfo>(view, view.getActivity().getString(R.string.hold_on)) {
            @Override
            public void onSuccess(GroupInvitateInfo imInvitateInfo) {
                // Requests are not cancelled on detach, so the response can arrive after view was
                // set to null.
                if (view != null)
                    view.showInvitateInfo(imInvitateInfo);
            }
        };
        repository.invitateInfo(invitecode, resultCallback);
    }

    @Override
    public void start() {
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void auditAndAddMembers(String groupid, final String memberids) {
        ResultCallback resultCallback = new ResultCallback<ImGroup>(view, view.getActivity().getString(R.string.hold_on)) {
            @Override
            public void onSuccess(ImGroup imGroup) {
                // Without a returned group id nothing else runs: no local member add, no finish
                // and no message.
                if (imGroup == null || imGroup.getGroupId() == null)
                    return;
                if (!TextUtils.isEmpty(memberids)) {
                    // For example "a,b," splits to ["a","b"] because Java drops trailing empty
                    // strings, while "," splits to an empty array.
                    String[] ids = memberids.split(",");
                    Log.d("logDemoGroupManager", "addGroupMembers()" + imGroup.getGroupId() + ", ids=" + memberids);
                    // The length check matters for input such as ",", where split returns no
                    // elements and addMembers is skipped.
                    if (ids != null && ids.length > 0) {
                        AppInstance.getInstance().getImManager().addMembers(imGroup.getGroupId(), ids);
                    }
                }
                // The activity is finished before the message and view callback. Both run after
                // the finish while the view is still attached.
                activity.finish();
                // detachView may have run by now, so the message and onAuditSuccess are skipped
                // when the view is gone.
                if (view == null)
                    return;
                view.showMsg(R.string.audit_success);
                view.onAuditSuccess();
            }
        };
        repository.groupAudit(groupid, 1, resultCallback);
    }
}
