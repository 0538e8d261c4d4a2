package app.core;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.youlaishop.app.R;

import app.core2.ErrorReporter;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public static CrashHandler instance;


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
            ErrorReporter.submitFeedback(context,ex.toString() + context.getString(R.string.app_string_40) + Log.getStackTraceString(ex));

        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!handleException(ex)) {
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
                return;
            }
        }
        //延迟3秒后交给默认处理器
        try {
            Thread.sleep(3 * 1000);
            defaultHandler.uncaughtException(thread, ex);
        } catch (Exception e) {
            Log.e("CrashHandler", "error : ", e);
        }
    }

}
