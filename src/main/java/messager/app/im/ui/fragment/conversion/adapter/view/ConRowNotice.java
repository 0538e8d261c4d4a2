/*
 * Renders a centred system-notice row in a conversation list, choosing one display routine per
 * message kind. fillContent tests the message against a fixed sequence of MessageHelper predicates
 * and calls the first matching show method. Those methods write into noticeText and noticeParent,
 * which findViews takes from the inflated msg__notification layout. For some outgoing kinds the
 * row deletes its own message from the conversation by database id, hides itself and asks the
 * adapter to refresh. Other kinds resolve a display name from the adapter's name cache or the
 * repository, then pass the text to showRedPacketText or showClickableSuffix, which add a tappable
 * red tail.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.lg4e.entity.Account;

import app.core2.AppContext;
import app.core2.AppManager;
import app.common.util.SpanUtils;
import app.core2.support.callback.ResultCallback;

import chat.app.R;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;

import im.client.core.AppInstance;

import messager.app.im.pojo.NameIco;
import messager.app.im.ui.fragment.addfriends.AddFriendsFragment;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.group.invitate.GroupInviteFragment;
import messager.app.im.ui.fragment.red_envelopes.detial.RedEnvelopesDetialFragment;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

/**
 * The row keeps no state of its own beyond the two views; the show methods read message, adapter,
 * repository and conversationHost, which this class uses but does not declare.
 */
public class ConRowNotice extends BaseConRow {
    public TextView noticeText;
    /**
     * Removal paths set this container to GONE. Some show methods null-check it first, while
     * others use it directly after findViews.
     */
    public LinearLayout noticeParent;

    public ConRowNotice(Fragment fragment, XsyMessage message, int pos, ConversationAdapter adapter) {
        super(fragment, message, pos, adapter);
    }

    /**
     * Left empty; taps on this row go to the spans and listeners that the show methods attach to
     * noticeText.
     */
    @Override
    public void onContentClick() {

    }

    @Override
    public void findViews() {
        // Both ids come from the msg__notification layout, which inflateLayout inflates into this
        // row.
        noticeParent = findViewById(R.id.notice_parent);
        noticeText = findViewById(R.id.tvNotification);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(R.layout.msg__notification, this);
    }


    @Override
    public void fillContent() {
        // All three levels are made visible first, so each fill starts from a shown row and only
        // the chosen show method hides it.
        setVisibility(View.VISIBLE);
        noticeParent.setVisibility(View.VISIBLE);
        noticeText.setVisibility(View.VISIBLE);
        // The first matching predicate wins, so the order matters. A message that needs invite
        // confirmation is caught before the confirm and invite tests, and create-group is tested
        // before group invite. Group-name changes and local notices share showPlainText. A message
        // that matches no test gets no new text.
        if (MessageHelper.isGroupInviteNeedConfirm(message)) {
            showGroupInviteStatus();
        } else if (MessageHelper.isGroupInviteConfirm(message)) {
            showConfirmedNotice();
        } else if (MessageHelper.isReadReceipt(message)) {
            showJoinNotice();
        } else if (MessageHelper.isCreateGroup(message)) {
            // Argument 0 shows the sender's invite text unchanged, while 1 rewrites the leading
            // inviter name; see showInviteMessage.
            showInviteMessage(0);
        } else if (MessageHelper.isGroupInvite(message)) {
            showInviteMessage(1);
        } else if (MessageHelper.isRevoke(message)) {
            showRevokeNotice();
        } else if (MessageHelper.isGroupNameChange(message)) {
            showPlainText();
        } else if (MessageHelper.isLocalNotice(message)) {
            showPlainText();
        } else if (MessageHelper.isFocus(message)) {
            showFriendRequest();
        } else if (MessageHelper.isCopy(message)) {
            showCopyNotice();
        } else if (MessageHelper.isHasReadBurn(message)) {
            showBurnNotice();
        } else if (MessageHelper.isScreenshot(message)) {
            showScreenshotNotice();
        } else if (MessageHelper.isMeetingStart(message)) {
            showMeetingStatus(true);
        } else if (MessageHelper.isMeetingEnd(message)) {
            showMeetingStatus(false);
        } else if (MessageHelper.isGroupCollect(message)) {
            showCollectNotice();
        } else if (MessageHelper.isGroupForward(message)) {
            showForwardNotice();
        } else if (MessageHelper.isForbidden(message)
                || MessageHelper.isForbiddenAll(message)
                || MessageHelper.isForbiddenRemove(message)
                || MessageHelper.isForbiddenAllRemove(message)) {
            showMuteStatus();
        }
    }

