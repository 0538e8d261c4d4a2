/*
 * Backs a chat screen's message list. It finds or opens the conversation for a Chat off the main
 * thread, copies its messages into an array, and maps each message to one of 33 row types whose
 * row view then binds it. Refreshes go through a Handler on the adapter's creating thread: what 2
 * reloads the message array on an io thread, then marks everything read and redraws, and what 3 is
 * a one-second tick that rewrites countdown labels held by weak reference. Rows call back into the
 * adapter for the conversation, presenter, avatar data and thumbnail sizes. Selection state lives
 * on the messages themselves.
 */
package app.im.conversation.adapter;

import androidx.collection.ArrayMap;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import common.app.im.event.Chat;

import app.common.util.Logger;

import app.common.mvp.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.im.R;
import im.client.core.AppInstance;

import app.chat.message.util.ChatActions;
import app.chat.message.util.MessageHelper;
import app.media.ScreenUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.NameIco;
import messager.app.im.pojo.RobotNotice;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.conversion.adapter.view.BaseConRow;
import messager.app.im.ui.fragment.conversion.adapter.view.ConPushAddGroup;
import messager.app.im.ui.fragment.conversion.adapter.view.ConPushType_1;
import messager.app.im.ui.fragment.conversion.adapter.view.ConPushType_2;
import messager.app.im.ui.fragment.conversion.adapter.view.ConPushType_3;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowError;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowFile;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowGoods;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowGoodsLocal;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowGroupAdv;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowImage;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowLocation;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowNotice;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowPush;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowReadPacket;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowText;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowTextShare;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowTransfer;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowVedioCall;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowVideo;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowVoice;
import messager.app.im.ui.fragment.conversion.adapter.view.ConRowVoiceCall;

import org.tigase.messenger.chat.XsyImConversation;
import org.tigase.messenger.chat.XsyMessage;

import tigase.jaxmpp.core.client.exceptions.JaxmppException;

public class ConversationAdapter extends BaseAdapter {

    /**
     * Writes each number as a JSON string and drops a trailing ".0". For example 3.0 becomes "3",
     * while 2.5 stays "2.5" and 7 stays "7". 1.0E10 is kept as written because it does not end in
     * ".0".
     */
    private static JsonSerializer<Number> numberSerializer = new JsonSerializer<Number>() {
        @Override
        public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {
            String s = String.valueOf(src);
            if (s.endsWith(".0")) {
                s = s.substring(0, s.indexOf("."));
            }
            return new JsonPrimitive(s);
        }

    };
    /**
     * A single Gson shared by every adapter instance, built once in the static block with the
     * serializer above for the four boxed number types. In this class it only parses robot notice
     * bodies, and the serializer changes output only.
     */
    private static Gson gson;

