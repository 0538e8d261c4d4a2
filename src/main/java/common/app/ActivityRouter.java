/*
 * Builds Intents from class names instead of Class objects, so callers need no compile-time link
 * to the target. Activities are opened directly. Fragments are wrapped in ContentActivity, with
 * the fragment name in ContentActivity.CLASS and an optional argument in PARAM_DATA, passed either
 * as a Parcelable or as a String.
 */
package common.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import common.app.base.activity.ContentActivity;

/**
 * 按类名打开页面：Activity 用完整类名打开，Fragment 放在 ContentActivity 里打开，
 * 参数以 "PARAM_DATA" 传给 Fragment。
 */
public class ActivityRouter {

    public static Intent getIntent(Context context, String activityClass) {
        // setClassName uses the context's package, so the class must belong to this app.
        return new Intent().setClassName(context, activityClass);
    }

    public static void startActivity(Context context, String activityClass) {
        context.startActivity(getIntent(context, activityClass));
    }

    public static Intent getMainActivityIntent(Context context) {
        return getIntent(context, "com.app.base.activity.MainActivity");
    }

    /**
     * 与 instanceof 相同：activity 的类或其父类的完整类名为 className 时返回 true，null 返回 false。
     */
    public static boolean isInstanceof(Activity activity, String className) {
        // The chain is walked upward. For a class X that extends BaseActivity, asking for
        // BaseActivity's name checks X first, then BaseActivity, and returns true; a null activity
        // skips the loop and returns false.
        for (Class<?> c = activity == null ? null : activity.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开 fragmentClass 的 Intent，参数由调用方以 ContentActivity.PARAM_DATA 放入。
     */
    public static Intent getContentIntent(Context context, String fragmentClass) {
        // The fragment is chosen only by this CLASS extra, and ContentActivity itself is the
        // Activity that is started.
        return new Intent(context, ContentActivity.class).putExtra(ContentActivity.CLASS, fragmentClass);
    }

    public static void startEmptyContentActivity(Context context, String fragmentClass) {
        context.startActivity(getContentIntent(context, fragmentClass));
    }

    public static void startPContentActivity(Context context, String fragmentClass, Parcelable data) {
        context.startActivity(getContentIntent(context, fragmentClass).putExtra(ContentActivity.PARAM_DATA, data));
    }

    public static Intent getStrContentIntent(Context context, String fragmentClass, String data) {
        return getContentIntent(context, fragmentClass).putExtra(ContentActivity.PARAM_DATA, data);
    }
}
