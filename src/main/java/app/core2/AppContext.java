/*
 * Holds one static Application set by init. get, getContext and getInstance all return that same
 * object, and all return null until init has been called.
 */
package app.core2;

import android.app.Application;
import android.content.Context;

/**
 * 全局 Application 上下文，须在第一个 Activity 之前由 Application 调用 init。
 */
public class AppContext {

    private static Application application;

    public static void init(Application application) {
        AppContext.application = application;
    }

    public static Context get() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getInstance() {
        return application;
    }
}
