/*
 * A process-wide singleton over one SharedPreferences file; the first getInstance call creates it,
 * and every later call returns that same instance whatever context is passed.
 */
package app.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 页面数据的本地缓存（JSON 文本，按 key 存在 SharedPreferences "cache" 里），
 * 下次进入页面时先显示缓存再请求。get/put 与 getString/putString 是同一份数据。
 */
public class CacheManager {
    private static CacheManager instance;
    private final SharedPreferences prefs;

    private CacheManager(Context context) {
        // The application context keeps the singleton from holding on to whichever activity called
        // getInstance first.
        prefs = context.getApplicationContext().getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    /**
     * 没有缓存时为 ""
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, but a getString that follows in the same process
        // already sees the new value.
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key) {
        return getString(key);
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    /**
     * 清空全部缓存（设置页“清除缓存”）
     */
    public void clear() {
        // Removes every key in the "cache" file.
        prefs.edit().clear().apply();
    }

    public void clearAll() {
        clear();
    }
}
