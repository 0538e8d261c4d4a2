/*
 * Reads and edits one private preferences file named by PREFS. The file is always opened through
 * the application context, so every caller shares it.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 会话页的本地设置：软键盘高度存在 "keyBoardHeight" 下。
 */
public class PreferenceUtils {

    public static final String PREFS = "chat_preferences";

    public static SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        // Each call returns a new editor; its changes take effect only after the caller applies or
        // commits it.
        return getPreferences(context).edit();
    }

    /**
     * 记下的软键盘高度（像素），没有记过时为 0
     */
    public static int getKeyboardHeight(Context context) {
        return getPreferences(context).getInt("keyBoardHeight", 0);
    }
}
