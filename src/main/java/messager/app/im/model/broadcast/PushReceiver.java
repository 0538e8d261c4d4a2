/*
 * Handles JPush broadcasts: every intent is logged together with its extras, and each action is
 * then matched against the known JPush actions. Only a received custom message goes further, into
 * processCustomMessage. There the extras JSON is parsed by Gson into PushExtras, and when its "a"
 * field equals "100" the message text is sent as a text chat message from the current user to
 * "robot". It is then shown through ChatSdk's notifier, and content observers keyed on that sender
 * are notified. Any exception along the way is caught and logged by onReceive.
 */
package messager.app.im.model.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.core2.AppContext;
import app.common.util.Logger;

import app.chat.ChatSdk;

import cn.jpush.android.api.JPushInterface;

import java.util.Iterator;

import im.client.core.AppInstance;

import org.json.JSONException;
import org.json.JSONObject;
import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class PushReceiver extends BroadcastReceiver {
    public static final String TAG = "PushReceiver";

    /**
     * 判断json字符串是否为空串
     */
    public static boolean isEmpty(String json) {
        // Null, empty and whitespace-only text all count as empty; e.g. "  " trims to length 0 and
        // returns true.
        if (json == null)
            return true;

        if (json.length() == 0)
            return true;

        if (json.trim().length() == 0)
            return true;

        return false;
    }

    /**
     * One Gson per receiver instance, used only to map push extras onto PushExtras.
     */
    public Gson mGson = new Gson();
    /**
     * Reassigned at the start of every onReceive, before processCustomMessage uses its notifier.
     */
    public ChatSdk mInitData;
    /**
     * Action of the intent assembled in processCustomMessage, which holds the message under
     * KEY_MESSAGE and, when present, the extras JSON under KEY_EXTRAS.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    public static final String FORM = "robot";

    //刷新广播
    private void notifyChange(String from) {
        // The sender id becomes the last path segment, so FORM gives a URI ending in msg/id/robot.
        // Passing a null observer means no registered observer is skipped.
        String uri = "content://com.youlaishop.app.notify.provider/msg/id";
        Uri srcUri = Uri.withAppendedPath(Uri.parse(uri), from);
        AppContext.get().getContentResolver().notifyChange(srcUri, null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch, and processCustomMessage, runs inside this try. Any exception, such as a
        // missing extras bundle reaching printBundle, is only logged and the broadcast is
        // otherwise dropped.
        try {
            mInitData = ChatSdk.getInstance();
            Bundle bundle = intent.getExtras();
            Logger.info(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.info(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                // This is the only action that leads to further processing; the other branches
                // just log.
                Logger.info(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                processCustomMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Logger.info(TAG, "[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 when the id is absent.
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Logger.info(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logger.info(TAG, "[MyReceiver] 用户点击打开了通知");
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                Logger.info(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.info(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] onReceive error", e);
        }

    }

    // 打印所有的 intent extra 数据
    public static String printBundle(Bundle bundle) {
        // Builds one line per key. The notification id is read as an int and the connection flag
        // as a boolean. The JPush extra JSON is expanded into one line per inner key. Every other
        // key is read as a String, which prints null when the stored value has another type.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra writes nothing for its key. A JSON parse error below is logged
                // and likewise adds nothing.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.info(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        // E.g. an extra of {"a":"100"} adds a line whose value part is [a - 100].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * The extras are read twice. The raw JSON is attached to msgIntent, and the same text is
     * parsed by Gson to decide whether the message is forwarded as a chat message.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Intent msgIntent = new Intent(MESSAGE_RECEIVED_ACTION);
        msgIntent.putExtra(KEY_MESSAGE, message);
        // Extras go on msgIntent only when they are non-blank and parse to a JSON object with at
        // least one key; malformed JSON is silently skipped here.
        if (!isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                if (extraJson.length() > 0) {
                    msgIntent.putExtra(KEY_EXTRAS, extras);
                }
            } catch(JSONException e) {}
        }
        // Null or blank extras give a null result and skip the branch below. Malformed JSON makes
        // Gson throw, and onReceive's catch logs it.
        PushExtras eextras = mGson.fromJson(extras, PushExtras.class);
        Logger.info(TAG, extras + "=========\t" + String.valueOf(eextras) + "=====\t" + message);
        // Only extras whose "a" key equals the string "100" produce a chat message.
        if (eextras != null && TextUtils.equals("100", eextras.type)) {
            // The push text becomes the body of a one-to-one text message from the current user to
            // FORM.
            XsyMessage outMsg = XsyMessage.createSendMessage(XsyMessage.Type.TXT);
            MessageBody body = new MessageBody(message);
            //设置消息body
            outMsg.addBody(body);
            //设置消息扩展
            outMsg.setAttribute("MSG_TYPE", "NEW_PUSH");
            outMsg.setChatType(XsyMessage.ChatType.Chat);
            outMsg.setTo(FORM);
            outMsg.setFrom(AppInstance.get().getCurrentUser());
            // Sending, showing the push through the notifier, then notifying observers keyed on
            // FORM happen in this order.
            AppInstance.get().getChatManager().sendMessage(outMsg);
            mInitData.getNotifier().showPush(outMsg, false, false);
            notifyChange(FORM);
        }
    }

    /**
     * Gson target for the push extras. Only the "a" key is mapped, so other keys are ignored, and
     * toString feeds the log line in processCustomMessage.
     */
    public class PushExtras {
        // Gson reads this field from the JSON key "a"
        @SerializedName("a")
        public String type;

        @Override
        public String toString() {
            return "PushExtras{" +
                    "type='" + type + '\'' +
                    '}';
        }
    }

}
