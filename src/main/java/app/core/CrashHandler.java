/*
 * Puts one shared instance in place of the process-wide default uncaught exception handler. On a
 * crash it runs the optional callback, submits the exception text and stack trace through
 * ErrorReporter, waits three seconds, and then passes the crash to the handler that was the
 * default before init. install sets the callback and installs only when needed; release clears the
 * callback and restores the earlier handler only if this instance is still the default.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.youlaishop.app.R;

import app.core2.AppManager;
import app.core2.ErrorReporter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public static CrashHandler instance;
    public Callback callback;

    /**
     * 崩溃时先回调（在崩溃的线程上），再按原流程保存日志、交给原来的处理器
     */
    public interface Callback {
        void onUncaughtException(Thread thread, Throwable ex);
    }

    /**
     * 设为默认异常处理器并登记回调；已安装时只换回调
     */
    public static void install(Callback callback) {
        CrashHandler handler = getInstance();
        handler.callback = callback;
        // The identity check keeps init from running twice; a second run would record this handler
        // as its own defaultHandler, and uncaughtException would then call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != handler) {
            handler.init(AppManager.getContext());
        }
    }

    /**
     * 去掉回调，恢复安装前的默认异常处理器
     */
    public static void release() {
        if (instance == null) {
            return;
        }
        instance.callback = null;
        if (Thread.getDefaultUncaughtExceptionHandler() == instance) {
            Thread.setDefaultUncaughtExceptionHandler(instance.defaultHandler);
        }
    }


    /**
     * 获取CrashHandler实例
     */
    public static CrashHandler getInstance() {
        if (instance == null)
            instance = new CrashHandler();
        return instance;
    }

    /**
     * 崩溃处理
     *
     * @param ex
     * @return true:如果处理了该异常信息, false:未处理
     */
    public final boolean handleException(Throwable ex) {
        if (ex == null)
            return false;

        // Starts a separate thread that prepares a Looper and loops on it until that Looper is
        // quit; it starts before the log is saved.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();

        saveCrashLog(ex);

        return true;
    }

    /**
     * 初始化
     *
     */
    public void init(Context context) {
        this.context = context;

        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /** 保存错误信息
     * @param ex
     */
    public final void saveCrashLog(Throwable ex) {

        if(ex != null){
            // The report text is the exception's toString, then a string resource, then the full
            // stack trace.
            ErrorReporter.submitFeedback(context,ex.toString() + context.getString(R.string.app_string_40) + Log.getStackTraceString(ex));

        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (callback != null) {
            callback.onUncaughtException(thread, ex);
        }
        // handleException returns false only for a null exception; in that case the earlier
        // handler, if there is one, gets the crash at once with no delay.
        if (!handleException(ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
                return;
            }
        }
        //延迟3秒后交给默认处理器
        try {
            // Any exception during the wait or the hand-off, including an interruption, is only
            // logged, and the crash then goes no further.
            Thread.sleep(3 * 1000);
            defaultHandler.uncaughtException(thread, ex);
        } catch (Exception e) {
            Log.e("CrashHandler", "error : ", e);
        }
    }

}