    @Override
    public void onSendFinished() {
        // When a send completes, the row only posts an adapter refresh and changes none of its own
        // views.
        adapter.postRefresh();
    }

    public final void showCopyNotice() {
        Log.v("fsefsefsfs", MessageHelper.isSentCopy(message) + "---copy---" + message.getBody().getText());
        // A copy notice the current user sent is not displayed: its message is deleted from the
        // stored conversation and the row is hidden. Received copy notices show a fixed tip, but
        // only when isConversationActive is false.
        if (MessageHelper.isSentCopy(message)) {
            XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
            // Without a conversation object nothing is deleted, and the row keeps the visibility
            // set in fillContent.
            if (conversation == null) {
                return;
            } else {
                long id = message.getDbId();
                // The delete uses the database id. The row is then hidden and a refresh is posted
                // so the list can reflect the deletion.
                conversation.removeMessage(id);
                if (noticeParent != null) {
                    noticeParent.setVisibility(View.GONE);
                }
                adapter.postRefresh();
                return;
            }
        } else {
            if (noticeParent != null) {
                noticeParent.setVisibility(View.VISIBLE);
            }
            // Clearing compound drawables drops any icon, such as the red-packet icon that
            // showRedPacketText adds.
            noticeText.setCompoundDrawables(null, null, null, null);
            // When isConversationActive is true no text is set here, so the view's text is left as
            // it is.
            if (!adapter.isConversationActive()) {
                noticeText.setText(R.string.tv_copied_tip2);
            }
        }
    }

    /**
     * Follows the received copy notice: a fixed text, set only when isConversationActive is false.
     */
    public final void showBurnNotice() {
        noticeText.setCompoundDrawables(null, null, null, null);
        if (!adapter.isConversationActive()) {
            noticeText.setText(R.string.tv_msg_fired);
        }
    }

    public final void showCollectNotice() {
        // Outgoing collect notices are deleted and hidden in the same way as sent copy notices.
        if (MessageHelper.isOutgoing(message)) {
            XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
            if (conversation == null) {
                return;
            } else {
                long id = message.getDbId();
                conversation.removeMessage(id);
                if (noticeParent != null)
                    noticeParent.setVisibility(View.GONE);
                adapter.postRefresh();
                return;
            }
        } else {
            noticeText.setCompoundDrawables(null, null, null, null);
            // With isConversationActive true, the fixed marker phrase in the body is replaced by
            // the R.string.shoucang_msg resource and any text before it is kept. For example, a
            // name followed by the marker becomes that name followed by the localized phrase. A
            // body without the marker is shown unchanged.
            if (adapter.isConversationActive()) {
                String msg = message.getBody().getText();
                if(msg.contains("收藏消息了")) {
                    String newMsg = message.getBody().getText().replace("收藏消息了", getContext().getString(R.string.shoucang_msg));
                    noticeText.setText(newMsg);
                }else {
                    noticeText.setText(msg);
                }
            } else {
                // Otherwise a single fixed resource is shown and the body is ignored.
                noticeText.setText(R.string.duifang_shoucang_msg);
            }
        }
    }

    /**
     * Same flow as showCollectNotice, using the forward marker phrase and the zhuanfa resources.
     */
    public final void showForwardNotice() {
        if (MessageHelper.isOutgoing(message)) {
            XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
            if (conversation == null) {
                return;
            } else {
                long id = message.getDbId();
                conversation.removeMessage(id);
                if (noticeParent != null)
                    noticeParent.setVisibility(View.GONE);
                adapter.postRefresh();
                return;
            }
        } else {
            noticeText.setCompoundDrawables(null, null, null, null);
            if (adapter.isConversationActive()) {
                String msg = message.getBody().getText();
                if(msg.contains("转发消息了")) {
                    String newMsg = message.getBody().getText().replace("转发消息了", getContext().getString(R.string.zhuanfa_msg));
                    noticeText.setText(newMsg);
                }else {
                    noticeText.setText(msg);
                }
            } else {
                noticeText.setText(R.string.duifang_zhuanfa_msg);
            }
        }
    }


