package app.chat;

import com.youlaishop.app.R;

/**
 * String ids of the chat helpers.
 */
public final class StringIds {
    public static final int system_notice = R.string.system_notice;
}
