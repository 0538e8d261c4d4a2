/*
 * Static helpers that turn numbers and second-based epoch values into display strings, choose a
 * preview string for a chat message, and decide whether now falls within the quiet hours read from
 * ChatSdk's settings provider.
 */
package app.common;

import android.net.Uri;
import android.text.TextUtils;

import app.chat.ChatSdk;
import app.common.util.Logger;
import app.core2.AppContext;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import org.tigase.messenger.chat.XsyMessage;

public class FormatUtils {

	public static String formatTwoDigits(int i) {
		return new DecimalFormat("00").format(i);
	}

	public static String formatDecimal(double f) {
		return new DecimalFormat("##0.00").format(f);
	}

	/**
	 * The argument is in seconds: it is multiplied by 1000 before formatting in the default time
	 * zone, as in the other date helpers here.
	 */
	public static String formatHour(long ms) {
		return new SimpleDateFormat("HH").format(ms * 1000);
	}

	public static String formatHourMinute(long ms) {
		return new SimpleDateFormat("HH:mm").format(ms * 1000);
	}

	public static String formatDateTime(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(ms * 1000);
	}

	public static String formatResString(int resId, Object arg) {
		return String.format(AppContext.getContext().getString(resId), arg);
	}

    /**
     * 聊天时间格式化
     */
    public static String formatTimestamp(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timestamp * 1000);
    }

    /**
     * 处理消息提示信息
     */
    public static String getMessagePreview(XsyMessage message) {
        if (message == null || message.getBody() == null) {
            return "";
        }
        String tmp = "";
            String path = message.getBody().getLocalUrl();
            String body = message.getBody().getRemoteUrl();
            // A local path wins only if it names an existing file; a missing file or any exception
            // while parsing it falls through to the remote url, which is returned as is.
            if (!TextUtils.isEmpty(path)) {
                try {
                    Uri pathUri = Uri.parse(path);
                    File file = new File(pathUri.getPath());
                    if (file.isFile() && file.exists()) {
                        return path;
                    }
                } catch (Exception e) {
                }
            } else if (TextUtils.isEmpty(body)) {
                return tmp;
            }
            tmp = body;
        return tmp;
    }

    public static boolean isInQuietPeriod() {
        if (!ChatSdk.getInstance().getSettingsProvider().isQuietHoursEnabled()) {
            return false;
        }
        // Both entries are read as seconds after midnight in UTC+8: index 0 is the start and index
        // 1 the end.
        long start = ChatSdk.getInstance().getSettingsProvider().getQuietHours()[0];
        long end = ChatSdk.getInstance().getSettingsProvider().getQuietHours()[1];
        long t = System.currentTimeMillis() / 1000;
        long addition_8hours = 8 * 3600;
        long ts_of_now = System.currentTimeMillis() / 1000;
        // start of the current day in UTC+8, in seconds
        ts_of_now = ts_of_now - (addition_8hours + ts_of_now) % 86400;
        start = start + ts_of_now;

        Logger.log(ChatSdk.TAG, start + "\t" + end + "\t" + t + "\t" + (t >= start && t <= end));

        // Example: a window from 79200 to 25200 (22:00 to 07:00) takes the else branch because it
        // wraps past midnight; at 23:00 t is past start, and at 06:00 t is before day start plus
        // 25200, so both return true.
        if (start - ts_of_now < end) {
            end = end + ts_of_now;
            Logger.log(ChatSdk.TAG, start + "\t" + end + "\t" + t + "\t" + (t >= start && t <= end));
            return t >= start && t <= end;
        } else {
            if (t > start && t < ts_of_now + 86400) {
                return true;
            } else {
                return t < ts_of_now + end;
            }
        }
    }
}
