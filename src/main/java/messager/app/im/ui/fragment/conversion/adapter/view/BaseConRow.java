/*
 * Base row view for one message in a conversation list. Subclasses supply the layout, extra views,
 * content and click behaviour. The constructor inflates the layout and finds shared views through
 * initViews. bind then takes a message and its index, refreshes the timestamp, sender and
 * send-status views, the selection box and the subclass content, and attaches listeners. Outgoing
 * messages get one reused send callback that redraws the row when sending finishes or fails. A
 * shared Gson instance serialises numbers through a converter that drops a trailing ".0".
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import androidx.collection.ArrayMap;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import common.app.base.base.BaseActivity;
import common.app.lg4e.entity.Account;

import app.media.picker.ImageLoaderUtils;
import app.common.mvp.base.BaseFragment;
import app.common.util.DateUtils2;
import app.common.util.ImageLoader;
import app.core2.widget.toast.ToastUtils;

import im.app.DrawableRes;
import im.app.IdRes;
import im.app.StringIds;
import app.chat.message.util.ChatActions;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;

import java.lang.reflect.Type;
import java.util.Date;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.NameIco;
import messager.app.im.ui.view.bubble.BubbleLayout;

import org.tigase.messenger.chat.XsyMessage;

import im.client.core.AppInstance;
import xmpp.client.core.LoginCallback;

public abstract class BaseConRow extends LinearLayout {
    public static Gson gson;
    /**
     * Registered in the shared gson below for Integer, Long, Float and Double.
     */
    public static JsonSerializer<Number> numberConverter;

    public BaseFragment conversationHost;
    public Context context;
    public BaseActivity activity;
    public XsyMessage message;
    public int position;
    public ConversationAdapter adapter;
    public LayoutInflater inflater;
    public ImDataRepository repository;

    public TextView sendStatusText;
    public TextView userNameText, timeText;
    public TextView contentText;
    public ImageView userHeadView;
    public ImageView ydjfIcon;
    public TextView ydjfTimeText;
    public ImageView msgStatusImage, msgStatusIcon;
    public ProgressBar sendingProgress;
    public CheckBox checkBox;
    public BubbleLayout bubbleLayout;
    public ConversationAdapter.ItemActionListener listener;
    public LoginCallback sendCallback;
    public ArrayMap<String, NameIco> nameIcoMap;
    public ChatActions avatarLoader;
    public NameIco nameIco;
    private ImageView.ScaleType statusIconScaleType;

    static {
        // Writes whole numbers without a trailing ".0"
        numberConverter = new JsonSerializer<Number>() {
            @Override
            public JsonElement serialize(Number src, Type typeOfSrc, JsonSerializationContext context) {
                // Numbers are turned into JSON strings, not JSON numbers. For example, Double 3.0
                // becomes "3.0" and then "3", while 2.5 stays "2.5" and Integer 7 becomes "7".
                String data = src + "";
                if (data.endsWith(".0")) {
                    data = data.substring(0, data.indexOf("."));
                }
                return new JsonPrimitive(data);
            }
        };

        // A single static instance shared by every row, so each subclass parses and writes message
        // bodies with the same number handling.
        gson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, numberConverter)
                .registerTypeAdapter(Long.class, numberConverter)
                .registerTypeAdapter(Float.class, numberConverter)
                .registerTypeAdapter(Double.class, numberConverter)
                .create();
    }

    /**
     * The host must be a BaseFragment whose activity is a BaseActivity, or the casts throw.
     * initViews runs here, inside the superclass constructor, before subclass field initialisers.
     * Any subclass field assigned in findViews must therefore have no initialiser, or it would be
     * overwritten afterwards.
     */
    public BaseConRow(Fragment host, XsyMessage m, int index, ConversationAdapter adapter) {
        super(host.getContext());
        conversationHost = (BaseFragment) host;
        context = host.getContext();
        activity = (BaseActivity) host.getActivity();
        message = m;
        position = index;
        this.adapter = adapter;
        inflater = LayoutInflater.from(host.getContext());
        repository = ImDataRepository.getInstance();
        initViews();
    }


    /**
     * Read-packet messages are handled from the incoming m before the row's own fields are
     * replaced. The fields are then set first, because every later step reads message, position,
     * listener and the adapter caches.
     */
    public void bind(final XsyMessage m, final int index, ConversationAdapter.ItemActionListener l) {
        if (MessageHelper.isReadPacketAction(m)) {
            MessageHelper.confirmReadPacket(m);
        }
        if (MessageHelper.isReadPacketBack(m)) {
            if (MessageHelper.matchesPackFrom(m, AppInstance.getInstance().getUserId())) {
                MessageHelper.handleReadPacket(m);
            }
        }
        message = m;
        position = index;
        listener = l;
        if (adapter != null) {
            avatarLoader = adapter.getPresenter();
            // While the conversation is active, each incoming sender is resolved through the
            // shared cache. Otherwise a single name and icon pair from the adapter serves the
            // whole row.
            if (adapter.isConversationActive()) {
                nameIcoMap = adapter.getNameIcoCache();
            } else {
                nameIco = adapter.getNameIco();
            }
        }
        updateStatusViews();

        if (checkBox != null) {
            updateCheckBox();
        }
        fillContent();
        bindListeners();
    }

    /**
     * In select mode, a selection state other than 0 writes "state == 1" into the message's
     * checked flag. State 1 therefore checks the row and any other non-zero value unchecks it. The
     * last line always mirrors the message's flag onto the box, so the box follows the stored
     * choice.
     */
    public final void updateCheckBox() {
        if (adapter.isSelectMode()) {
            checkBox.setVisibility(VISIBLE);
            checkBox.setClickable(true);
            if (adapter.getSelectionState() == 0) {
                checkBox.setChecked(false);
            } else {
                message.setChecked(adapter.getSelectionState() == 1);
            }
        } else {
            checkBox.setClickable(true);
            checkBox.setVisibility(GONE);
        }
        checkBox.setChecked(message.isChecked());
    }

    /**
     * A header shows only on the first row, or when this message is not close in time to the row
     * just above it. The adapter item at position - 1 must therefore be an XsyMessage.
     */
    public void updateTimestamp() {
        if (position == 0) {
            timeText.setText(DateUtils2.formatSmartTime(new Date(message.getTime())));
            timeText.setVisibility(VISIBLE);
        } else {
            long previousTime = ((XsyMessage) adapter.getItem(position - 1)).getTime();
            if (DateUtils2.isCloseInTime(message.getTime(), previousTime)) {
                timeText.setVisibility(GONE);
            } else {
                timeText.setText(DateUtils2.formatSmartTime(new Date(message.getTime())));
                timeText.setVisibility(VISIBLE);
            }
        }
    }

    public abstract void inflateLayout();

    public abstract void findViews();

    public abstract void fillContent();

    public abstract void onContentClick();

    /**
     * Incoming messages use the cached sender from nameIcoMap when it has one. Otherwise the row
     * shows the nick with a default head and asks avatarLoader to fill in member info
     * asynchronously. Outgoing messages show the logged-in account, and the method stops early if
     * there is none.
     */
    public final void updateUserInfo() {
        if (MessageHelper.isIncoming(message)) {
            if (adapter.isConversationActive()) {
                boolean shouldRefresh = true;
                if (nameIcoMap.containsKey(message.getFrom())) {
                    NameIco nameIco = nameIcoMap.get(message.getFrom());
                    shouldRefresh = false;
                    showUserInfo(nameIco.ico, nameIco.name);
                }
                // The tag holds the sender id of the last lookup, so a row already showing this
                // sender does not reset its head image and query again.
                if (shouldRefresh && !message.getNick().equals(userNameText.getTag())) {
                    userNameText.setText(String.format(MessageHelper.getAppString(StringIds.con_chat_name), message.getNick()));
                    userNameText.setTag(message.getFrom());
                    userHeadView.setImageResource(DrawableRes.ic_head);
                    avatarLoader.showMemberInfo(userNameText, userHeadView, message, nameIcoMap);
                }
                userNameText.setVisibility(VISIBLE);
            } else {
                showUserInfo(nameIco.ico, nameIco.name);
                userNameText.setVisibility(GONE);
            }
        } else {
            Account account = MessageHelper.getAccount();
            if (account == null) {
                return;
            }
            showUserInfo(account.ico, account.nickName);
            userNameText.setVisibility(GONE);
        }

    }

    /**
     * Incoming messages that match the robot-or-self check always get the fixed notice icon. All
     * others load headUrl. A non-empty name is shown with a trailing colon, and an empty or null
     * name clears the text.
     */
    public final void showUserInfo(String headUrl, String userName) {
        if (MessageHelper.isRobotOrSelf(message) && MessageHelper.isIncoming(message)) {
            ImageLoader.loadImage(context, DrawableRes.robot_notice_ico, userHeadView);
        } else {
            ImageLoaderUtils.loadHeadImage(context, headUrl, userHeadView);
        }
        if (userNameText == null) return;
        if (TextUtils.isEmpty(userName)) {
            userNameText.setText("");
        } else userNameText.setText(userName + ":");

    }

    /**
     * Order matters here. The layout must be inflated before any findViewById call. findViews runs
     * after the shared lookups so subclasses can read or replace them. The status icon's original
     * scale type is recorded last, once the view exists.
     */
    public final void initViews() {
        inflateLayout();
        timeText = (TextView) findViewById(IdRes.con_timestamp);
        userNameText = (TextView) findViewById(IdRes.con_userid);
        userHeadView = (ImageView) findViewById(IdRes.con_userhead);
        // Send-status views exist only for outgoing, non-push rows. For incoming or push messages
        // these fields stay null.
        if (!MessageHelper.isIncoming(message) && !MessageHelper.isNewPushMessage(message)) {
            sendStatusText = (TextView) findViewById(IdRes.send_status);
            msgStatusIcon = (ImageView) findViewById(IdRes.iv_msg_status);
            msgStatusImage = (ImageView) findViewById(IdRes.msg_status);
            sendingProgress = (ProgressBar) findViewById(IdRes.con_pb_sending);
        }
        ydjfIcon = (ImageView) findViewById(IdRes.iv_ydjf);
        checkBox = (CheckBox) findViewById(IdRes.cbChoose);
        if (checkBox != null) {
            checkBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changing one box by hand resets the adapter's bulk selection state to 0. The
                    // row's choice is then kept in the message instead of being overwritten by
                    // select-all or select-none.
                    adapter.setSelectionState(0);
                    message.setChecked(checkBox.isChecked());
                }
            });
        }
        if (MessageHelper.isIncoming(message)) {
            ydjfTimeText = (TextView) findViewById(IdRes.tv_ydjf_time);
        }
        findViews();
        if (msgStatusIcon != null) {
            statusIconScaleType = msgStatusIcon.getScaleType();
        }
    }

    /**
     * Listeners read the message, position and listener fields when they fire, not when they are
     * attached. A later bind therefore retargets them without re-registering.
     */
    public final void bindListeners() {
        if (bubbleLayout != null) {
            bubbleLayout.setOnClickListener(v -> {
                // A tap does nothing without a listener, or while the listener reports the message
                // as selectable. A first tap on an incoming burn-after-reading message with no
                // recorded first-read time starts the countdown before the subclass handles the
                // tap.
                if (listener == null || listener.isItemSelectable(message)) return;
                if (MessageHelper.isIncoming(message) && MessageHelper.isBurnAfterReading(message) && MessageHelper.getBurnFirstReadTime(message) == 0) {
                    adapter.showCountdown(message, ydjfTimeText);
                }
                onContentClick();
            });
            // A long press is forwarded to listener.onItemClick and always consumes the event.
            bubbleLayout.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(message, position);
                }
                return true;
            });
        }

        if (msgStatusImage != null) {
            msgStatusImage.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemLongClick(message, position);
                }
            });
        }

        if (userHeadView != null && MessageHelper.isIncoming(message)) {
            // For robot senders the avatar handlers are removed rather than just left unset, so a
            // row rebound from another message keeps none of its earlier handlers.
            if (MessageHelper.isRobotSender(message)) {
                userHeadView.setOnClickListener(null);
                userHeadView.setOnLongClickListener(null);
                return;
            }
            // A message marked SEND reports the current user's id, and any other message reports
            // its from address. A long press does the same through onAvatarClick and consumes the
            // event only when a listener exists.
            userHeadView.setOnClickListener(view -> {
                if (listener != null) {
                    if (message.getDirect() == XsyMessage.Direct.SEND) {
                        listener.onSenderClick(AppInstance.getInstance().getUserId());
                    } else {
                        listener.onSenderClick(message.getFrom());
                    }
                }
            });
            userHeadView.setOnLongClickListener(view -> {
                if (listener != null) {
                    if (message.getDirect() == XsyMessage.Direct.SEND) {
                        listener.onAvatarClick(AppInstance.getInstance().getUserId());
                    } else {
                        listener.onAvatarClick(message.getFrom());
                    }
                    return true;
                }
                return false;
            });
        }
    }

    /**
     * The callback is created once per row and reused. It is attached to whichever message is
     * bound now, so status events reach this row.
     */
    public void registerSendCallback() {
        if (sendCallback == null) {
            sendCallback = new LoginCallback() {
                @Override
                public void onProgress(int i, String s) {
                    // Progress events are posted to the UI thread, but nothing is done with them.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

                @Override
                public void onError(int code, String s) {
                    // onSendFail switches to the UI thread itself, so errors need no extra posting
                    // here.
                    onSendFail(code, s);
                }

                @Override
                public void onSuccess() {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onSendFinished();
                        }
                    });
                }
            };
        }
        message.setMessageStatusCallback(sendCallback);
    }

    public abstract void onSendFinished();

    /**
     * The toast starts with a "send failed" text and adds a detail string chosen by code. 501 adds
     * the invalid-content text, 602 adds the not-in-group text, and any other code adds the
     * connection-failure text. The row is then redrawn through onSendFinished.
     */
    public void onSendFail(final int errorCode, final String errorDesc) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String detail;
                if (errorCode == 501) {
                    detail = MessageHelper.getAppString(StringIds.send_fail) + MessageHelper.getAppString(StringIds.error_send_invalid_content);
                } else if (errorCode == 602) {
                    detail = MessageHelper.getAppString(StringIds.send_fail) + MessageHelper.getAppString(StringIds.error_send_not_in_the_group);
                } else {
                    detail = MessageHelper.getAppString(StringIds.send_fail) + MessageHelper.getAppString(StringIds.connect_failuer_toast);
                }
                ToastUtils.show(detail);
                onSendFinished();
            }
        });
    }

    /**
     * Steps run in this order: timestamp, sender info, burn-after-reading marks, then send status.
     * The burn-after-reading icon is hidden first and shown again only when the conversation is
     * not active, so a reused row never keeps an old mark.
     */
    public final void updateStatusViews() {
        if (timeText != null) {
            updateTimestamp();
        }
        // Special, robot and local-product messages skip sender info entirely.
        if (!MessageHelper.isSpecialMessage(message) && !MessageHelper.isRobotSender(message) && !MessageHelper.isLocalProductType(message)) {
            updateUserInfo();
        }

        if (MessageHelper.isIncoming(message)) {
            message.getSenderInfo();
        }
        if (ydjfIcon != null) {
            ydjfIcon.setVisibility(GONE);
        }
        if (ydjfTimeText != null) {
            ydjfTimeText.setVisibility(GONE);
        }
        if (!adapter.isConversationActive() && MessageHelper.isBurnAfterReading(message)) {
            if (ydjfIcon != null) {
                ydjfIcon.setVisibility(VISIBLE);
            }
        }

        // This condition is at least as narrow as the one in initViews, so sendStatusText and
        // msgStatusImage were looked up for these rows.
        if (!MessageHelper.isIncoming(message) && !MessageHelper.isSpecialMessage(message) && !MessageHelper.isNewPushMessage(message) && !MessageHelper.isLocalProductType(message)) {
            sendStatusText.setVisibility(GONE);
            msgStatusImage.setVisibility(adapter.isConversationActive() ? GONE : VISIBLE);
            if (sendingProgress != null) {
                sendingProgress.setVisibility(adapter.isConversationActive() ? GONE : VISIBLE);
            }
            if (message.getDirect() == XsyMessage.Direct.SEND && !MessageHelper.isRobotSender(message)) {
                registerSendCallback();
                // Each state shows one indicator: CREATE shows the status image, INPROGRESS shows
                // the progress bar, and SUCCESS shows the status icon. FAIL shows the status image
                // and also hides the burn-after-reading icon.
                switch (message.getStatus()) {
                    case CREATE:
                        if (sendingProgress != null) {
                            sendingProgress.setVisibility(GONE);
                        }
                        msgStatusImage.setVisibility(VISIBLE);
                        if (msgStatusIcon != null) {
                            msgStatusIcon.setVisibility(GONE);
                        }
                        break;
                    case SUCCESS:
                        if (sendingProgress != null) {
                            sendingProgress.setVisibility(GONE);
                        }
                        if (msgStatusIcon != null) {
                            msgStatusIcon.setVisibility(VISIBLE);
                            // The recorded scale type is restored first, because an earlier acked
                            // bind may have left CENTER on this icon.
                            msgStatusIcon.setScaleType(statusIconScaleType);
                            if (adapter.isConversationActive()) {
                                msgStatusIcon.setImageResource(DrawableRes.ic_im_send);
                            } else {
                                // Example: with the conversation inactive, an acked message gets
                                // the receive icon centred, and an unacked one gets the send icon
                                // at its original scale.
                                if (message.isAcked()) {
                                    msgStatusIcon.setScaleType(ImageView.ScaleType.CENTER);
                                    msgStatusIcon.setImageResource(DrawableRes.ic_im_receive);
                                } else {
                                    msgStatusIcon.setImageResource(DrawableRes.ic_im_send);
                                }
                            }
                            msgStatusIcon.setVisibility(VISIBLE);
                        }
                        msgStatusImage.setVisibility(GONE);
                        break;
                    case INPROGRESS:
                        if (sendingProgress != null) {
                            sendingProgress.setVisibility(VISIBLE);
                        }
                        if (msgStatusIcon != null) {
                            msgStatusIcon.setVisibility(GONE);
                        }
                        msgStatusImage.setVisibility(GONE);
                        break;
                    case FAIL:
                        if (sendingProgress != null) {
                            sendingProgress.setVisibility(GONE);
                        }
                        if (msgStatusIcon != null) {
                            msgStatusIcon.setVisibility(GONE);
                        }
                        msgStatusImage.setVisibility(VISIBLE);
                        if (MessageHelper.isBurnAfterReading(message)) {
                            if (ydjfIcon != null) {
                                ydjfIcon.setVisibility(GONE);
                            }
                        }
                        break;
                }
            }
        }
    }

}
