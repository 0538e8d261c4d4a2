/*
 * Runs a single or group chat screen. getBundleData turns the launch payload (a Chat, a GoodsSend
 * product or a JSON string) into the shared chat and chatAccount fields and creates the presenter.
 * initViews then builds the pull-to-refresh list, top bar, emoji input fragment and
 * ConversationAdapter. initEvents attaches the emoji fragment and wires list taps, and it returns
 * early when the adapter is missing, so it relies on initViews having run first. Presenter
 * callbacks (showFriend, showGroup, showRedPacket, showQrError) fill the UI. onActivityResult
 * handles context-menu choices, and succeed handles bus events for batch delete, collect, revoke
 * and forward. onDestroy removes the listener and receiver, posts unread counts and releases the
 * adapter.
 */
package messager.app.im.ui.fragment.conversion;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.pojo.GoodsSend;
import common.app.lg4e.entity.Account;
import common.app.my.Photo;

import com.google.gson.Gson;

import app.core2.AppManager;
import app.core2.EventBus;
import app.common.mvp.base.BaseFragment;
import app.file.base.PermissionCallback;
import app.core2.support.callback.ResultCallback;
import app.common.event.model.ActionEvent;
import app.core.event.bean.UnreadCountEvent;
import app.core2.widget.toast.ToastUtils;
import lib.common.event.EventMessage;
import base.core.ui.dialog.ConfirmDialog;

import app.common.util.ImageFiles;
import app.common.util.Logger;
import app.core.util.PreferenceUtils;
import app.media.ScreenUtils;
import app.common.util.ThreadPools;
import app.common.util.WindowUtils;
import lib.core.util.encode.StringEncoder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import im.kit.R;
import app.chat.ChatSdk;
import app.chat.ChatServiceManager;
import app.chat.message.util.ChatPresenter;
import app.chat.message.util.ChatActions;
import app.chat.message.util.ChatView;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;
import app.common.FormatUtils;
import common.lib.util.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import im.client.core.AppInstance;
import xmpp.client.core.LoginCallback;
import im.sdk.client.chat.ChatManager;
import app.chat.util.MessageUtils;

import messager.app.im.model.ImDataRepository;
import messager.app.im.model.broadcast.HeadsetReceiver;
import messager.app.im.pojo.DelXsyMsg;
import messager.app.im.pojo.JoinMettingBean;
import messager.app.im.pojo.NameIco;
import messager.app.im.pojo.RefershGroupUser;
import messager.app.im.pojo.redpacket.RedPacketInfo;
import messager.app.im.ui.dialog.conmenu.ContextMenu;
import messager.app.im.ui.dialog.readpacket.DrawRedPacketDialog;
import messager.app.im.ui.dialog.resent.AlertDialog;
import messager.app.im.ui.fragment.conversion.forward.ForwardFragment;
import messager.app.im.ui.fragment.detial.group.GDetialFragment;
import messager.app.im.ui.fragment.detial.single.DetailFragment;
import messager.app.im.ui.fragment.emoji.EmojiFragment;
import messager.app.im.ui.fragment.group.circle.GroupCircleFragment;
import messager.app.im.ui.fragment.red_envelopes.detial.RedEnvelopesDetialFragment;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

import tigase.jaxmpp.core.client.exceptions.JaxmppException;

/**
 * 会话页面
 */
public class ConversionFragment extends BaseFragment<ChatActions> implements ChatView {

    /**
     * Title bar. Its title is filled by showFriend or showGroup, the left icon backs out or leaves
     * select mode, and the right icon opens the detail page.
     */
    @BindView(R.id.conversion_topbar)
    public TopBackBar mConversionTopbar;

    /**
     * Root layout handed to the emoji fragment as its root view, next to the list.
     */
    @BindView(R.id.con_list_parent)
    public LinearLayout mConListParent;

    /**
     * Notice bar for blocked strangers. initViews hides it, and showFriend shows it only for a
     * non-friend when stranger blocking is on.
     */
    @BindView(R.id.chat_block_parent)
    public LinearLayout mChatBlockParent;

    /**
     * Pull-down wrapper around the list. Pulling calls loadMoreMessages, which ends the refresh on
     * every path so the header does not stay open.
     */
    @BindView(R.id.con_ptr_refersh)
    public PtrClassicFrameLayout mConPtrRefersh;

    /**
     * Message list backed by conversationAdapter. Positions in it are the MSG_POSITION values sent
     * to and returned from the menu activities.
     */
    @BindView(R.id.lv_con_list)
    public ListView mLvConList;


    /**
     * Holds the EmojiFragment input box. It is hidden for robot chats, which have no input.
     */
    @BindView(R.id.frame_emoji_container)
    public FrameLayout mFrameEmojiContainer;

    /**
     * Created in initViews. It owns the loaded messages, select mode, the name and icon cache and
     * the presenter link, and onDestroy releases it.
     */
    public ConversationAdapter conversationAdapter;

    // 其他信息
    public Friends friends;
    /**
     * Filled by showGroup. It stays null until the presenter delivers the group, so code that
     * reads owner or id checks it first.
     */
    public ImGroup group;

    /**
     * Peer or group id. For non-group chats getBundleData rewrites a numeric id to its
     * whole-number form.
     */
    public String chatAccount;

    /**
     * Built in getBundleData and read by almost every method. Type 0 is a single chat and type 1 a
     * group chat, as the intent builders below set.
     */
    public Chat chat;
    /**
     * Set only when the screen opens with a product payload.
     */
    public GoodsSend goodsSend;
    public EmojiFragment emojiFragment;
    /**
     * Registered by addGlobalLayoutListener only when no keyboard height is stored yet. onDestroy
     * removes it.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Product message reported by onProductSent. onDestroy posts it as a DelXsyMsg event.
     */
    public XsyMessage pendingMessage;
    /**
     * Obtained in initViews and used by hideKeyboard.
     */
    public InputMethodManager inputMethodManager;
    /**
     * 耳机插拔广播
     */
    public HeadsetReceiver headsetReceiver;

    /**
     * Builds the launch intent for a group chat by wrapping a type-1 Chat for this fragment.
     */
    public static Intent getGroupChatIntent(Context context, String groupId, String groupName) {
        Chat chat = new Chat(1, groupId, groupName);
        return BaseFragment.getParIntent(context, chat, ConversionFragment.class.getName());
    }

    /**
     * Builds the launch intent for a single chat by wrapping a type-0 Chat.
     */
    public static Intent getSingleChatIntent(Context context, String chatId, String nickname) {
        Chat chat = new Chat(0, chatId, nickname);
        return BaseFragment.getParIntent(context, chat, ConversionFragment.class.getName());
    }