    static {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Integer.class, numberSerializer);
        gsonBuilder.registerTypeAdapter(Long.class, numberSerializer);
        gsonBuilder.registerTypeAdapter(Float.class, numberSerializer);
        gsonBuilder.registerTypeAdapter(Double.class, numberSerializer);
        gson = gsonBuilder.create();
    }

    /**
     * Per-sender name and icon cache for group chats. It is created only by initIconStore when the
     * chat is a group; otherwise it stays null.
     */
    private ArrayMap<String, NameIco> nameIcoCache;
    private ItemActionListener actionListener;
    /**
     * 1 means all messages selected and -1 all cleared; any other value is only stored. See
     * setSelectionState.
     */
    private int selectionState = 0;
    /**
     * Lets refreshMessages notify conversationLoadedListener on the first delivered list only.
     */
    private boolean firstLoad = true;
    /**
     * Built without a Looper argument, so it runs on the looper of the thread that constructs the
     * adapter. Because of that, messages sent from io threads are still handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    refreshMessages();
                    break;
                case 3:
                    parseYhjfMessages();
                    // The tick re-arms itself every 1000 ms, so once the constructor posts the
                    // first 3 the countdown keeps running until release() at the screen's destroy.
                    handler.sendEmptyMessageDelayed(3, 1000);
                    break;
            }

        }
    };
    private XsyImConversation conversation;
    private BaseFragment fragment;
    private Chat chat;
    private ChatActions presenter;
    private NameIco nameIco;
    private int maxThumbSize;
    private int minThumbSize;
    private Activity activity;
    /**
     * Message array replaced whole by refreshMessages or setMessages. It is null until the first
     * one arrives, which getCount, getItem and getMessages treat as empty.
     */
    private XsyMessage[] messages = null;
    private boolean selectMode;
    private ConversationLoadedListener conversationLoadedListener;

    /**
     * 加载历史
     */
    public void loadMore() {
        // getItem(0) is non-null only when the array holds at least one message, so an empty list
        // never asks for history. Otherwise 20 older messages are loaded before the conversation's
        // first message, and the refresh is posted either way.
        XsyMessage last = (XsyMessage) getItem(0);
        if (last != null) {
            String msgId = conversation.getFirstMessage().getMsgId();
            conversation.loadMessages(msgId, 20);
        }
        postRefresh();
    }

    /**
     * 消息需要倒计时显示时，记录首次阅读时间并显示消失倒计时
     */
    public void showCountdown(XsyMessage xsyMessage, final TextView countdown) {
        if (xsyMessage != null && MessageHelper.isIncoming(xsyMessage) && MessageHelper.isBurnAfterReading(xsyMessage)) {
            // Zero means the message was never read. The first read time is stored once and
            // persisted with updateMessage, so later binds keep the original start.
            if (MessageHelper.getBurnFirstReadTime(xsyMessage) == 0) {
                long time = System.currentTimeMillis();
                MessageHelper.setBurnFirstReadTime(xsyMessage, time);
                conversation.updateMessage(xsyMessage);
            }
            // Hands the message to the repository that the one-second tick consults, then ties
            // this label to the message key so updateCountdowns can rewrite it.
            ImDataRepository.getInstance().addYhjiMsg(xsyMessage);
            registerCountdownView(xsyMessage.getMessageKey(), countdown);
            notifyDataSetChanged();
        }
    }
    /**
     * Countdown labels keyed by message key, created on the first registration. Weak references
     * let detached rows be collected, and the concurrent map allows removal while iterating.
     */
    private Map<String, WeakReference<TextView>> countdownViews;


    /**
     * Runs on the handler's thread each tick. The repository refreshes its own map first, so
     * updateCountdowns reads current remaining times.
     */
    private synchronized void parseYhjfMessages() {
        ImDataRepository.getInstance().pareseYhjfMsgMap();
        updateCountdowns();
    }

    private void registerCountdownView(String messageId, TextView countdownTv) {
        if (TextUtils.isEmpty(messageId) || countdownTv == null) {
            return;
        }
        if (countdownViews == null) {
            countdownViews = new ConcurrentHashMap<>();
        }
        // A view is kept under one key only: a recycled row that is bound to a new message drops
        // its earlier key, and a later registration for the same key replaces the earlier view.
        for (Map.Entry<String, WeakReference<TextView>> entry : countdownViews.entrySet()) {
            // Removing during this walk is allowed because the map is a ConcurrentHashMap, whose
            // iterators do not fail when it changes.
            if (entry.getValue().get() == countdownTv && !messageId.equals(entry.getKey())) {
                countdownViews.remove(entry.getKey());
            }
        }
        countdownViews.put(messageId, new WeakReference<TextView>(countdownTv));
    }

    /**
     * The query runs on an io thread because of subscribeOn, and the result is delivered on the
     * main thread. If conversation is null nothing is emitted, so the list keeps its current
     * contents. The lock covers only the setup, since the work finishes later.
     */
    private synchronized void refreshMessages() {
        Logger.debug("ImConversionAdapter", "handle refersh()");
        Observable.create((ObservableOnSubscribe<List<XsyMessage>>) emitter -> {
            Logger.debug("ImConversionAdapter", "handle refersh() ui thread");
            if (conversation == null) {
                return;
            }
            List<XsyMessage> allMsg = conversation.getAllMessages();
            if (allMsg == null) {
                allMsg = new ArrayList<>();
            }
            emitter.onNext(allMsg);
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(xsyMessages -> {
                    Logger.debug("ImConversionAdapter", "notify DataSetChanged ui thread");
                    // Fires once, on the first delivered list, and only when the four-argument
                    // constructor supplied a listener.
                    if (firstLoad) {
                        firstLoad = false;
                        if (conversationLoadedListener != null)
                            conversationLoadedListener.onLoaded(conversation);
                    }
                    // The list is copied into a new array so getView reads a fixed set, and every
                    // message is marked read before the redraw.
                    messages = xsyMessages.toArray(new XsyMessage[xsyMessages.size()]);
                    conversation.markAllMessagesAsRead();
                    notifyDataSetChanged();
                });
    }

    public void postRefresh() {
        // Skipping when a refresh is already queued folds several calls into one. For example,
        // three postRefresh calls before the handler runs give a single reload.
        if (handler != null && !handler.hasMessages(2))
            handler.sendEmptyMessage(2);
    }

    /** Stops the countdown tick and drops a queued refresh; the screen calls it at destroy. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 1 selects every message and -1 clears every one, while any other value, such as 0, is only
     * recorded. The loop bound comes from getMessages, which is empty when messages is null, so
     * the array is never indexed then.
     */
    public void setSelectionState(int selectionState) {
        this.selectionState = selectionState;
        int i;
        if (selectionState == 1) {
            for (i = 0; i < getMessages().length; i++) {
                messages[i].setSelected(true);
            }
        } else if (selectionState == -1) {
            for (i = 0; i < getMessages().length; i++) {
                messages[i].setSelected(false);
            }
        }
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * A null or empty list is ignored: the old array stays and no redraw happens.
     */
    public void setMessages(List<XsyMessage> msgs) {
        if (msgs != null && msgs.size() > 0) {
            this.messages = msgs.toArray(new XsyMessage[msgs.size()]);
        } else {
            return;
        }
        notifyDataSetChanged();
    }

    public void setNameIco(NameIco nameIco) {
        this.nameIco = nameIco;
    }

    public void selectAll(boolean act) {
    }

    /**
     * false clears every message and leaves select mode. true marks only the message at
     * selectedIndex, which must be inside a loaded array, and enters select mode.
     */
    public void selectMessage(boolean selected, int selectedIndex) {
        if (!selected) {
            for (int i = 0; i < messages.length; i++) {
                messages[i].setSelected(false);
            }
        } else {
            messages[selectedIndex].setSelected(true);
        }
        selectMode = selected;
    }


    /**
     * Entries whose remaining time is exactly 0 are dropped through the iterator. The others get
     * the number written into their label if the label is still alive; for example, a remaining 12
     * shows "12".
     */
    private void updateCountdowns() {
        if (countdownViews != null && countdownViews.size() > 0) {
            for (Iterator<String> it = countdownViews.keySet().iterator(); it.hasNext(); ) {
                String msgId = it.next();
                long remainCount = ImDataRepository.getInstance().getRemainShowTime(msgId);
                if (remainCount == 0L) {
                    it.remove();
                } else {
                    WeakReference<TextView> weakReference = countdownViews.get(msgId);
                    TextView tv = weakReference.get();
                    if (tv != null) {
                        tv.setText("" + remainCount);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        if (messages != null) {
            return messages.length;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        // Positions past the end yield null instead of throwing.
        if (messages != null && i < messages.length) {
            return messages[i];
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so a message's id shifts when older history is inserted
        // above it.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // createRow handles types 0 through 32, so 33 slots cover every row class.
        return 33;
    }

    @Override
    public int getItemViewType(int position) {
        // The message kind is chosen first and the direction second. Most kinds come as an
        // incoming/outgoing pair, but the pairs do not follow one even/odd rule: an incoming image
        // is 5 and an outgoing one is 2. createRow maps each value back to a row class.
        XsyMessage msg = (XsyMessage) getItem(position);
        //通知消息
        if (MessageHelper.isNoticeMessage(msg)) {
            return 22;
        } else if (msg.getType() == XsyMessage.Type.TXT) {
            if (MessageHelper.isRobotNotice(msg)) {//机器人通知消息

                try {
                    String sss = msg.getBody().getContent();
                    Logger.info("ImConversionAdapter", sss);
                    // A robot notice body is parsed as JSON. ADD_GROUP and ADD_GROUP_FAIL share
                    // type 30, and any other type becomes 25. A body that is not valid JSON is
                    // logged and falls through to the share, advert, product and other text checks
                    // below.
                    RobotNotice robotNotice = gson.fromJson(sss, RobotNotice.class);
                    Logger.info("ImConversionAdapter", robotNotice.getType());
                    switch (robotNotice.getType()) {
                        case "ROBOT_NOTICE_TYPE_1":
                            return 24;
                        case "ROBOT_NOTICE_TYPE_2":
                            return 26;
                        case "ADD_GROUP":
                            return 30;
                        case "ADD_GROUP_FAIL":
                            return 30;
                        default:
                            return 25;

                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    Logger.info("ImConversionAdapter", Log.getStackTraceString(e));
                }


            }

            // The checks run in this order and the first match wins, so a message matching two
            // helpers gets the earlier type.
            if (MessageHelper.isShareMessage(msg)) {
                if (MessageHelper.isIncoming(msg)) {
                    return 17;
                } else {
                    return 16;
                }

            } else if (MessageHelper.isGroupAdver(msg)) {
                if (MessageHelper.isIncoming(msg)) {
                    return 32;
                } else {
                    return 31;
                }
            } else if (MessageHelper.isProductType(msg)) {
                if (MessageHelper.isIncoming(msg)) {
                    return 28;
                } else {
                    return 29;
                }
            } else if (MessageHelper.isLocalProductType(msg)) {
                return 27;
            } else if (MessageHelper.isReadPacketAction(msg)) {
                if (MessageHelper.isIncoming(msg)) {
                    return 19;
                } else {
                    return 18;
                }
            } else if (MessageHelper.isTransferMessage(msg)) {
                if (MessageHelper.isIncoming(msg)) {
                    return 21;
                } else {
                    return 20;
                }
            } else if (MessageHelper.isVoiceCall(msg)) {
                if (MessageHelper.isIncoming(msg)) {

                    return 13;
                } else {
                    return 12;
                }

            } else if (MessageHelper.isVideoCall(msg)) {
                if (MessageHelper.isIncoming(msg)) {
                    return 15;
                } else {
                    return 14;
                }

            } else {
                // A new push that matched none of the kinds above gets 23 whatever its direction.
                // Anything else is plain text: 0 when incoming, 1 when outgoing.
                if (MessageHelper.isNewPush(msg)) {
                    return 23;
                }

                if (!MessageHelper.isIncoming(msg)) {
                    return 1;
                } else {
                    return 0;
                }
            }


        } else if (((XsyMessage) getItem(position)).getType() == XsyMessage.Type.IMAGE) {
            // Non-text types are chosen by direction only. Each branch calls getItem again for the
            // same position, which returns the same msg.
            return MessageHelper.isIncoming(msg) ? 5 : 2;
        } else if (((XsyMessage) getItem(position)).getType() == XsyMessage.Type.LOCATION) {
            return MessageHelper.isIncoming(msg) ? 4 : 3;
        } else if (((XsyMessage) getItem(position)).getType() == XsyMessage.Type.VOICE) {
            return MessageHelper.isIncoming(msg) ? 7 : 6;
        } else if (((XsyMessage) getItem(position)).getType() == XsyMessage.Type.VIDEO) {
            return MessageHelper.isIncoming(msg) ? 9 : 8;
        } else if (((XsyMessage) getItem(position)).getType() == XsyMessage.Type.FILE) {
            return MessageHelper.isIncoming(msg) ? 11 : 10;
        }

        return Integer.MIN_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseConRow row = null;

        XsyMessage msg = (XsyMessage) getItem(position);
        // ListView hands back a convertView only for a position of the same view type, so casting
        // it to BaseConRow and rebinding it is enough. A new row is built only when nothing can be
        // reused.
        if (convertView != null) {
            row = (BaseConRow) convertView;
        } else {
            row = createRow(msg, position);

        }
        // bind runs for new and recycled rows alike, so every per-message detail of a row has to
        // be set there.
        row.bind(msg, position, actionListener);
        return row;
    }

    private BaseConRow createRow(XsyMessage msg, int position) {
        // Re-derives the type for the position, so it must agree with getItemViewType. 31 and 32,
        // the outgoing and incoming group adverts, share one class, and any value not listed gets
        // an error row.
        switch (getItemViewType(position)) {
            case 0:
            case 1:
                return new ConRowText(fragment, msg, position, this);
            case 2:
            case 5:
                return new ConRowImage(fragment, msg, position, this);
            case 3:
            case 4:
                return new ConRowLocation(fragment, msg, position, this);
            case 6:
            case 7:
                return new ConRowVoice(fragment, msg, position, this);
            case 8:
            case 9:
                return new ConRowVideo(fragment, msg, position, this);
            case 10:
            case 11:
                return new ConRowFile(fragment, msg, position, this);
            case 12:
            case 13:
                return new ConRowVoiceCall(fragment, msg, position, this);
            case 14:
            case 15:
                return new ConRowVedioCall(fragment, msg, position, this);
            case 16:
            case 17:
                return new ConRowTextShare(fragment, msg, position, this);
            case 18:
            case 19:
                return new ConRowReadPacket(fragment, msg, position, this);
            case 20:
            case 21:
                return new ConRowTransfer(fragment, msg, position, this);
            case 22:
                return new ConRowNotice(fragment, msg, position, this);
            case 23:
                return new ConRowPush(fragment, msg, position, this);
            case 24:
                return new ConPushType_1(fragment, msg, position, this);
            case 25:
                return new ConPushType_3(fragment, msg, position, this);
            case 26:
                return new ConPushType_2(fragment, msg, position, this);
            case 27:
                return new ConRowGoodsLocal(fragment, msg, position, this);
            case 28:
            case 29:
                return new ConRowGoods(fragment, msg, position, this);
            case 30:
                return new ConPushAddGroup(fragment, msg, position, this);
            case 31:
                return new ConRowGroupAdv(fragment, msg, position, this);
            case 32:
                return new ConRowGroupAdv(fragment, msg, position, this);

        }
        return new ConRowError(fragment, msg, position, this);
    }

    /**
     * True when the message is none of the five special text kinds; it does not check the message
     * type itself.
     */
    public boolean isPlainTextMessage(XsyMessage msg) {
        return !MessageHelper.isNoticeMessage(msg)
                && !MessageHelper.isRobotNotice(msg)
                && !MessageHelper.isShareMessage(msg)
                && !MessageHelper.isGroupAdver(msg)
                && !MessageHelper.isNewPush(msg);

    }

    /**
     * Returns false until the background lookup has set the conversation.
     */
    public boolean isConversationActive() {
        if (conversation == null) {
            return false;
        }
        return conversation.isActive();
    }

    public Chat getChat() {
        return chat;
    }

    public XsyImConversation getConversation() {
        return conversation;
    }

    /**
     * Needs the conversation to be loaded first; before that, conversation is null.
     */
    public String getConversationKey() {
        return conversation.getConversationId();
    }

    public ArrayMap<String, NameIco> getNameIcoCache() {
        return nameIcoCache;
    }

    public int getMaxThumbSize() {
        return maxThumbSize;
    }

    public int getMinThumbSize() {
        return minThumbSize;
    }

    /**
     * Fills the name and icon from the chat when either one is empty. nameIco is created only for
     * one-to-one chats in initIconStore or through setNameIco, so for a group chat it must be set
     * first.
     */
    public NameIco getNameIco() {
        if (TextUtils.isEmpty(nameIco.ico) || TextUtils.isEmpty(nameIco.name)) {
            nameIco.ico = chat.getIco();
            nameIco.name = chat.getName();
        }
        return nameIco;
    }

    public ChatActions getPresenter() {
        return presenter;
    }

    /**
     * Remaining seconds, from the stored show time and the first read time, with elapsed
     * milliseconds divided by 1000 and truncated. Example: a show time of 30, read 10,999 ms ago,
     * gives 30 - 10 = 20. The result goes negative once the time has passed, and a first read time
     * of 0 yields a large negative value.
     */
    public long getRemainShowTime2(XsyMessage xsyMessage) {
        long result = 0;
        if (xsyMessage == null) {
            return result;
        }
        long displayTime = MessageHelper.getShowTime(xsyMessage);
        long currentTime = System.currentTimeMillis();
        long firstReceiveTime = MessageHelper.getBurnFirstReadTime(xsyMessage);
        result = displayTime - (currentTime - firstReceiveTime) / 1000;
        return result;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public int getSelectionState() {
        return selectionState;
    }

    /**
     * 拼接聊天文件的目录路径
     */
    private void createChatDirs(Context context) {
        String imagePath = context.getFilesDir() + "/chat/image/";
        String audioPath = context.getFilesDir() + "/chat/audio/";
        String videoPath = context.getFilesDir() + "/chat/video";
    }


    /**
     * Never returns null, so callers can loop over it before the first load.
     */
    public XsyMessage[] getMessages() {
        if (messages == null) {
            return new XsyMessage[0];
        }
        return messages;
    }

    /**
     * Called once, with the conversation, when the first message list reaches the main thread.
     */
    public interface ConversationLoadedListener {
        void onLoaded(XsyImConversation conversation);
    }

    /**
     * Row views report taps and selection queries through this; the adapter passes it to every
     * bind.
     */
    public interface ItemActionListener {
        boolean isItemSelectable(XsyMessage msg);

        void onItemClick(XsyMessage msg, int position);

        void onItemLongClick(XsyMessage msg, int position);

        void onSenderClick(String senderId);

        void onAvatarClick(String imavatar);
    }


    /**
     * Exactly one of the two stores is created, chosen by chat kind. chat must already be set, as
     * both constructors ensure.
     */
    public void initIconStore() {
        if (chat.isGroupChat()) {
            nameIcoCache = new ArrayMap<>();
        } else {
            nameIco = new NameIco();
        }
    }

    /**
     * Fields are set on the caller's thread. The conversation lookup and the first notice run on
     * an io thread afterwards, so conversation stays null until that work finishes.
     */
    public ConversationAdapter(ConversionFragment fragment, ChatActions presenter, Chat chat, ConversationLoadedListener conversationLoadedListener) {
        this.fragment = fragment;
        this.chat = chat;
        this.presenter = presenter;
        initIconStore();
        activity = this.fragment.getHostActivity();
        this.conversationLoadedListener = conversationLoadedListener;
        Logger.debug("ImConversionAdapter", "ConversationAdapter()");


        Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            loadConversation();
            // For a conversation not owned by "robot" that has no messages at all, the presenter
            // sends one local notice, passing 1 for a group chat and 0 for a one-to-one chat.
            if (conversation != null && !"robot".equals(conversation.getOwnerId())) {
                if (conversation.getAllMsgCount() <= 0) {
                    presenter.sendLocalNotice(chat.isGroupChat() ? 1 : 0,
                            chat.getChatId(),
                            activity.getString(R.string.message_jiami));
                }
            }
            // The countdown tick starts only for one-to-one chats. The handler delivers it on its
            // own looper even though this code runs on an io thread.
            if (handler != null && !chat.isGroupChat()) {
                handler.sendEmptyMessageDelayed(3, 1000);
            }
        }).observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe();
        createChatDirs(fragment.getHostActivity());
        // Holds the screen width from ScreenUtils. With 1080 the minimum thumbnail is (int)(1080 *
        // 0.26f) = 280 and the maximum is 540.
        float density = ScreenUtils.getScreenWidth(fragment.getHostActivity());
        minThumbSize = (int) (density * 0.26f);
        maxThumbSize = (int) (density * 0.5f);

    }


    /**
     * Only finds or opens the conversation in the background. It starts no refresh and no
     * countdown and has no loaded listener, so the caller has to drive loading, for example
     * through postRefresh or setMessages.
     */
    public ConversationAdapter(BaseFragment fragment, ChatActions presenter, Chat chat) {
        this.fragment = fragment;
        this.chat = chat;
        this.presenter = presenter;
        initIconStore();
        activity = this.fragment.getHostActivity();
        createChatDirs(fragment.getHostActivity());

        Observable.create((ObservableOnSubscribe<Object>) emitter -> ensureConversation())
                .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
                .subscribe();

        // Uses the same thumbnail bounds as the other constructor.
        float density = ScreenUtils.getScreenWidth(fragment.getHostActivity());
        minThumbSize = (int) (density * 0.26f);
        maxThumbSize = (int) (density * 0.5f);

    }


    /**
     * Looks the conversation up by chat id and opens one of the matching kind if none exists; an
     * open failure is printed and leaves conversation null. Unlike loadConversation, it loads no
     * messages and posts no refresh.
     */
    public void ensureConversation() {

        conversation = AppInstance.getInstance().getChatManager().getConversation(chat.getChatId());

        if (conversation == null) {
            XsyImConversation.EMConversationType type = chat.isGroupChat() ? XsyImConversation.EMConversationType.GroupChat
                    : XsyImConversation.EMConversationType.Chat;
            try {
                conversation = AppInstance.getInstance().getChatManager().openConversation(chat.getChatId(), type, true);
            } catch (JaxmppException e) {
                e.printStackTrace();
            }
        }

        if (conversation == null) {

            return;
        }

    }

    /**
     * Does the same lookup as ensureConversation, then flags the conversation as robot when the
     * chat type is 1 and tops up history. Returns without a refresh when no conversation could be
     * found or opened.
     */
    public void loadConversation() {
        conversation = AppInstance.getInstance().getChatManager().getConversation(chat.getChatId());

        if (conversation == null) {
            XsyImConversation.EMConversationType type = chat.isGroupChat() ? XsyImConversation.EMConversationType.GroupChat
                    : XsyImConversation.EMConversationType.Chat;
            try {
                conversation = AppInstance.getInstance().getChatManager().openConversation(chat.getChatId(), type, true);
            } catch (JaxmppException e) {
                e.printStackTrace();
            }

        }

        if (conversation == null) {

            return;
        }
        conversation.setRobot(chat.getChatType() == 1);
        Logger.debug("ImConversionAdapter", "toConversion " + conversation.getConversationId() + "," + conversation.hashCode() + ",isrobot" + conversation.isRobot());
        int loadCount = 0;
        List<XsyMessage> allMsg = conversation.getAllMessages();
        if (allMsg != null) {
            loadCount = allMsg.size();
        }
        // History is loaded only when fewer messages are in memory than the conversation counts
        // and fewer than 20 are loaded. Example: 5 of 100 loaded fetches 20 more before the oldest
        // loaded one, while 25 of 100 loads nothing here. With none loaded, the anchor id is null.
        if (loadCount < conversation.getAllMsgCount()) {
            if (loadCount < 20) {
                String msgId = null;
                if (allMsg != null && allMsg.size() > 0) {
                    msgId = allMsg.get(0).getMsgId();
                }
                conversation.loadMessages(msgId, 20);
            }

        }

        // The refresh is queued on the handler, so the new message array is read after this load
        // has run.
        postRefresh();
    }

}
