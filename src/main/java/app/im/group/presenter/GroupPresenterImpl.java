/*
 * Drives the group-detail screen. Each action builds a ResultCallback, hands it to the shared
 * ImDataRepository singleton, and in onResult turns the server's answer into a message or a
 * GroupView update. Most callbacks join one CompositeDisposable. detach disposes that set and then
 * sets view to null, so detach must come last: most actions read view before sending anything.
 * Exiting and destroying a group also call the XMPP group manager from AppInstance, but only once
 * the repository reports true. Shielding runs the other way: the XMPP manager answers first, and
 * shieldGroupRx or unshieldGroupRx then updates the group and the view through RxUtils schedulers.
 */
package app.im.group.presenter;

import android.text.TextUtils;
import android.util.Log;

import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImGroupUnDao;
import common.app.lg4e.entity.Account;

import app.common.util.Logger;
import core.base.util.RxUtils;
import app.core2.AppManager;
import app.core2.support.callback.ResultCallback;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.im.R;

import im.client.core.AppInstance;
import xmpp.client.core.LoginCallback;
import app.chat.util.MessageUtils;

import messager.app.im.model.ImDataRepository;

import tigase.jaxmpp.core.client.exceptions.JaxmppException;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GroupPresenterImpl implements GroupPresenter {

    public ImDataRepository dataRepository;

    /**
     * Collects the callbacks and Rx subscriptions started by the actions, so that detach can
     * dispose them all in one call.
     */
    public CompositeDisposable disposables;

    /**
     * Set in the constructor and cleared to null by detach. Almost every method dereferences it,
     * so calls are valid only between construction and detach.
     */
    public GroupView view;

    public boolean isShielded;

    /**
     * Registers itself with the view through setPresenter before any action can run. The
     * repository is fetched as a singleton, not created here.
     */
    public GroupPresenterImpl(GroupView groupView, List<GroupMember> members) {
        view = groupView;
        view.setPresenter(this);
        dataRepository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void onStart() {

    }


    /**
     * Both do-not-disturb methods follow one pattern. The view gets a generic success or failure
     * message for the boolean the repository returns, and nothing else changes here.
     */
    @Override
    public void disableDisturb(ImGroup group) {
        String disturb = view.getContext().getString(R.string.undisrturbs_loaing_tips);
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, disturb) {
            @Override
            public void onResult(Boolean result) {
                view.showMsg(result ? R.string.operating_successful : R.string.operating_failure);
            }
        };
        dataRepository.doUnDisturb(group, resultCallback);
        disposables.add(resultCallback);
    }

    @Override
    public void enableDisturb(ImGroup group) {
        String disturb = view.getContext().getString(R.string.do_disrturbs_loaing_tips);
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, disturb) {
            @Override
            public void onResult(Boolean result) {
                view.showMsg(result ? R.string.operating_successful : R.string.operating_failure);
            }
        };
        dataRepository.doDisturb(group, resultCallback);
        disposables.add(resultCallback);
    }


    @Override
    public void setGroupAuthSee(ImGroup img, int authSee) {
        String reqStr = view.getActivity().getString(R.string.hold_on);
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, reqStr) {

            @Override
            public void onResult(Boolean result) {
                if (result) {
                    view.showMsg(R.string.g_circle_do_success);
                    // An authSee of 0 is reported to the view as true and any other value as
                    // false, so authSee 1 gives onAuthSeeChanged(false). A false result shows
                    // nothing at all.
                    if (authSee == 0) {
                        view.onAuthSeeChanged(true);
                    } else {
                        view.onAuthSeeChanged(false);
                    }
                }
            }

        };
        dataRepository.setGroupAuthSee(img, authSee, resultCallback);
    }


    @Override
    public void exitGroup2(final String groupId) {
        String reqStr = view.getContext().getString(R.string.exit_group_loading);
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, reqStr) {

            @Override
            public void onResult(Boolean result) {
                if (!result) {
                    view.showMsg(R.string.operating_failure);
                    return;
                }
                // Runs only for a true flag; a JaxmppException is only printed, so the success
                // message and finish still happen.
                try {
                    Log.d("logXsyGroupManager", "exitGroup()" + groupId);
                    // The XMPP client needs the full JID, so the server domain is appended here;
                    // destroyGroup2 does the same.
                    String groupJid = MessageUtils.withServerDomain(groupId);
                    AppInstance.getInstance().getGroupManager().exitGroup(groupJid);
                } catch (JaxmppException e) {
                    e.printStackTrace();
                }

                view.showMsg(R.string.exit_group_success);
                //关闭群详情界面
                view.getActivity().finish();
            }

        };
        // The server-side leave runs first. The XMPP exit in onResult happens only after it
        // reports true.
        dataRepository.leaveGroup(groupId, resultCallback);
        disposables.add(resultCallback);
    }


    @Override
    public void updateGroupName(int chatType, String userName, ImGroup group) {
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>() {

            @Override
            public void onResult(Boolean abc) {
                if (abc) {
                    view.showGroup(group);
                    view.showMsg(R.string.group_update_sucss);
                    dataRepository.sendGroupNameChange(chatType, group.groupId, userName);
                } else {
                    view.showMsg(R.string.group_update_err);
                }
            }

        };
        // The new name is read from group.groupName, so the caller must set it on the group before
        // calling. On success the same group object is shown and a name-change notice is sent with
        // chatType, the group id and userName.
        dataRepository.updateGroupName(group, group.groupName, resultCallback);
        disposables.add(resultCallback);
    }

    @Override
    public void loadGroupInfo(String groupId, String abc) {
        String reqStr = view.getActivity().getString(R.string.hold_on);
        ResultCallback<ImGroupUnDao> resultCallback = new ResultCallback<ImGroupUnDao>(view, reqStr) {
            @Override
            public void onResult(ImGroupUnDao abc) {
                // The view always receives an empty string as the nickname here, whatever was
                // passed in.
                view.showGroupInfo(abc, "");
            }
        };
        dataRepository.groupInfo(groupId, resultCallback);
        disposables.add(resultCallback);
    }


    @Override
    public void destroyGroup2(final String groupId) {
        String reqStr = view.getContext().getString(R.string.destory_group_loading);
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, reqStr) {
            @Override
            public void onResult(Boolean b) {
                if (b) {
                    // Unlike exitGroup2, the success message is shown before the XMPP destroy
                    // call. A JaxmppException there is only printed, and the activity still
                    // finishes.
                    view.showMsg(R.string.destroy_group_success);
                    try {
                        Log.d("logXsyGroupManager", "destroyGroup()" + groupId);
                        AppInstance.getInstance().getGroupManager().destroyGroup(MessageUtils.withServerDomain(groupId));
                    } catch (JaxmppException e) {
                        e.printStackTrace();
                    }
                    view.getActivity().finish();
                } else {
                    view.showMsg(R.string.destory_group_failure);
                }
            }

        };
        dataRepository.destoryGroup(groupId, resultCallback);
        disposables.add(resultCallback);
    }


    @Override
    public void addGroupMembers2(String gid, int type) {
        final String uid = AppInstance.getInstance().getUserId();
        // The request map holds the group id under "id" and the current user's id under "id_str".
        // TreeMap keeps them in key order, "id" before "id_str".
        final Map<String, String> map = new TreeMap<>();
        map.put("id", gid);
        map.put("id_str", uid);
        String reqStr = view.getActivity().getString(R.string.hold_on);
        ResultCallback<ImGroup> resultCallback = new ResultCallback<ImGroup>(view, reqStr) {
            @Override
            public void onResult(ImGroup addedGroup) {
                // The view gets whatever group the repository returns. No success check or message
                // is made here.
                view.onMembersAdded(addedGroup);
                Log.d("logXsyGroupManager", "addGroupMembers()" + gid + ", id=" + uid);

            }
        };
        dataRepository.addGroupMembers(map, type, resultCallback);
        disposables.add(resultCallback);
    }


    /**
     * Each of the three invitation methods shows success or failure and then calls its own done
     * hook on the view, and the hook runs for both outcomes.
     */
    @Override
    public void groupInvitateOwner(String groupId) {
        String reqStr = view.getContext().getString(R.string.hold_on);
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, reqStr) {
            @Override
            public void onResult(Boolean b) {
                view.showMsg(b ? R.string.operating_successful : R.string.operating_failure);
                view.onOwnerInvitateDone();
            }
        };
        dataRepository.groupInvitateOwner(groupId, resultCallback);
        disposables.add(resultCallback);
    }

    @Override
    public void groupMemberInvitate(String groupId) {
        String reqStr = view.getContext().getString(R.string.hold_on);
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, reqStr) {
            @Override
            public void onResult(Boolean b) {
                view.showMsg(b ? R.string.operating_successful : R.string.operating_failure);
                view.onMemberInvitateDone();
            }
        };
        dataRepository.groupMemberInvitate(groupId, resultCallback);
        disposables.add(resultCallback);
    }


    @Override
    public void groupfreeInvitate(String groupId) {
        String reqStr = view.getContext().getString(R.string.hold_on);
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, reqStr) {
            @Override
            public void onResult(Boolean b) {
                view.showMsg(b ? R.string.operating_successful : R.string.operating_failure);
                view.onFreeInvitateDone();
            }
        };
        dataRepository.groupfreeInvitate(groupId, resultCallback);
        disposables.add(resultCallback);
    }

    @Override
    public void refreshMemberInfo(String groupId, String memberId) {
        Logger.d("ImGroupMembermpl", "=======refershUserInfo====");
        // This uses the no-argument ResultCallback, unlike most actions here, which are given the
        // view and a loading text. The returned member goes straight to showMember.
        ResultCallback<GroupMember> resultCallback = new ResultCallback<GroupMember>() {
            @Override
            public void onResult(GroupMember item) {
                view.showMember(item);
            }
        };
        dataRepository.updateMemberGroup(groupId, memberId, resultCallback);
        disposables.add(resultCallback);
    }


    /**
     * Loading is shown directly on the view here, not through a ResultCallback. Success, onError
     * and an exception thrown while sending all end in shieldGroupRx, which hides the loading
     * again. onStatus does nothing.
     */
    @Override
    public void shieldGroup(final ImGroup group) {
        String s1 = view.getContext().getString(R.string.do_shiled_loaing_tips);
        view.setTitle(s1);
        view.showLoading();

        try {
            AppInstance.getInstance().getGroupManager().shieldGroup(group.groupId, new LoginCallback() {
                @Override
                public void onSuccess() {
                    shieldGroupRx(Boolean.TRUE, group);
                    Logger.d("GDetialPresenter", "====onSuccess=====");
                }

                @Override
                public void onError(int state, final String msg) {
                    shieldGroupRx(Boolean.FALSE, group);
                    Logger.d("GDetialPresenter", state + "====onError=====" + msg);
                }

                @Override
                public void onStatus(int state, String msg) {

                }
            });

        } catch (Exception e) {
            Logger.d("GDetialPresenter", android.util.Log.getStackTraceString(e));
            shieldGroupRx(Boolean.FALSE, group);
        }

    }


    /**
     * Mirrors shieldGroup. Success, onError and a thrown exception all end in unshieldGroupRx,
     * which hides the loading.
     */
    @Override
    public void unshieldGroup(final ImGroup group) {
        String s1 = view.getContext().getString(R.string.unshiled_loaing_tips);
        view.setTitle(s1);
        view.showLoading();

        try {
            AppInstance.getInstance().getGroupManager().unshieldGroup(group.groupId, new LoginCallback() {
                @Override
                public void onSuccess() {
                    unshieldGroupRx(Boolean.TRUE, group);

                    Logger.d("GDetialPresenter", "====onSuccess=====");
                }

                @Override
                public void onError(int state, final String msg) {
                    isShielded = false;
                    unshieldGroupRx(Boolean.FALSE, group);

                    Logger.d("GDetialPresenter", state + "====onSuccess=====" + msg);
                }

                @Override
                public void onStatus(int state, String msg) {

                }
            });
        } catch (Exception e) {
            Logger.d("GDetialPresenter", android.util.Log.getStackTraceString(e));
            unshieldGroupRx(Boolean.FALSE, group);
        }
    }


    /**
     * Fetches the group detail without loading text and shows it. refreshGroupInfo falls back to
     * this when its online refresh fails.
     */
    public void loadDetailGroupInfo(String groupId) {
        ResultCallback<ImGroup> resultCallback = new ResultCallback<ImGroup>() {
            @Override
            public void onResult(ImGroup group) {
                Logger.d("GDetialPresenter", group.toString());
                view.showGroup(group);
            }
        };
        dataRepository.getDetialGroupInfo(groupId, resultCallback);
        disposables.add(resultCallback);
    }


    @Override
    public void refreshGroupInfo(String groupId) {
        String reqStr = view.getActivity().getString(R.string.hold_on);
        ResultCallback<ImGroup> resultCallback = new ResultCallback<ImGroup>(view, reqStr) {
            @Override
            public void onResult(ImGroup group) {
                view.showGroup(group);
            }

            // Overriding onError replaces the default error handling with a second fetch through
            // loadDetailGroupInfo. The base onError is not called.
            @Override
            public void onError(Throwable e1) {
                //更新群基本信息
                loadDetailGroupInfo(groupId);
            }
        };
        dataRepository.updateOnlineGroupInfo(groupId, resultCallback);
        disposables.add(resultCallback);
    }

    /**
     * Disposes first, then drops the view. After this, any action that touches view at its start
     * throws NullPointerException.
     */
    @Override
    public void detach() {
        disposables.dispose();
        view = null;
    }


    /**
     * Wraps the XMPP outcome in a one-item Observable, so the group flag and view updates go
     * through RxUtils.applySchedulers. A true flag sets isShield to 1 and a false one sets 0, and
     * the loading from shieldGroup is hidden either way.
     */
    public final void shieldGroupRx(Boolean abc, ImGroup group) {
        Disposable s = Observable.just(abc)
                .compose(RxUtils.applySchedulers())
                .subscribe(g -> {
                    group.isShield = g ? 1 : 0;
                    view.hindeLoading();
                    view.showMsg(g ? R.string.operating_successful : R.string.operating_failure);
                });
        disposables.add(s);
    }

    /**
     * The mapping is the inverse of shieldGroupRx. A successful unshield (true) sets isShield to
     * 0, while a failure (false) sets it to 1 and leaves the group marked as shielded.
     */
    public final void unshieldGroupRx(Boolean abc, ImGroup group) {
        Disposable s = Observable.just(abc)
                .compose(RxUtils.applySchedulers())
                .subscribe(g -> {
                    group.isShield = !g ? 1 : 0;
                    view.hindeLoading();
                    view.showMsg(g ? R.string.operating_successful : R.string.operating_failure);
                });
        disposables.add(s);
    }


    /**
     * 检查进群二维码
     */
    @Override
    public void checkGroupQr(String groupId) {

        // This callback is not added to disposables, so it can still run after detach has set view
        // to null. The early return below covers that case.
        ImDataRepository.getInstance().groupQrInfo(groupId, new ResultCallback<ImGroup>() {
            @Override
            public void onResult(ImGroup group) {
                if (view == null) {
                    return;
                }

                // There are three outcomes. The result is 1 when mInGroup is 1. Otherwise it is 2
                // when auth is any non-zero value and 3 when auth is 0; for example, mInGroup 0
                // with auth 1 gives 2.
                if (group.mInGroup == 1) {
                    view.showQrResult(1);
                } else {
                    if (group.auth != 0) {
                        view.showQrResult(2);
                    } else {
                        view.showQrResult(3);
                    }
                }
            }
        });

    }

    @Override
    public void updateNickName4Group(String groupId, String nickName) {
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, "正在修改群昵称，请稍后") {
            @Override
            public void onResult(Boolean result) {
                Logger.d("GDetialPresenter", "" + result + "========" + nickName);
                // The view gets the new nickname only when the server accepts it.
                if (result) {
                    view.onNickNameUpdated(nickName);
                } else {
                    view.showMsg(R.string.operating_failure);
                }
            }

        };
        dataRepository.updateNickName4Group(groupId, nickName, resultCallback);
        disposables.add(resultCallback);
    }

    @Override
    public void setMemberSpeakEnabled(ImGroup mGroup, boolean disable) {
        // A null group or an empty group id returns at once, before any view call or request.
        if (mGroup == null || TextUtils.isEmpty(mGroup.groupId)) {
            return;
        }

        final String text;
        final String limit;
        // The disable flag picks both the notice text and the limit code sent to memberSpeakSet:
        // "3" when true, "2" when false.
        if (disable) {
            text = view.getContext().getString(R.string.im_all_jinyan);
            //禁止所有成员发言
            limit = "3";
        } else {
            text = view.getContext().getString(R.string.im_all_no_jinyan);
            //开放所有成员发言
            limit = "2";
        }

        final String groupId = mGroup.groupId;
        // The callback captures text, disable and groupId, so the notice sent after success
        // matches the change that was requested.
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, "") {
            @Override
            public void onResult(Boolean b) {

                Account account = AppManager.getInstance().getAccount();
                // The notice needs an accepted change and a sender account; otherwise it is
                // skipped, but the view is still told the result.
                if (b && account != null && !TextUtils.isEmpty(account.innerAccount)) {
                    dataRepository.sendSpeakText(
                            1, groupId, "", account.innerAccount,
                            text, disable, true);
                }

                view.onSpeakSet(b, disable);
            }

            // A request error reaches the view as a failed change for the same disable value,
            // after the base error handling has run.
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                view.onSpeakSet(false, disable);
            }
        };

        // Only the group id and the limit code carry values in this request.
        dataRepository.memberSpeakSet(mGroup.groupId, "", "", limit, resultCallback);
        disposables.add(resultCallback);
    }

    /**
     * The repository receives only the group, so the new logo must already be on it. The logo
     * argument is used only to reset group.groupLogo when the change fails or errors; on success
     * the same group is shown.
     */
    @Override
    public void changeGroupIcon(final ImGroup group, final String logo) {
        String reqStr = view.getContext().getString(R.string.update_group_loading);
        ResultCallback<Boolean> resultCallback = new ResultCallback<Boolean>(view, reqStr) {
            @Override
            public void onResult(Boolean b) {
                if (b) {
                    view.showGroup(group);
                } else {
                    group.groupLogo = logo;
                    view.showMsg(R.string.upload_ico_err);
                }
            }

            @Override
            public void onError(Throwable e1) {
                group.groupLogo = logo;
                view.showMsg(R.string.upload_ico_err);
            }
        };
        dataRepository.changeGroupIco(group, resultCallback);
        disposables.add(resultCallback);
    }


}