    /**
     * Same flow again, using the screenshot marker and R.string.jietule; the inactive case shows
     * tv_msg_screenshot.
     */
    public final void showScreenshotNotice() {
        if (MessageHelper.isOutgoing(message)) {
            XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
            if (conversation == null) {
                return;
            } else {
                long id = message.getDbId();
                conversation.removeMessage(id);
                if (noticeParent != null)
                    noticeParent.setVisibility(View.GONE);
                adapter.postRefresh();
                return;
            }
        } else {
            noticeText.setCompoundDrawables(null, null, null, null);
            if (adapter.isConversationActive()) {
                String msg = message.getBody().getText();
                if(msg.contains("截图了")) {
                    String newMsg = message.getBody().getText().replace("截图了", getContext().getString(R.string.jietule));
                    noticeText.setText(newMsg);
                }else {
                    noticeText.setText(msg);
                }
            } else {
                noticeText.setText(R.string.tv_msg_screenshot);
            }
        }
    }

    public final void showMeetingStatus(boolean isStart) {
        // The conversation is looked up only as a guard: if it is missing, nothing changes. No
        // text is set when isConversationActive is false.
        XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
        if (conversation == null) {
            return;
        }
        noticeText.setCompoundDrawables(null, null, null, null);
        if (adapter.isConversationActive()) {
            String msg = message.getBody().getText();
            if (isStart) {
                // A start body that ends in the fixed marker has the marker replaced by
                // R.string.faqi_huiyi. Any other start body gets the resource appended, so a body
                // of "Ann" becomes "Ann" plus the localized phrase. End notices ignore the body.
                if (msg.endsWith("发起了群会议")) {
                    String replace = msg.replace("发起了群会议", MessageHelper.getAppString(R.string.faqi_huiyi));
                    noticeText.setText(replace);
                } else {
                    noticeText.setText(msg + MessageHelper.getAppString(R.string.faqi_huiyi));
                }
            } else {
                noticeText.setText(R.string.qun_metting_finish);
            }
        }
    }

    public final void showMuteStatus() {
        noticeText.setCompoundDrawables(null, null, null, null);
        // Here CUSTOM_MSG_ID holds the affected user ids. hasId is a plain substring test for the
        // signed-in account's innerAccount. It is false when either string is empty, which
        // includes the case where no account is signed in.
        String userIds = message.getAttribute("CUSTOM_MSG_ID", "");
        Account account = AppManager.getInstance().getAccount();
        String id = account != null ? account.innerAccount : "";
        boolean hasId = !TextUtils.isEmpty(userIds) && !TextUtils.isEmpty(id) && userIds.contains(id);
        // For incoming messages, the personal mute and unmute texts appear only when hasId is
        // true. Otherwise a personal kind falls through to the remaining tests, and the text is
        // cleared if none of them match.
        if (MessageHelper.isIncoming(message)) {
            if (MessageHelper.isForbidden(message) && hasId) {
                noticeText.setText(R.string.im_you_jinyaned);
            } else if (MessageHelper.isForbiddenAll(message)) {
                noticeText.setText(R.string.im_all_jinyan);
            } else if (MessageHelper.isForbiddenRemove(message) && hasId) {
                noticeText.setText(R.string.im_you_no_jinyan);
            } else if (MessageHelper.isForbiddenAllRemove(message)) {
                noticeText.setText(R.string.im_all_no_jinyan);
            } else {
                noticeText.setText("");
            }
        } else {
            // For outgoing messages the body holds the target's name and a localized suffix is
            // appended, for example the name plus R.string.im_has_jinyan. The mute-all kinds use
            // fixed texts.
            if (MessageHelper.isForbidden(message)) {
                String name = message.getBody().getText();
                String innerName = MessageHelper.getAppString(R.string.im_has_jinyan);
                noticeText.setText(name + innerName);
            } else if (MessageHelper.isForbiddenAll(message)) {
                noticeText.setText(R.string.im_all_jinyan);
            } else if (MessageHelper.isForbiddenRemove(message)) {
                String name = message.getBody().getText();
                String innerName = MessageHelper.getAppString(R.string.im_has_no_jinyan);
                noticeText.setText(name + innerName);
            } else if (MessageHelper.isForbiddenAllRemove(message)) {
                noticeText.setText(R.string.im_all_no_jinyan);
            } else {
                noticeText.setText("");
            }
        }
    }