    /**
     * Same as a single-chat intent, with the Chat's media flag set to 1.
     */
    public static Intent getChatIntentWithFlag(Context context, String chatId, String nickname) {
        Chat chat = new Chat(0, chatId, nickname);
        chat.setMediaFlag(1);
        return BaseFragment.getParIntent(context, chat, ConversionFragment.class.getName());
    }

    /**
     * Group circle entry. Its click handler opens GroupCircleFragment with the group id.
     */
    @BindView(R.id.pengyouquan)
    public LinearLayout pengyouquan;
    @BindView(R.id.xiaoxi)
    public LinearLayout xiaoxi;

    @BindView(R.id.group_menu_lin)
    public LinearLayout groupMenuLin;


    /**
     * 删除本地消息
     *
     * @param message
     */
    public void removeMessage(int position, XsyMessage message) {
        // delete from local
        XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(chat.getConversationId());
        // The conversation is looked up by id in the local chat store. If none exists there is
        // nothing to remove.
        if (conversation == null) {
            return;
        }

        conversation.removeMessage(message.getMsgId());

        // The refresh is posted before the list jumps one row above the removed item. For example,
        // removing row 5 selects row 4.
        conversationAdapter.postRefresh();
        mLvConList.setSelection(position - 1);
    }


    /**
     * Presenter callback with the peer's profile. It caches the peer's name and avatar in the
     * adapter (tag false) and sets the title. A read-only chat stops before the emoji input is
     * touched.
     */
    @Override
    public void showFriend(Friends friends) {
        this.friends = friends;
        Logger.debug("zzz", "好友信息" + new Gson().toJson(friends));
        //需要刷新头像
        NameIco nameIco = new NameIco();
        nameIco.ico = friends.avatar;
        nameIco.tag = false;
        nameIco.name = MessageHelper.getFriendDisplayName(friends);

        conversationAdapter.setNameIco(nameIco);

        String nick = MessageHelper.getFriendDisplayName(friends);
        mConversionTopbar.setTitleText(nick, (R.color.default_titlebar_title_color));
        if (chat.isReadOnly()) {
            return;
        }

        // A relation of 1 counts as a friend. Any other value shows the block bar only when the
        // SDK settings block strangers.
        if (1 != this.friends.relation) {
            if (ChatSdk.getInstance().getSettingsProvider().isStrangerBlocked()) {
                mChatBlockParent.setVisibility(View.VISIBLE);
                emojiFragment.setChatId(this.friends.account);
            }
        }
        // Setting the friend and clearing the group points the emoji input at a single chat.
        emojiFragment.setFriend(this.friends);
        emojiFragment.setGroup(null);
    }

