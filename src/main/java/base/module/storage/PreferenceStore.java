/*
 * Lazily creates one process-wide wrapper around the app's default SharedPreferences and reads
 * boolean flags from it.
 */
package base.module.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用的默认 SharedPreferences（如手势密码页写下的 "pattern"：手势验证是否通过）。
 */
public class PreferenceStore {

    private static PreferenceStore instance;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        // Only the application context is kept, so the singleton holds no activity. Contexts
        // passed on later calls are ignored.
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Synchronized so that two threads calling at once cannot both create an instance.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /** 没有写过时为 false */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
}