    /**
     * There are three cases. If the current user sent the invite, the body is shown plainly. If
     * the current user is GROUP_INVITE_OWNER, a tappable comma plus the R.string.weiqueren suffix
     * is added. For anyone else the row is hidden.
     */
    public final void showGroupInviteStatus() {
        String id = AppInstance.getInstance().getUserId();
        String fromId = message.getFromId();
        String inviteId = message.getAttribute("GROUP_INVITE_OWNER", "");
        boolean isRooter = inviteId.equals(AppInstance.getInstance().getUserId());
        if (id.equals(fromId)) {
            showPlainText();
            noticeParent.setVisibility(View.VISIBLE);
        } else {
            if (isRooter) {
                noticeParent.setVisibility(View.VISIBLE);
                String suffix = MessageHelper.getAppString(R.string.weiqueren);
                showClickableSuffix("," + suffix);
            } else {
                noticeParent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends the fixed literal suffix through showClickableSuffix, so the suffix gets the same
     * tap handler as an unconfirmed invite.
     */
    public final void showConfirmedNotice() {
        showClickableSuffix(",已确认");
    }


    public final void showRevokeNotice() {
        // When isConversationActive is true the sender's name is needed. A cached NameIco fills
        // the revoke_group_msg format directly. On a cache miss, the view is tagged with the
        // sender id and shows the generic revoke_msg text, and the presenter's showUserName
        // receives the id, the view and the cache.
        noticeText.setCompoundDrawables(null, null, null, null);
        if (adapter.isConversationActive()) {
            boolean containsKey = adapter.getNameIcoCache().containsKey(message.getFromId());
            if (containsKey) {
                String format = context.getString(R.string.revoke_group_msg);
                NameIco nameIco = adapter.getNameIcoCache().get(message.getFromId());
                noticeText.setText(String.format(format, nameIco.name));
            } else {
                noticeText.setTag(message.getFromId());
                noticeText.setText(R.string.revoke_msg);
                adapter.getPresenter().showUserName(message.getFromId(), noticeText, adapter.getNameIcoCache());
            }
        } else {
            // Otherwise the wording depends only on direction: received, or sent by the current
            // user.
            if (MessageHelper.isIncoming(message)) {
                noticeText.setText(R.string.revoke_single_msg);
            } else {
                noticeText.setText(R.string.revoke_single_msg_me);
            }
        }
    }


    /**
     * Every occurrence of the signed-in user's nickname is first replaced with R.string.you. The
     * last two characters of the result then become a red clickable span that opens the red-packet
     * detail screen with the CUSTOM_MSG_ID attribute; an empty id makes the tap do nothing. For a
     * 12-character text the span covers indexes 10 to 12.
     */
    public final void showRedPacketText(String format) {
        Account account = AppManager.getInstance().getAccount();
        if (account != null) {
            String ownName = account.nickName;
            if (!TextUtils.isEmpty(ownName))
                format = format.replace(ownName, MessageHelper.getAppString(R.string.you));
        }
        int length = format.length();
        noticeText.setText(SpanUtils.createClickableSpan(
                format,
                length - 2,
                length,
                R.color.red_FC4343,
                R.color.red_FC4343, view -> {
                    String packetId = message.getAttribute("CUSTOM_MSG_ID", "");
                    if (!TextUtils.isEmpty(packetId)) {
                        conversationHost.targetFragment4S(RedEnvelopesDetialFragment.class.getName(), packetId);
                    }
                })
        );
        // The host makes the span touchable and puts the red-packet icon on the left. The other
        // show methods clear that icon again.
        conversationHost.setTouchableSpan(noticeText);
        conversationHost.setLeftDrawable(noticeText, R.drawable.im_red_packet_ack_message_icon);
        noticeText.setVisibility(View.VISIBLE);
    }

    /**
     * Incoming notices look up the sender and outgoing notices look up the target. Text is set
     * only inside the repository's onSuccess callbacks.
     */
    public final void showFriendRequest() {
        if (MessageHelper.isIncoming(message)) {
            AppInstance.getInstance().getUserId();
            String userId = message.getFromId();
            repository.getUserInfo(userId, new ResultCallback<Friends>() {
                @Override
                public void onSuccess(Friends friends) {
                    // The display name is chosen in this order: remark name, then nickname, then
                    // user name.
                    String remarkName;
                    if (!TextUtils.isEmpty(friends.remarkName)) {
                        remarkName = friends.remarkName;
                    } else if (!TextUtils.isEmpty(friends.nickName)) {
                        remarkName = friends.nickName;
                    } else {
                        remarkName = friends.userName;
                    }
                    String text;
                    SpannableString clickableSpan = null;
                    // Relation 1 produces the added-friend text with no tap action. It also sets
                    // HAS_FRIENDS on the message and saves it once, so later fills keep the added
                    // text even when the relation is no longer 1.
                    if (1 == friends.relation) {
                        if (message.getBoolean("HAS_FRIENDS", false) == false) {
                            message.putBoolean("HAS_FRIENDS", true);
                            AppInstance.getInstance().getChatManager().saveMessage(message);
                        }
                        text = AppContext.getInstance().getString(R.string.addnewfriends_some_one);
                        text = String.format(text, remarkName);

                        noticeText.setOnClickListener(null);
                        clickableSpan = null;
                    } else {
                        if (message.getBoolean("HAS_FRIENDS", false) == false) {
                            text = AppContext.getInstance().getString(R.string.focus_some_one1);
                            text = String.format(text, remarkName);
                            int end = text.length();
                            // Only the last five characters of the formatted text are coloured.
                            // The span gets no handler; the tap is caught by the whole view's
                            // listener, which opens the add-friends screen. For a 20-character
                            // text the colour covers indexes 15 to 20.
                            int start = end - 5;
                            clickableSpan = SpanUtils.createClickableSpan(text, start, end, R.color.red_FC4343, R.color.red_FC4343, null);
                            noticeText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    context.startActivity(AddFriendsFragment.getIntent(context));
                                }
                            });
                        } else {
                            text = AppContext.getInstance().getString(R.string.addnewfriends_some_one);

                            text = String.format(text, remarkName);
                            noticeText.setOnClickListener(null);
                            clickableSpan = null;
                        }
                    }
                    if (null != clickableSpan) {
                        noticeText.setText(clickableSpan);
                    } else {
                        noticeText.setText(text);
                    }
                    noticeText.setCompoundDrawables(null, null, null, null);
                }
            });
        } else {
            String userId = message.getTargetId();
            repository.getUserInfo(userId, new ResultCallback<Friends>() {
                @Override
                public void onSuccess(Friends friends) {
                    // Outgoing notices use the remark name if present, else the nickname. Unlike
                    // the incoming branch, the user name is not used.
                    String text = AppContext.getInstance().getString(R.string.addfriends_some_one);
                    String nick = "";
                    if (TextUtils.isEmpty(friends.remarkName)) {
                        nick = friends.nickName;
                    } else {
                        nick = friends.remarkName;
                    }
                    text = String.format(text, nick);
                    noticeText.setText(text);
                    noticeText.setCompoundDrawables(null, null, null, null);
                }
            });
        }
    }

