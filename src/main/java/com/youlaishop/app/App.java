/*
 * Initialises the process-wide helpers once, before any activity starts: AppManager and
 * AppContext, MMKV storage, the local database, screen metrics and the chat SDK. It also registers
 * lifecycle callbacks that keep three activity lists in step. An activity is added when it is
 * created and removed when it is destroyed, so the last entry is always the most recently created
 * page that is still alive.
 */
package com.youlaishop.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;

import app.common.ActivityStack;
import app.core.ImManager;
import app.core2.AppContext;
import app.core2.AppManager;
import app.media.ScreenUtils;
import common.app.im.model.db.DBHelper;

/**
 * 应用入口：在第一个页面之前完成全局初始化（AppManager / AppContext 上下文、MMKV、本地数据库、
 * 屏幕尺寸、聊天 SDK），并登记页面栈，供 ActivityStack.getTopActivity、AppManager.findActivity /
 * finishAll 使用。
 */
public class App extends Application {

    @Override
    public void onCreate() {
        // The framework's own setup runs first; each helper then receives the Application context.
        super.onCreate();
        AppManager.init(this);
        AppContext.init(this);
        MMKV.initialize(this);
        DBHelper.init(this);
        ScreenUtils.init(this);
        // Registered in Application.onCreate, before any activity exists, so the first page is
        // recorded too.
        AppManager.getInstance().registerLifecycleCallbacks(new ActivityStackCallbacks());
        ImManager.getInstance().init(this);
    }

    /**
     * 页面创建时入栈、销毁时出栈，栈顶是最后创建的页面。
     */
    static class ActivityStackCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // The same activity goes into all three lists, and onActivityDestroyed removes it from
            // all three, so they never disagree.
            ActivityStack.getInstance().activities.add(activity);
            AppManager.activities.add(activity);
            AppManager.activityStack.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().activities.remove(activity);
            AppManager.activities.remove(activity);
            AppManager.activityStack.remove(activity);
        }

        /**
         * Start, resume, pause, stop and state saving do not change the stack; only creation and
         * destruction do.
         */
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