    /**
     * Saves messages as favourites. In group chats it first sends a collect notice to the group
     * owner through the presenter, then stores the messages locally through ImDataRepository.
     */
    public final void collectMessages(List<XsyMessage> messages) {
        int chatType = chat.getType();
        //发送通知，并更新本地
        if (chatType == 1) {
            // In group chats nothing is stored until showGroup has set group, because the notice
            // needs the owner id.
            if (group == null) {
                return;
            }
            if (chat.getType() == 0) {
                return;
            }
            //发送收藏通知
            mPresenter.sendCollectMsg(chat.getType() == 0 ? 0 : 1, chat.getConversationId(), AppManager.getInstance().getAccount().getNickName() + "收藏消息了",
                    chat.getType() == 0 ? chat.getChatId() : group.groupOwner);
        }
        //更新本地收藏
        String fromUser = conversationAdapter.getConversationKey();
        // When the adapter reports the conversation as not active, the stored sender name is the
        // title, the "and" string and the own nickname. For example, title "Ann" and nickname
        // "Bob" give "Ann" + and + "Bob". realFromNickName is always the plain title.
        String fromNickName;
        String realFromNickName;
        Account account = AppManager.getInstance().getAccount();
        if (!conversationAdapter.isConversationActive()) {
            fromNickName = mConversionTopbar.getTitle();
            realFromNickName = mConversionTopbar.getTitle();
            if (account != null) {
                fromNickName = fromNickName + getString(R.string.xsyim_and) + account.getNickName();
            }
        } else {
            fromNickName = mConversionTopbar.getTitle();
            realFromNickName = mConversionTopbar.getTitle();
        }

        // Insert is asynchronous. Only a true result shows a toast, and failure is silent.
        ImDataRepository.getInstance().insertCollects(messages, fromUser,
                fromNickName, realFromNickName, new ResultCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean success) {
                        if (success) {
                            showMsg(getString(R.string.xsyim_collect_success));
                        }
                    }
                });
    }

    /**
     * Opens the draw dialog when the packet is unclaimed (mIsRec 0 and mReceived 0), when mIsRec
     * is 1, or when mPacketStaus is 3. Every other state goes straight to the packet detail page.
     */
    @Override
    public void showRedPacket(final XsyMessage message, final String packetId, final RedPacketInfo payRed) {
        if ((payRed.mIsRec == 0 && payRed.mReceived == 0)
                || payRed.mIsRec == 1
                || payRed.mPacketStaus == 3) {
            // The last argument tells the dialog whether this is a group chat.
            final DrawRedPacketDialog dialog = DrawRedPacketDialog.newInstance(packetId, payRed, chat.type == 1);
            // A successful draw sends a read receipt first. The detail page opens whether or not
            // the draw succeeded.
            dialog.setListener(drawSuccess -> {
                if (drawSuccess) {
                    sendReadPacketReceipt(message, payRed);
                }
                //目标页面展示查询结果
                targetFragment4S(RedEnvelopesDetialFragment.class.getName(), packetId);
            });
            dialog.show(getChildFragmentManager(), dialog.getClass().getSimpleName());
        } else {
            targetFragment4S(RedEnvelopesDetialFragment.class.getName(), packetId);
        }
    }


    /**
     * Dialog opened by showQrError. While it is non-null, further error reports are ignored so
     * dialogs do not stack.
     */
    public ConfirmDialog dialog;

    /**
     * Reports a broken or dissolved group. Confirm deletes the group, and cancel closes the
     * screen. Both clear the dialog field so a later error can show again.
     */
    @Override
    public void showQrError(String code, String msg) {
        if (dialog != null) {
            return;
        }
        Log.d("ConversionFragment", "error:" + code + "," + msg);
        dialog = new ConfirmDialog(getHostActivity(), "群信息错误或已被管理员解散，是否删除会话？");
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                dialog = null;
                try {
                    // The msg argument is passed as the group id to delete. Failures are only
                    // printed.
                    AppInstance.getInstance().getGroupManager().deleteGroup(msg);
                } catch (JaxmppException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                dialog = null;
                mActivity.finish();
            }
        });
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Measures the soft keyboard once. With no stored height (0), every layout pass compares the
     * visible window to the screen until getKeyboardHeight can store a value.
     */
    public final void addGlobalLayoutListener() {
        int systemSoftKeyboardHeight = PreferenceUtils.getKeyboardHeight(mActivity);

        // is fixed keyboard height, otherwise, listen for layout changes
        if (systemSoftKeyboardHeight == 0) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int screenHeight = ScreenUtils.getScreenHeight(mActivity);
                    int keyboardHeight = screenHeight - (r.bottom - r.top);
                    // The keyboard counts as open when it hides more than a third of the screen.
                    // For example, screen 2000 and visible frame 1100 give 900, which is more than
                    // 666, so it is open.
                    boolean isKeyboardShowing = keyboardHeight > screenHeight / 3;
                    if (isKeyboardShowing) {
                        getKeyboardHeight();
                    }
                }
            };
            mActivity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Saves a video attachment. The status callback is set before downloadAttachment starts, so no
     * event is missed. Success copies the downloaded file into the download directory and requests
     * a media scan.
     */
    public final void downloadAndSaveVideo(XsyMessage message) {
        message.setMessageStatusCallback(new LoginCallback() {
            @Override
            public void onError(int code, String error) {
                // The callback can arrive after the screen is gone, so UI work is skipped and
                // otherwise posted to the UI thread.
                if (WindowUtils.isActivityDestroyed(mActivity)) {
                    return;
                }
                mActivity.runOnUiThread(() -> {
                    hindeLoading();
                    showMsg(R.string.failed_to_download_file);

                });
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onSuccess() {

                String localPath = message.getBody().getLocalUrl();
                Logger.debug("ConversionFragment", "localPath=" + localPath);
                // path stays empty when the body has no local URL or the copy throws, and that
                // leads to the failure toast.
                String path = "";
                if (!TextUtils.isEmpty(localPath)) {
                    try {
                        Uri uri = Uri.parse(localPath);
                        File source = new File(uri.getPath());
                        path = ImageFiles.copyFile(source, ImageFiles.getDownloadDir());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (WindowUtils.isActivityDestroyed(mActivity)) {
                    return;
                }
                String finalPath = path;
                mActivity.runOnUiThread(() -> {
                    hindeLoading();
                    getHostActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + finalPath)));
                    if (!TextUtils.isEmpty(finalPath)) {
                        ToastUtils.show(getContext().getString(R.string.person_qr_save_success) + finalPath);
                    } else {
                        ToastUtils.show(getContext().getString(R.string.common_save_faile));
                    }

                });
            }
        });
        setTitle("loading");
        showLoading();
        AppInstance.getInstance().getChatManager().downloadAttachment(message);
    }

    /**
     * Presenter callback. It only posts an adapter refresh.
     */
    @Override
    public void refreshMessages() {
        conversationAdapter.postRefresh();
    }

    /**
     * 发送红包已读回执
     *
     * @param message
     * @param packet
     */
    public final void sendReadPacketReceipt(XsyMessage message, RedPacketInfo packet) {
        String customMsgId = message.getStringAttribute("CUSTOM_MSG_ID", "");
        if (!conversationAdapter.isConversationActive()) {
            String text = String.format(mActivity.getString(R.string.read_packet_back),
                    getString(R.string.you), packet.mNickname);
            conversationAdapter.getPresenter().sendReadPacketReceive(0, message.getFrom(), text, customMsgId);

        } else {
            String text = String.format(mActivity.getString(R.string.read_packet_group_back), packet.mNickname);
            conversationAdapter.getPresenter().sendGroupReadPacketReceive(1, message.getTo(), text, customMsgId, message.getFrom());
        }
    }


    /**
     * 预览图片
     *
     * @param message
     */
    public final void previewImages(XsyMessage message) {
        // Builds the gallery from every image message in conversation order and skips those with
        // no preview path. The tapped image's path tells the viewer where to start.
        List<XsyMessage> conMsgs = conversationAdapter.getConversation().getAllMessages();
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < conMsgs.size(); i++) {
            XsyMessage msg = conMsgs.get(i);
            if (msg.getType() == XsyMessage.Type.IMAGE) {
                String path = FormatUtils.getMessagePreview(msg);
                if (!TextUtils.isEmpty(path)) {
                    files.add(path);
                }
            }
        }
        String displayPath = FormatUtils.getMessagePreview(message);
        mActivity.startActivity(Photo.createImagesIntent(mActivity, files, displayPath));

    }

    /**
     * Presenter callback with group data. It points the emoji input at the group and sets the
     * title to short name plus member count, such as "Team(12)", or to empty when the group name
     * is empty.
     */
    @Override
    public void showGroup(ImGroup group) {
        this.group = group;
        emojiFragment.setFriend(null);
        emojiFragment.setGroup(group);
        String groupName = TextUtils.isEmpty(this.group.groupName) ? "" : this.group.getSmallGroupName() + "(" + this.group.getmMemberCount() + ")";
        mConversionTopbar.setTitleText(groupName, R.color.default_titlebar_title_color);
    }

    /**
     * Enters or leaves multi-select. The adapter's selection state is reset to 0 before the given
     * row is marked, then the list scrolls to it and redraws.
     */
    public final void setSelectMode(boolean isSelectMode, int position) {
        emojiFragment.setMultiSelectMode(isSelectMode);
        conversationAdapter.setSelectionState(0);
        conversationAdapter.selectMessage(isSelectMode, position);
        mLvConList.setSelection(position);
        conversationAdapter.notifyDataSetChanged();
    }

    /**
     * Pull-to-refresh handler that loads older history. Without a conversation in the adapter it
     * gets or creates one of the matching type. Every path calls refreshComplete.
     */
    public final void loadMoreMessages() {

        XsyImConversation conversation = conversationAdapter.getConversation();

        if (conversation == null) {
            XsyImConversation.EMConversationType type;
            if (isGroupChat()) {
                type = XsyImConversation.EMConversationType.GroupChat;
            } else {
                type = XsyImConversation.EMConversationType.Chat;
            }
            try {
                conversation = AppInstance.getInstance().getChatManager().getOrCreateConversation(chat.getConversationId(), type, true);
            } catch (JaxmppException e) {
                e.printStackTrace();
            }

        }
        if (conversation == null) {
            showMsg(R.string.con_no_more);
            mLvConList.setSelection(0);
            mConPtrRefersh.refreshComplete();
            return;
        }

        // conSize is what is already loaded in memory and allSize is the stored total. Equal
        // counts mean there is no older history.
        final int conSize = conversation.getAllMessages().size();
        final int allSize = conversation.getAllMsgCount();

        Logger.info("ConversionFragment", "conSize:\t" + conSize + "\t" + "allSize:\t" + allSize);
        if (allSize <= conSize) {
            showMsg(R.string.con_no_more);
            mLvConList.setSelection(0);
            mConPtrRefersh.refreshComplete();
        } else {
            // The adapter loads on an IO thread. Only the list update runs on the main thread.
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                    conversationAdapter.loadMore();
                    emitter.onNext(new Object());
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(o -> {
                        int curSize = conversationAdapter.getConversation().getAllMessages().size();
                        // Keeps the reader near where they were. For example, 20 loaded before and
                        // 40 after give row 19, the last of the older block. A result of 0 or less
                        // moves down one, so 21 after gives row 1.
                        int toSelPos = curSize - conSize - 1;
                        if (toSelPos <= 0) {
                            toSelPos += 1;
                        }
                        mLvConList.setSelection(toSelPos);
                        mConPtrRefersh.refreshComplete();
                    });
        }
    }

    /**
     * Height of the on-screen navigation bar, taken as the real display height minus the usable
     * height. For example, 2340 minus 2214 gives 126, and 0 when there is no bar. getRealMetrics
     * needs API 17, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * Keyboard height is the root view height minus the bottom of the visible frame. Only positive
     * values are stored under "keyBoardHeight". For example, root 2340, visible bottom 1400 and
     * navigation bar 126 give 814.
     */
    public final int getKeyboardHeight() {
        Rect r = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int bottom = mActivity.getWindow().getDecorView().getRootView().getHeight() - r.bottom;
        // From API 20 the raw gap includes the navigation bar, so its height is subtracted.
        if (Build.VERSION.SDK_INT >= 20) {
            // When SDK Level >= 20 (Android L), the softInputHeight will contain the height of softButtonsBar (if has)
            bottom = bottom - getNavigationBarHeight();
        }
        if (bottom < 0) {
            Logger.info("ConversionFragment", "EmotionKeyboard--Warning: value of softInputHeight is below zero!");
        }
        if (bottom > 0) {
            PreferenceUtils.getEditor(mActivity).putInt("keyBoardHeight", bottom).apply();
        }
        return bottom;
    }

    /**
     * Reads the launch payload no matter what skipCheck is, because the base call always gets
     * true. In each branch a ChatPresenter is built with this view before mPresenter is used.
     */
    @Override
    public void getBundleData(boolean skipCheck) {
        super.getBundleData(true);

        if (this.mParamData instanceof GoodsSend) {
            goodsSend = (GoodsSend) mParamData;
            chat = new Chat(0, goodsSend.account, goodsSend.nickName);
            chatAccount = goodsSend.account;
            new ChatPresenter(this);
            Logger.info("GoodsSend", goodsSend + "=========");
            // Sends the product card right away. onProductSent receives the resulting message.
            mPresenter.sendProduct(chatAccount, goodsSend, true);
            mPresenter.setChat(chat);
        } else if (mParamData instanceof Chat) {
            new ChatPresenter(this);
            chat = (Chat) mParamData;
            mPresenter.setChat(chat);
            chatAccount = chat.getChatId();
            try {
                // Group ids are left as given. A single-chat id such as "12345.0" becomes "12345",
                // and a non-numeric id stays unchanged because the parse error is ignored.
                if (chat.getType() != 1) {
                    try {
                        chatAccount = "" + (long) Double.parseDouble(chatAccount);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                Logger.info("ConversionFragment", Log.getStackTraceString(e));
            }

            Logger.info("dsadsad", chatAccount + "\t\t\t\t\t" + AppInstance.getInstance().getUserId());
            // Chatting with oneself is refused with a toast and the activity finishes. initViews
            // repeats the check and stops there.
            if (TextUtils.equals(chatAccount, AppInstance.getInstance().getUserId())) {
                showMsg(R.string.forbid_talk_self);
                mActivity.finish();
            }
            // A live chat shows an information dialog with only one button, which just closes it.
            if (chat.isLiving()) {
                final ConfirmDialog dialog = new ConfirmDialog(mActivity, "当前正在直播中……");
                dialog.hideCancel();
                dialog.setCancelable(true);
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        } else if (mParamData instanceof String) {
            // A string payload is parsed as a JSON Chat. Unlike the Chat branch it shows no live
            // notice.
            chat = new Gson().fromJson(mParamData.toString(), Chat.class);
            new ChatPresenter(this);
            mPresenter.setChat(chat);
            chatAccount = chat.getChatId();
            try {
                if (chat.getType() != 1) {
                    try {
                        chatAccount = "" + (long) Double.parseDouble(chatAccount);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                Logger.info("ConversionFragment", Log.getStackTraceString(e));
            }
            Logger.info("dsadsad", chatAccount + "\t\t\t\t\t" + AppInstance.getInstance().getUserId());
            if (TextUtils.equals(chatAccount, AppInstance.getInstance().getUserId())) {
                showMsg(R.string.forbid_talk_self);
                mActivity.finish();
            }

        }
    }


    /**
     * Working list for batch collect, cleared before each use.
     */
    public List<XsyMessage> selectedMessages = new ArrayList<>(); //批量处理选中消息

    /**
     * hide inputMethodManager.
     */
    public final void hideKeyboard() {
        if (getHostActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getHostActivity().getCurrentFocus() != null && !emojiFragment.isKeyboardVisible())
                inputMethodManager.hideSoftInputFromWindow(getHostActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Attaches the emoji fragment created in initViews, then wires list touches and item actions,
     * and marks the conversation read.
     */
    @Override
    public void initEvents() {
        if (emojiFragment != null) {
            emojiFragment.setRootView(mConListParent);
            emojiFragment.setListView(mLvConList);
            setChildFragement(R.id.frame_emoji_container, emojiFragment);
        }

        // 设置ListView触摸事件
        mLvConList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touching the list hides the keyboard. Returning false lets the list still scroll
                // and handle clicks.
                hideKeyboard();

                return false;
            }
        });

        if (conversationAdapter == null) {
            return;
        }
        conversationAdapter.setActionListener(new ConversationAdapter.ItemActionListener() {
            @Override
            public void onItemClick(XsyMessage message, int position) {
                // In select mode taps are left to the adapter's selection handling.
                if (conversationAdapter.isSelectMode()) {
                    return;
                }
                XsyMessage.Type type = message.getType();
                int typeInt = type.ordinal();

                // Only text, image, video, file and location messages open the context menu.
                // Request code 3 and the row position come back to onActivityResult.
                if (typeInt == XsyMessage.Type.TXT.ordinal() || typeInt == XsyMessage.Type.IMAGE.ordinal() || typeInt == XsyMessage.Type.VIDEO.ordinal() || typeInt == XsyMessage.Type.FILE.ordinal() || typeInt == XsyMessage.Type.LOCATION.ordinal()) {
                    Log.d("ConversionFragment", "contextMenu() start");
                    Intent intent = new Intent(mActivity, ContextMenu.class);
                    intent.putExtras(ContextMenu.buildSimpleBundle(position,
                            typeInt, MessageHelper.isIncoming(message)));
                    startActivityForResult(intent, 3);
                }

            }

            @Override
            public void onItemLongClick(XsyMessage message, int position) {
                // Long press asks to resend. Request code 9 brings the position back to
                // onActivityResult.
                Intent intent = new Intent(mActivity,
                        AlertDialog.class);
                intent.putExtras(AlertDialog.buildBundle(
                        mActivity.getString(R.string.confirm_resend),
                        mActivity.getString(R.string.resend), true,
                        position));
                startActivityForResult(intent, 9);
            }

            @Override
            public void onAvatarClick(String account) {

            }

            // Returns false for every message. Image messages also open the preview on the way.
            @Override
            public boolean isItemSelectable(XsyMessage message) {
                if (message.getType().ordinal() == XsyMessage.Type.IMAGE.ordinal()) {
                    previewImages(message);
                    return false;
                } else {
                    return false;
                }
            }

            // Opens the sender's profile. In group chats it adds the group id, the can_friend flag
            // and role 1 when the current account owns the group, otherwise 0.
            @Override
            public void onSenderClick(String account) {
                //点击进入好友详情
                Chat chatData = new Chat(ConversionFragment.this.chat.getChatId(), ConversionFragment.this.chat.getType() == 0 ? 0 : 1,
                        account);
                if (isGroupChat()) {
                    chatData.setFromGroup(1);
                    int chatRole = 0;
                    if (group != null) {
                        Account curAccount = AppManager.getInstance().getAccount();
                        if (curAccount != null) {
                            chatRole = curAccount.innerAccount.equals(group.groupOwner) ? 1 : 0;
                        }
                        chatData.setCanFriend(group.can_friend);
                    }
                    chatData.setRole(chatRole);
                    chatData.setGroupId(ConversionFragment.this.chat.getChatId());
                }
                targetFragment4P(DetailFragment.class.getName(), chatData);
            }
        });

        // Marks everything read on entry. onStop does the same on leaving.
        if (chat != null && chat.getChatId() != null) {
            // make sure conversation can mark the conversation as all
            // messages read
            XsyImConversation c = AppInstance.getInstance().getChatManager().getConversation(chat.getConversationId());
            if (c != null) {
                // make messages as read
                c.markAllMessagesAsRead();
            } else {
                Log.d("ConversionFragment", "c == null");
            }
        }

    }

    /**
     * Builds the screen from chat and chatAccount, so getBundleData must have run. It exits at
     * once for a self chat. It registers the headset receiver that onDestroy unregisters, then
     * sets up refresh, title bar, emoji input and adapter, and starts the presenter.
     */
    @Override
    public void initViews() {

        if (TextUtils.equals(chatAccount, AppInstance.getInstance().getUserId())) {
            mActivity.finish();
            return;
        }

        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        getHostActivity().registerReceiver(headsetReceiver, intentFilter);
        mChatBlockParent.setVisibility(View.GONE);
        inputMethodManager = (InputMethodManager) getHostActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        mConPtrRefersh.setLastUpdateTimeRelateObject(ConversionFragment.this);
        mConPtrRefersh.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadMoreMessages(); // load more message
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

            }
        });
        // Pull feel: resistance 1.7, refresh at 1.2 times header height, and refresh fires on
        // release. The header stays visible while loading.
        mConPtrRefersh.setResistance(1.7f);
        mConPtrRefersh.setRatioOfHeaderHeightToRefresh(1.2f);
        mConPtrRefersh.setDurationToClose(200);
        mConPtrRefersh.setDurationToCloseHeader(1000);
        mConPtrRefersh.setPullToRefresh(false);
        mConPtrRefersh.setKeepHeaderWhenRefresh(true);

        int detialNormal = R.drawable.detial_single_normal;
        int detialPress = R.drawable.detial_single_press;
        if (1 == chat.getType()) {
            detialNormal = R.drawable.detial_group_normal;
            detialPress = R.drawable.detial_group_press;

        }
        // Back icon works like onBackPressed: it leaves select mode first, otherwise it hides the
        // keyboard and closes.
        mConversionTopbar.setLeftIcon(R.mipmap.backs, v -> {
            if (conversationAdapter.isSelectMode()) {
                this.setSelectMode(false, 0);
                return;
            } else {
                hideKeyboard();
                mActivity.finish();
            }
        });
        mConversionTopbar.setTitleText("", R.color.default_titlebar_title_color);
        // Robot chats get no detail icon and no input box. A 6 dp padded footer keeps the last
        // message off the bottom edge.
        if (!MessageHelper.isNotRobotChat(chat)) {
            TextView footView = new TextView(getHostActivity());
            footView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int pw = ScreenUtils.dp2px(mActivity, 6.0F);
            footView.setPadding(0, pw, 0, pw);

            mFrameEmojiContainer.setVisibility(View.GONE);
            mLvConList.addFooterView(footView);
            mLvConList.setFooterDividersEnabled(false);

        } else {

            // Single chats open DetailFragment with extra flag 1, and group chats open
            // GDetialFragment.
            mConversionTopbar.setRightIcon(detialNormal, detialPress, v -> {
                if (chat.getType() == 0)
                    targetFragment4P(DetailFragment.class.getName(), chat, 1);
                else
                    targetFragment4P(GDetialFragment.class.getName(), chat);

            });
            mFrameEmojiContainer.setVisibility(View.VISIBLE);
        }

        int chatType = chat.getType() == 0 ? 0 : 1;
        pengyouquan.setOnClickListener(view -> {
            try {
                targetFragment4S(GroupCircleFragment.class.getName(), group.groupId);
            } catch (Exception e) {

            }
        });


        // create emoji input box fragment
        emojiFragment = EmojiFragment.newInstance(
                chatType, chatAccount);
        // The emoji fragment is created here but attached to its container in initEvents.
        emojiFragment.onChatEvent(chat);
        Log.d("ConversionFragment", "initViews() to init adapter");

        // When the adapter reports its conversation ready, the list jumps to the last row after
        // 100 ms. The null checks cover the view being unbound by then.
        conversationAdapter = new ConversationAdapter(this, mPresenter, chat, conversation -> {
            if (mLvConList == null) {
                return;
            }

            mLvConList.postDelayed(() -> {
                int count = conversationAdapter.getCount();
                if (count > 0) {
                    if (mLvConList != null) {
                        mLvConList.setSelection(count - 1);
                    }

                }
            }, 100);
        });
        Log.d("ConversionFragment", "initViews() after init adapter");

        mLvConList.setAdapter(conversationAdapter);

        // Profile or group data comes back through showFriend or showGroup.
        mPresenter.loadUserInfo(chatAccount, 1 == chat.getType());
        mPresenter.start();

        Logger.info("ConversionFragment", chat.toString());
        // Group chats opened with an operation post a system message. Operation 3 is members
        // entering, 0 is creation (sent after 1 s), and 1 is an invitation. -1 means nothing is
        // sent.
        if (chat.getType() == 1 && -1 != chat.getOperation()) {
            Account account = AppManager.getInstance().getAccount();
            chat.getMemberIds();
            String content = "";
            if (3 == chat.getOperation()) {
                content = chat.getMemberNames() + getString(R.string.art_enter_group);
                Logger.info("ConversionFragment", content);
                Logger.info("ConversionFragment", chat.toString());
                mPresenter.sendCreateGroup(1, chat.getConversationId(), content);
            } else if (0 == chat.getOperation()) {
                content = String.format(getString(R.string.group_create_success_join));
                Logger.info("ConversionFragment", content);
                Logger.info("ConversionFragment", chat.toString());
                String finalContent = content;
                mConversionTopbar.postDelayed(() -> mPresenter.sendCreateGroup(1, chat.getConversationId(), finalContent), 1000);
            } else if (1 == chat.getOperation()) {
                content = String.format(getString(R.string.group_invitation), account.nickName, chat.getMemberNames());
                Logger.info("ConversionFragment", content);
                Logger.info("ConversionFragment", chat.toString());
                // An invite id other than "0" sends an invitation confirmation to the owner.
                // Otherwise a plain invite notice is sent.
                if (!"0".equals(chat.getInviteId())) {
                    mPresenter.sendInvitateGroupConfim(chat.getConversationId(), chat.getInviteId(), chat.getOwner(), content);
                } else {
                    //发送发出邀请的消息
                    mPresenter.sendInvateMember(1, chat.getConversationId(), content);
                }

            }


        }

        addGlobalLayoutListener();
        // Group chats ask the presenter whether the current user is muted.
        if (1 == chat.getType()) {
            //检查禁言状态
            String groupNum = chat.getChatId();
            //查看我是否被禁言
            mPresenter.checkMuteStatus(groupNum);
        }


        // After 500 ms it scans from the newest message back and stops at the first meeting
        // message. A join event is posted only when that message is a meeting start, and not when
        // its CUSTOM_MSG_ID attribute equals the user's own inner account. An older start hidden
        // behind a newer meeting message is ignored.
        mLvConList.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLvConList == null || getHostActivity() == null || getHostActivity().isFinishing()) {
                    return;
                }
                if (conversationAdapter.getMessages() == null || conversationAdapter.getMessages().length <= 0) {
                    return;
                }
                int pos = -1;
                boolean isNeedJoin = false;
                for (int i = conversationAdapter.getMessages().length - 1; i >= 0; i--) {
                    Log.v("fsefsfsfsf", "---" + i);
                    XsyMessage message = conversationAdapter.getMessages()[i];
                    if (MessageHelper.isMeetingMessage(message)) {
                        isNeedJoin = MessageHelper.isMeetingStart(message);
                        if (isNeedJoin) {
                            pos = i;
                        }
                        break;
                    }
                }

                if (isNeedJoin) {
                    XsyMessage message = conversationAdapter.getMessages()[pos];
                    if (MessageHelper.isMeetingStart(message)) {
                        Account account = AppManager.getInstance().getAccount();
                        if (account == null) {
                            return;
                        }

                        if (account.getInnerAccount().equals(message.getStringAttribute("CUSTOM_MSG_ID", ""))) {
                            return;
                        }
                        Log.v("fsefsfsfse", message.getStringAttribute("METTING_ROOM_NAME", "") + "进入会话发送");
                        EventBus.getDefault().post(new JoinMettingBean(
                                MessageUtils.toLocalPart(message.getFromJid()),
                                message.getStringAttribute("METTING_ROOM_NAME", ""), true, false, true, message.getBody().getMessage()));

                    }
                }
            }
        }, 500);
    }

    /**
     * Remembers a sent product message so onDestroy can report it.
     */
    @Override
    public void onProductSent(XsyMessage xsyMessage, boolean isSend) {
        if (isSend) {
            pendingMessage = xsyMessage;
        }
    }


    /**
     * Handles the resend dialog (request 9) and the context menu (request 3). Every branch maps
     * MSG_POSITION back to the adapter item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (9 == requestCode && resultCode == Activity.RESULT_OK) {
            int position = data.getIntExtra("MSG_POSITION", -1);
            XsyMessage message = (XsyMessage) conversationAdapter.getItem(position);
            if (message != null) {
                // The status is reset to CREATE before resending, then the list redraws.
                message.setStatus(XsyMessage.Status.CREATE);
                AppInstance.getInstance().getChatManager().resendMessage(message);
                conversationAdapter.postRefresh();

            }
        }

        if (requestCode == 3) {
            switch (resultCode) {

                // Menu results: 1 copies the text, 26 collects, 30 enters select mode, 2 deletes
                // locally, 3 forwards, 8 revokes, and 5 saves a video.
                case 1:
                    int cpPosition = data.getIntExtra("MSG_POSITION", -1);
                    XsyMessage message = (XsyMessage) conversationAdapter.getItem(cpPosition);
                    if (message != null) {
                        clipboardText(message.getBody().getMessage());
                    }
                    break;
                case 26:
                    int colPosition = data.getIntExtra("MSG_POSITION", -1);
                    XsyMessage colMessage = (XsyMessage) conversationAdapter.getItem(colPosition);
                    List<XsyMessage> xsyMessages = new ArrayList<>();
                    xsyMessages.add(colMessage);
                    collectMessages(xsyMessages);

                    break;
                case 30:
                    setSelectMode(true, data.getIntExtra("MSG_POSITION", -1));
                    break;

                case 2:
                    int delPosition = data.getIntExtra("MSG_POSITION", -1);
                    XsyMessage delMessage = (XsyMessage) conversationAdapter.getItem(delPosition);
                    if (delMessage != null) {
                        XsyImConversation conversation = AppInstance.getInstance().getChatManager().getConversation(chat.getConversationId());
                        conversation.removeMessage(delMessage.getMsgId());
                        conversationAdapter.postRefresh();
                    }
                    break;
                case 3: // transpond message
                    int transPosition = data.getIntExtra("MSG_POSITION", -1);
                    XsyMessage transpondMessage = (XsyMessage) conversationAdapter.getItem(transPosition);
                    if (transpondMessage != null) {
                        targetFragment4P(ForwardFragment.class.getName(), transpondMessage);
                    }
                    break;
                case 8:
                    int retPosition = data.getIntExtra("MSG_POSITION", -1);
                    XsyMessage retMessage = (XsyMessage) conversationAdapter.getItem(retPosition);
                    if (retMessage != null) {
                        long sendTime = retMessage.getMsgTime();
                        long curTime = System.currentTimeMillis();
                        // The revoke window is 2 × 60 × 1000 = 120000 ms. A message sent 90 s ago
                        // is revoked, and one sent 150 s ago gets an error toast.
                        if (curTime - sendTime < 2 * 60 * 1000) {
                            mPresenter.revokeMessage(chat.getType() == 0 ? 0 : 1,
                                    chat.getConversationId(), retMessage.getMsgId(), retMessage.getServerId());
                        } else {
                            showMsg(R.string.revoke_msg_err);
                        }
                    }
                    break;
                case 5:
                    int downPosition = data.getIntExtra("MSG_POSITION", -1);
                    final XsyMessage video = (XsyMessage) conversationAdapter.getItem(downPosition);
                    if (video == null) {
                        return;
                    }
                    // Only video messages are saved. The download starts only after write-storage
                    // permission is granted, and a denial does nothing.
                    if (video.getType() != XsyMessage.Type.VIDEO) {
                        return;

                    }
                    mActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    downloadAndSaveVideo(video);

                                }

                                @Override
                                public void onDenied(List<String> permissionDeniedList) {

                                }
                            });


                default:
                    break;
            }
        }

    }

    /**
     * Back first leaves select mode. Otherwise it closes only when the emoji fragment does not
     * report its keyboard as visible, and does nothing here in that case.
     */
    @Override
    public void onBackPressed() {
        if (conversationAdapter.isSelectMode()) {
            this.setSelectMode(false, 0);
            return;
        }
        if (!emojiFragment.isKeyboardVisible()) {
            mActivity.finish();
        }
    }

    /**
     * Styles the status bar, inflates the layout and binds the views. mUnbinder keeps the binding
     * for later release.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtils.apply(getHostActivity());
        View root = inflater.inflate(R.layout.fragment_conversion, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    /**
     * Set by the batch revoke worker thread and read afterwards on the UI thread to pick the
     * toast.
     */
    public boolean hasRecalled = false; // 是否发送了撤回消息

    /**
     * Handles bus events by payload type: an action event, a group member refresh, or a selection
     * command.
     */
    @Override
    public void succeed(final Object data) {
        if (data instanceof ActionEvent) {
            int action = ((ActionEvent) data).action;

            // Action 9 closes the screen and action 8 leaves select mode.
            if (action == 9) {
                mActivity.finish();
            } else if (action == 8) {
                if (conversationAdapter.isSelectMode()) {
                    setSelectMode(false, 0);
                }

            }
        } else if (data instanceof RefershGroupUser) {
            //刷新群成员头像数据
            RefershGroupUser refersh = (RefershGroupUser) data;
            // Member refreshes count only when the id matches this chat's account.
            String userId = refersh.id;
            String accout = chatAccount;
            if (!TextUtils.equals(accout, userId)) {
                return;
            }
            ConversationAdapter adapter = this.conversationAdapter;
            if (adapter == null) {
                return;
            }
            androidx.collection.SimpleArrayMap nameCache = adapter.getNameIcoCache();
            GroupMember mGroupMember = refersh.mGroupMember;
            NameIco nameIco = new NameIco();
            nameIco.ico = mGroupMember.avatar;
            nameIco.tag = false;
            // Display name priority is group nickname, then nickname, then user name. The entry is
            // cached under the member's account and the list redraws.
            if (!TextUtils.isEmpty(mGroupMember.groupNickName)) {
                nameIco.name = mGroupMember.groupNickName;
            } else if (!TextUtils.isEmpty(mGroupMember.nickName)) {
                nameIco.name = mGroupMember.nickName;
            } else {
                nameIco.name = mGroupMember.userName;
            }
            nameCache.put(mGroupMember.account, nameIco);
            Logger.info("ConversionFragment", nameCache + "============");
            conversationAdapter.notifyDataSetChanged();


        } else if (data instanceof EventMessage) {
            EventMessage msg = (EventMessage) data;
            int action = msg.code;
            // Codes: 26 batch delete, 27 batch collect, 28 batch revoke, 31 forward an image path,
            // 280 forward the selection.
            if (action == 26) {
                ConfirmDialog dialog = new ConfirmDialog(getContext(), getString(R.string.xsyim_del_msg_alert));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        //批量删除
                        XsyMessage[] msgs = conversationAdapter.getMessages();
                        XsyImConversation con = AppInstance.getInstance().getChatManager().getConversation(chat.getConversationId());

                        boolean delete = false;
                        //获取选中消息
                        for (int i = 0; i < msgs.length; i++) {
                            // Only checked messages the adapter treats as plain text are removed.
                            // If none qualify, a toast shows and select mode stays on.
                            if (conversationAdapter.isPlainTextMessage(conversationAdapter.getMessages()[i]) && msgs[i].isChecked()) {
                                con.removeMessage(msgs[i].getMsgId());
                                delete = true;
                            }

                        }
                        if (!delete) {
                            ToastUtils.show(getString(R.string.select_del_content));
                            return;
                        }
                        showMsg(getString(R.string.xsyim_del_success));
                        setSelectMode(false, 0);
                        conversationAdapter.postRefresh();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (action == 27) {
                ConfirmDialog dialog = new ConfirmDialog(getContext(), getString(R.string.collect_msg_alert));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        selectedMessages.clear();
                        //批量收藏

                        XsyMessage[] msgs = conversationAdapter.getMessages();

                        //获取选中消息
                        for (int i = 0; i < msgs.length; i++) {
                            // Same filter as batch delete. An empty result keeps select mode and
                            // shows a toast.
                            if (conversationAdapter.isPlainTextMessage(conversationAdapter.getMessages()[i]) && msgs[i].isChecked()) {
                                selectedMessages.add(msgs[i]);
                            }

                        }
                        if (selectedMessages.size() == 0) {
                            ToastUtils.show(getString(R.string.select_collect_content));
                            return;
                        }
                        collectMessages(selectedMessages);
                        setSelectMode(false, 0);
                        conversationAdapter.postRefresh();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } else if (action == 28) {
                //批量撤回消息
                ConfirmDialog dialog = new ConfirmDialog(getContext(), getString(R.string.chehui_msg_alert));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        XsyMessage[] msgs = conversationAdapter.getMessages();
                        hasRecalled = false;
                        // Revocations run on a pool thread. The result is then shown on the UI
                        // thread.
                        ThreadPools.getParallelPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < msgs.length; i++) {
                                    // Skips messages that are unchecked, not plain text, or no
                                    // longer revocable.
                                    if (conversationAdapter.isPlainTextMessage(conversationAdapter.getMessages()[i]) && msgs[i].isChecked() && MessageHelper.isRevocable(msgs[i])) {
                                        hasRecalled = true;
                                        mPresenter.revokeMessage(chat.getType() == 0 ? 0 : 1,
                                                chat.getConversationId(), msgs[i].getMsgId(), msgs[i].getServerId());
                                    }
                                }
                                getHostActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {


                                        if (!hasRecalled) { // 没有需要撤回的
                                            ToastUtils.show(getString(R.string.select_chehui_content));
                                            return;
                                        }
                                        showMsg(getString(R.string.chehui_success));
                                        setSelectMode(false, 0);
                                        conversationAdapter.postRefresh();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();

                    }
                });
                dialog.show();
            } else if (action == 31) {
                //转发图片
                String imagePath = msg.content;
                // Wraps the image path in a bare image message, with only a local URL, so
                // ForwardFragment can send it.
                XsyMessage message = new XsyMessage();
                message.setType(XsyMessage.Type.IMAGE);


                MessageBody msgBody = new MessageBody();
                msgBody.setLocalUrl(imagePath);
                message.addBody(msgBody);

                targetFragment4P(ForwardFragment.class.getName(), message);
            } else if (280 == action) {
                XsyMessage msgs[] = conversationAdapter.getMessages();
                ArrayList<XsyMessage> ds = new ArrayList<>();
                ArrayList<XsyMessage> selectMsg = new ArrayList<>();
                Logger.debug("zzz", new Gson().toJson(msgs));
                // Every checked message must be an image or text. One checked message of any other
                // type blocks the whole forward. For example, 3 checked with one voice message
                // gives 2 of 3 and is rejected.
                for (int i = 0; i < msgs.length; i++) {
                    XsyMessage data1 = msgs[i];
                    if (data1.isChecked()) {
                        selectMsg.add(data1);
                        //拿到图片消息，和文字消息传递

                        if (data1.getType().ordinal() == XsyMessage.Type.IMAGE.ordinal() ||
                                (data1.getType().ordinal() == XsyMessage.Type.TXT.ordinal())) {
                            ds.add(data1);
                        }
                    }
                }

                Logger.debug("zzz", new Gson().toJson(ds));
                if (ds.size() < 1) {
                    ToastUtils.show("当前仅支持图片与文字的转发");
                    return;
                }
                if (ds.size() < selectMsg.size()) {
                    ToastUtils.show("当前仅支持图片与文字的转发");
                    return;
                }
                Logger.debug("zzz", new Gson().toJson(ds));
                targetFragment4PList(ForwardFragment.class.getName(), ds);
            }

        }

    }

    /**
     * Opts out of the base fragment's auto-hide behaviour.
     */
    @Override
    public boolean needAutoHide() {
        return false;
    }


    /**
     * Teardown. It removes the keyboard listener with the API-appropriate call, posts fresh unread
     * counts, reports any pending product message, unregisters the headset receiver and releases
     * the adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (layoutListener != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                mActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            } else {
                mActivity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
        }

        try {
            ChatManager session = AppInstance.getInstance().getChatManager();
            // A logged-in session reports message and notice counts separately. Otherwise only the
            // total is sent, with 0 notices.
            if (AppInstance.getInstance().isLoggedIn()) {
                int unread = session.getUnreadMsgCount();
                int newUnread = session.getUnreadNoticeCount();
                EventBus.getDefault().post(new UnreadCountEvent(unread, newUnread));
            } else {
                int unread = session.getTotalUnreadCount();
                EventBus.getDefault().post(new UnreadCountEvent(unread, 0));
            }



        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted with the chat id and a group flag so listeners can find the pending product
        // message.
        if (pendingMessage != null) {
            EventBus.getDefault().post(new DelXsyMsg(pendingMessage,
                    chat.getChatId(), chat.getType() == 1));
        }
        if (headsetReceiver != null) {
            getHostActivity().unregisterReceiver(headsetReceiver);
        }
        if (conversationAdapter != null) {
            conversationAdapter.release();
        }
    }

    /**
     * On each return to the screen the SDK notifier is reset and the chat services are started
     * again for the current account.
     */
    @Override
    public void onResume() {
        super.onResume();
        ChatSdk.getInstance().getNotifier().reset();
        initChatSdk(getHostActivity(), AppManager.getInstance().getAccount());
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Marks the conversation read when leaving, so counts posted later do not include this chat.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (chat != null && chat.getChatId() != null) {
            // make sure conversation can mark the conversation as all
            // messages read
            XsyImConversation c = AppInstance.getInstance().getChatManager().getConversation(chat.getConversationId());
            if (c != null) {
                // make messages as read
                c.markAllMessagesAsRead();
            }

        }
    }

    /**
     * Presenter callback. It rebuilds the adapter's icon store, then redraws.
     */
    @Override
    public void refreshIcons() {
        this.conversationAdapter.initIconStore();
        this.conversationAdapter.postRefresh();
    }

    /**
     * Starts the chat services only for an account with a user name. The password is derived from
     * the inner account id through StringEncoder.imPassword with a fixed prefix.
     */
    public void initChatSdk(Context context,Account account){
        Account mAccount;
        mAccount = account;
        if (mAccount != null && !TextUtils.isEmpty(mAccount.userName)) {
            String userId = mAccount.innerAccount;
            String userPass =  StringEncoder.imPassword("PASSWORD_SALT_PLACEHOLDER" + userId);
            ChatServiceManager.getInstance().startServices(context,
                    userId, userPass);
        }
    }


    /**
     * Group chats are those of type 1, matching getGroupChatIntent.
     */
    public final boolean isGroupChat() {
        return (chat.getType() == 1);
    }


    /**
     * Tells the base fragment this screen requires a logged-in user.
     */
    @Override
    public boolean isNeedLogin() {
        return true;
    }
}
