/*
 * Keeps process-wide Android state in static fields, namely the Application set by init and a
 * synchronized activity list that can be searched or finished in one call, and, through the shared
 * instance, a cached current Account loaded lazily from AccountRepository plus helpers for
 * strings, package name and a cache directory. init must run before getString, getCachePath,
 * getPackageName or registerLifecycleCallbacks, or they throw NullPointerException.
 */
package app.core2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import common.app.lg4e.entity.Account;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AppManager {

    public static Context context;
    public static Application application;
    public static AppManager instance;
    public static List<Activity> activities = new ArrayList<>();
    public static List<Activity> activityStack = Collections.synchronizedList(new LinkedList<>());

    public static void init(Application application) {
        AppManager.application = application;
        AppManager.context = application;
    }

    public AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public final String getString(int id) {
        return application.getResources().getString(id);
    }

    public static Activity findActivity(Class<?> cls) {
        if (activityStack == null)
            return null;
        for (Activity activity : activityStack) {
            // Matches the exact runtime class, so a subclass of cls is not found; the first match
            // in list order wins.
            if (activity.getClass().equals(cls))
                return activity;
        }
        return null;
    }

    public static void finishAll() {
        if (activityStack == null)
            return;
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Clearing happens after the loop because removing inside a for-each over the list would
        // throw ConcurrentModificationException.
        activityStack.clear();
    }

    public Account account = null;

    public Account getAccount() {
        // A null result from the repository is not cached as a miss: the next call queries again,
        // and clearAccount sets up the same reload.
        if (account == null) {
            account = AccountRepository.getInstance().loadCurrentAccount();
        }
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void registerLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        application.registerActivityLifecycleCallbacks(callback);
    }

    public void clearAccount() {
        account = null;
    }

    public Context getAppContext() {
        if (application == null) {
            return null;
        }
        return application.getApplicationContext();
    }

    public String getCachePath() {
        File cacheDir;
        String state = Environment.getExternalStorageState();
        // Uses the external cache when storage is mounted and available, and the internal cache otherwise. The
        // directory is created if absent.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = application.getExternalCacheDir();
        } else {
            cacheDir = application.getCacheDir();
        }
        // getExternalCacheDir returns null when shared storage is unavailable, so this falls back
        // to the internal cache even after the mounted branch.
        if (cacheDir == null) {
            cacheDir = application.getCacheDir();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir.getAbsolutePath();
    }

    public String getPackageName() {
        return application.getPackageName();
    }

}
