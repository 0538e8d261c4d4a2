/*
 * Row for a join-group approval notice, with the notice stored as JSON in the message body.
 * fillContent parses the notice and shows either the agree and refuse buttons or a result text,
 * depending on its status. A button sets the status, sends the audit request, and on success
 * updates the row. Accepting also adds the listed members and sends a group-creation message.
 * Afterwards the same status is written into every matching stored message on a background thread,
 * and the adapter is asked to refresh.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.app.base.view.RoundImageView;
import common.app.im.event.Chat;
import common.app.im.model.entity.ImGroup;

import app.core2.AppManager;
import app.core2.support.callback.ResultCallback;
import app.media.picker.ImageLoaderUtils;
import app.common.util.Logger;

import im.app.IdRes;
import im.app.LayoutIds;
import im.app.StringIds;
import app.im.conversation.adapter.ConversationAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.model.net.ImNetContract;
import messager.app.im.model.net.im_chat.ImChatDaoImpl;
import messager.app.im.pojo.RobotNotice;
import messager.app.im.ui.fragment.conversion.ConversionFragment;

import org.tigase.messenger.chat.XsyMessage;

import im.client.core.AppInstance;

public class ConPushAddGroup extends BaseConRow {

    public RoundImageView avatarView;
    public TextView titleText;
    public TextView remarkText;
    public LinearLayout approvalLayout;
    public TextView resultText;
    public TextView agreeButton;
    public TextView refuseButton;
    /**
     * This field has an initialiser, so it is assigned after the superclass constructor and is not
     * available inside findViews or inflateLayout.
     */
    public ImNetContract.ImChatDao chatDao = new ImChatDaoImpl();

    public ConPushAddGroup(Fragment host, XsyMessage m, int index, ConversationAdapter adapter) {
        super(host, m, index, adapter);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(LayoutIds.row_addgroup, this);
    }

    @Override
    public void findViews() {
        // Runs from the superclass constructor after inflation, so these fields are set before
        // this class's field initialisers run. They must stay without initialisers.
        avatarView = findViewById(IdRes.con_userhead);
        titleText = findViewById(IdRes.notice_title_1);
        remarkText = findViewById(IdRes.change_remarket);
        resultText = findViewById(IdRes.jieguo);
        approvalLayout = findViewById(IdRes.shenpi);
        agreeButton = findViewById(IdRes.addgroup_tongyi);
        refuseButton = findViewById(IdRes.addgroup_jujue);
    }

    @Override
    public void fillContent() {
        // The body text is parsed with the shared gson. A body without a valid notice leaves the
        // header views unchanged and hides both the buttons and the result.
        String bodyJson = message.getBody().getText();
        RobotNotice notice = gson.fromJson(bodyJson, RobotNotice.class);
        if (notice != null) {
            ImageLoaderUtils.loadHeadImage(context, notice.mIco, avatarView);
            titleText.setText(notice.mUrlTitleType);
            remarkText.setText(notice.mTitle);
        }
        Logger.log("logN", bodyJson + (approvalLayout == null) + (resultText == null) + (notice == null || notice.mExts == null));
        if (notice == null || notice.mExts == null) {
            approvalLayout.setVisibility(View.GONE);
            resultText.setVisibility(View.GONE);
        } else {
            // Status 0 means the request is still pending and shows the buttons. Status 1 shows
            // the refused text, and any other value shows the agreed text.
            if (notice.mExts.getStatus() == 0) {
                approvalLayout.setVisibility(View.VISIBLE);
                resultText.setVisibility(View.GONE);
            } else {
                resultText.setVisibility(View.VISIBLE);
                approvalLayout.setVisibility(View.GONE);
                if (notice.mExts.getStatus() == 1) {
                    resultText.setText(AppManager.getContext().getString(StringIds.refused));
                } else {
                    resultText.setText(AppManager.getContext().getString(StringIds.is_angreey));
                }
            }
        }
        Logger.log("logN", bodyJson);
        // Agree stores status 2 and sends action 1. Refuse stores status 1 and sends action 0. The
        // status is set before the request so the success handler passes the new value on to the
        // stored messages.
        agreeButton.setOnClickListener(view -> {
            notice.mExts.setStatus(2);
            auditGroup(notice, 1);
        });
        refuseButton.setOnClickListener(view -> {
            notice.mExts.setStatus(1);
            auditGroup(notice, 0);
        });
    }

    /**
     * The host must be a ConversionFragment, because the callback is built with that cast and
     * shows the hold-on text while the request runs. On success the buttons are always replaced by
     * the result text, whichever action was sent.
     */
    public final void auditGroup(final RobotNotice robotNotice, final int action) {
        String msg = conversationHost.getString(StringIds.hold_on);
        repository.groupAudit(robotNotice.mExts.getInvite_id(), action, new ResultCallback<ImGroup>((ConversionFragment) conversationHost, msg) {
            @Override
            public void onResult(ImGroup imGroup) {
                approvalLayout.setVisibility(GONE);
                resultText.setVisibility(VISIBLE);
                if (action == 1) {
                    resultText.setText(AppManager.getContext().getString(StringIds.is_angreey));
                    if (imGroup == null || imGroup.getGroupId() == null) {
                        Logger.log("logN", "返回数据为空");
                    } else {
                        Logger.log("logN", robotNotice.mExts.getUid_str());
                        // uid_str is split on commas, so "a,b" adds two members to the returned
                        // group.
                        String[] jid = robotNotice.mExts.getUid_str().split(",");
                        if (jid != null && jid.length > 0) {
                            Logger.log("logN", "");
                            AppInstance.getInstance().getGroupManager().addMembers(imGroup.getGroupId(), jid);
                            Chat chat = null;
                            // A null or empty invitePeople is passed as "" instead.
                            if (!TextUtils.isEmpty(imGroup.invitePeople)) {
                                chat = new Chat(imGroup.getGroupId(), imGroup.getGroupName(), imGroup.invitePeople, 0, imGroup.mInviteId, imGroup.groupOwner);
                            } else {
                                chat = new Chat(imGroup.getGroupId(), imGroup.getGroupName(), "", 0, imGroup.mInviteId, imGroup.groupOwner);
                            }
                            String content = robotNotice.mExts.getNick_str() + AppManager.getContext().getString(StringIds.art_enter_group);
                            chatDao.sendCreateGroup(1, chat.toMessageBody(), content);
                        } else {
                            Logger.log("logN", "同意了222");
                        }
                    }
                } else {
                    resultText.setText(AppManager.getContext().getString(StringIds.refused));
                }
                // These three keys identify the notice, and the stored messages are matched
                // against them.
                String groupId = robotNotice.mExts.getGroup_id();
                String jid = robotNotice.mExts.getUid_str();
                String gameId = robotNotice.mAppLinkUrl;
                int status = robotNotice.mExts.getStatus();
                notifyGroupResult(ConPushAddGroup.this, groupId, jid, gameId, status);
            }
        });
    }

    public static void notifyGroupResult(ConPushAddGroup dept, String groupId, String jid, String gameId, int status) {
        dept.updateResultInMessages(groupId, jid, gameId, status);
    }

    /**
     * The loaded messages are merged with the tail of the full list beyond the loaded count. For
     * example, 20 loaded of 50 total gives the 20 loaded plus items 20 to 49. If either list is
     * null or empty, nothing is emitted and no refresh happens.
     */
    public final void updateResultInMessages(String groupId, String jid, String gameId, int status) {
        Log.d("ConPushType_1", "updateJieGuo()" + groupId + ", " + jid + ", " + gameId + ", " + status);
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                List<XsyMessage> singleList = adapter.getConversation().getLoadedMessages();
                List<XsyMessage> allList = adapter.getConversation().getAllMessages();

                if (singleList != null && singleList.size() != 0 && allList != null && allList.size() != 0) {
                    List<XsyMessage> msgList = new ArrayList<>();
                    msgList.addAll(singleList);

                    if (singleList.size() < allList.size()) {
                        msgList.addAll(allList.subList(singleList.size(), allList.size()));
                    }

                    Log.d("ConPushType_1", "setMsgList = " + msgList.size());

                    if (msgList.size() > 0) {
                        for (int i = 0; i < msgList.size(); i++) {
                            XsyMessage msg = msgList.get(i);
                            String body = msg.getBody().getContent();
                            // A cheap substring check comes first, where a null key matches
                            // anything. The body is then parsed and its keys must be exactly
                            // equal, so a body that merely contains the ids is left alone.
                            if ((groupId == null || body.contains(groupId)) && (jid == null || body.contains(jid)) && (gameId == null || body.contains(gameId))) {
                                try {
                                    RobotNotice robotNotice = gson.fromJson(body, RobotNotice.class);
                                    Log.d("ConPushType_1", "invitedId:" + robotNotice.mExts.getInvite_id());
                                    String noticeGroupId = robotNotice.mExts.getGroup_id();
                                    String noticeJid = robotNotice.mExts.getUid_str();
                                    String noticeGameId = robotNotice.mAppLinkUrl;
                                    if (TextUtils.equals(noticeGroupId, groupId) && TextUtils.equals(noticeJid, jid) && TextUtils.equals(noticeGameId, gameId)) {
                                        robotNotice.mExts.setStatus(status);
                                        // The body is re-serialised with the shared gson, so its
                                        // numbers are written as strings. The message is then
                                        // persisted through the message manager.
                                        msg.getBody().setContent(gson.toJson(robotNotice));
                                        AppInstance.getInstance().getMessageManager().updateMessage(msg);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }

                    emitter.onNext(true);
                    emitter.onComplete();
                }


            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        b -> adapter.postRefresh(),
                        throwable -> {
                        }
                );
    }

    @Override
    public void onSendFinished() {

    }

    @Override
    public void onContentClick() {

    }
}