    public final void showJoinNotice() {
        // Group read receipts are deleted and hidden, as sent copy notices are. Other receipts
        // become red-packet notices through showRedPacketText.
        if (MessageHelper.isGroupReadReceipt(message)) {
            XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(message.getConversationId());
            if (conversation == null) {
                return;
            } else {
                long id = message.getDbId();
                conversation.removeMessage(id);
                if (noticeParent != null)
                    noticeParent.setVisibility(View.GONE);
                adapter.postRefresh();
                return;
            }
        } else {
            if (noticeParent != null)
                noticeParent.setVisibility(View.VISIBLE);
            // With isConversationActive true, the text is a name prefixed to the body: the cached
            // sender name for incoming messages, or R.string.you for outgoing ones.
            if (adapter.isConversationActive()) {
                String original = message.getBody().getText();
                String messageText;
                if (MessageHelper.isIncoming(message)) {
                    // On a cache miss, the sender is looked up only if matchesPackFrom ties the
                    // message to the current user. Otherwise the message is removed through
                    // ConversionFragment when the host is one, and the row is hidden.
                    if (adapter.getNameIcoCache().get(message.getFromId()) == null) {
                        if (MessageHelper.matchesPackFrom(message, AppInstance.getInstance().getUserId())) {
                            repository.getGroupFriend(message.getTargetId(), message.getFromId(), new ResultCallback<GroupMember>() {
                                @Override
                                public void onSuccess(GroupMember groupMember) {
                                    // A missing group member, or one with an empty account, falls
                                    // back to the user profile. Either path caches a NameIco, so
                                    // later rows for this sender take the cached branch, and then
                                    // shows the name plus the body.
                                    if (groupMember == null || TextUtils.isEmpty(groupMember.account)) {
                                        repository.getUserInfo(message.getFromId(), new ResultCallback<Friends>() {
                                            @Override
                                            public void onSuccess(Friends friends) {
                                                if (friends != null) {
                                                    String remarkName;
                                                    if (!TextUtils.isEmpty(friends.remarkName))
                                                        remarkName = friends.remarkName;
                                                    else if (!TextUtils.isEmpty(friends.nickName)) {
                                                        remarkName = friends.nickName;
                                                    } else {
                                                        remarkName = friends.userName;
                                                    }
                                                    NameIco ico = new NameIco();
                                                    ico.ico = friends.avatar;
                                                    ico.tag = false;
                                                    ico.name = remarkName;
                                                    adapter.getNameIcoCache().put(message.getFromId(), ico);
                                                    MessageBody t = message.getBody();
                                                    String ss1 = remarkName + t.getText();
                                                    showRedPacketText(ss1);
                                                }
                                            }
                                        });
                                    } else {
                                        String remarkName;
                                        String nickName = groupMember.nickName;
                                        if (TextUtils.isEmpty(nickName)) {
                                            remarkName = groupMember.userName;
                                        } else {
                                            remarkName = nickName;
                                        }
                                        NameIco ico = new NameIco();
                                        ico.ico = groupMember.avatar;
                                        ico.tag = false;
                                        ico.name = remarkName;
                                        adapter.getNameIcoCache().put(message.getFromId(), ico);
                                        MessageBody t = message.getBody();
                                        String ss1 = remarkName + t.getText();
                                        showRedPacketText(ss1);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {

                                }
                            });
                        } else {
                            if (conversationHost instanceof ConversionFragment) {
                                ((ConversionFragment) conversationHost).removeMessage(position, message);
                            }
                            noticeParent.setVisibility(View.GONE);
                        }
                    } else {
                        noticeParent.setVisibility(View.VISIBLE);
                        messageText = adapter.getNameIcoCache().get(message.getFromId()).name + original;
                        showRedPacketText(messageText);
                    }
                } else {
                    noticeParent.setVisibility(View.VISIBLE);
                    messageText = MessageHelper.getAppString(R.string.you) + original;
                    showRedPacketText(messageText);
                }
            } else {
                // With isConversationActive false, incoming text comes from the read_packet_back
                // format filled with the adapter's single NameIco name and R.string.you. Outgoing
                // text is the body as sent.
                noticeParent.setVisibility(View.VISIBLE);
                if (MessageHelper.isIncoming(message)) {
                    String userName = adapter.getNameIco().name;
                    String youStr = MessageHelper.getAppString(R.string.you);
                    String format = String.format(activity.getString(R.string.read_packet_back), userName, youStr);
                    showRedPacketText(format);
                } else {
                    String original = message.getBody().getText();
                    showRedPacketText(original);
                }
            }
        }
    }

    /**
     * Only notices the current user sent are reworded. Notices from others, empty bodies and
     * bodies without the marker all go to showPlainText.
     */
    public final void showInviteMessage(int type) {
        if (AppInstance.getInstance().getUserId().equals(message.getFromId())) {
            MessageBody t = message.getBody();
            String n = "";
            if (t == null || TextUtils.isEmpty(t.getText())) {
                showPlainText();
            } else {
                n = t.getText();
                // start is where the invite marker begins; the text before it is treated as the
                // inviter's name.
                int start = n.indexOf("邀请");
                if (start != -1) {
                    if (type == 0) {
                        noticeText.setText(n);
                    } else {
                        // the inviter's name in front of "邀请" is shown as "你"
                        String key1 = n.substring(0, start);
                        // key1 is a prefix of n, so indexOf returns 0 and the replace covers
                        // exactly indexes 0 to key1.length(). For example, "Tom" followed by the
                        // marker and "Ann" gives start 3 and key1 "Tom", and that prefix is
                        // swapped. If the marker opens the text, key1 is empty and "你" is inserted
                        // at the front.
                        int index = n.indexOf(key1);
                        StringBuilder builder = new StringBuilder(n);
                        n = builder.replace(index, key1.length(), "你").toString();
                        noticeText.setText(n);
                    }
                    noticeText.setCompoundDrawables(null, null, null, null);
                    // The background and white text colour match showPlainText, so both paths look
                    // alike.
                    noticeText.setBackgroundResource(R.drawable.shape_msg_notification_bg);
                    noticeText.setTextColor(activity.getResources().getColor(R.color.white));
                } else {
                    showPlainText();
                }
            }
        } else {
            showPlainText();
        }
    }

    public final void showPlainText() {
        String text = message.getBody().getText();
        noticeText.setText(text);
        noticeText.setCompoundDrawables(null, null, null, null);
        noticeText.setBackgroundResource(R.drawable.shape_msg_notification_bg);
        noticeText.setTextColor(activity.getResources().getColor(R.color.white));
    }

    /**
     * The suffix is appended to the body and only that tail is clickable. For a 10-character body
     * and a 4-character suffix, the span covers indexes 10 to 14.
     */
    public final void showClickableSuffix(String suffix) {
        String fullText = message.getBody().getText() + suffix;
        SpannableString spannableString = SpanUtils.createClickableSpan(
                fullText,
                fullText.length() - suffix.length(),
                fullText.length(),
                R.color.red_FC4343,
                R.color.red_FC4343,
                v -> {
                    String groupId = message.getAttribute("GROUP_INVITE_ID", "");
                    String ownerId = message.getAttribute("GROUP_INVITE_OWNER", "");
                    //拒绝点击过期的通知
                    long currentTimeMillis = (System.currentTimeMillis() - message.getTime());
                    // A tap more than 8640000 ms after the message time shows a timeout toast and
                    // does nothing else.
                    if (currentTimeMillis > 8640000L) {
                        Toast.makeText(activity, R.string.confirm_timeout_error, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The invite screen opens only when the message still needs confirmation,
                    // carries a GROUP_INVITE_ID, and names the current user as GROUP_INVITE_OWNER.
                    // The whole message is passed to the screen.
                    boolean inviteConfirm = !TextUtils.isEmpty(groupId) && MessageHelper.isGroupInviteNeedConfirm(message);
                    boolean isMeIsOwner = ownerId.equals(AppInstance.getInstance().getUserId());
                    if (inviteConfirm && isMeIsOwner) {
                        conversationHost.targetFragment4P(GroupInviteFragment.class.getName(), message);
                    }
                }
        );
        noticeText.setText(spannableString);
        noticeText.setCompoundDrawables(null, null, null, null);
        conversationHost.setTouchableSpan(noticeText);
        noticeText.setVisibility(View.VISIBLE);
    }
}
