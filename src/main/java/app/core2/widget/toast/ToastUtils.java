package app.core2.widget.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.core2.AppContext;

/**
 * Short toasts over the application context (AppContext.get()), so callers need no Context.
 * Calls from a background thread are posted to the main thread. A new toast replaces the one
 * still showing; empty text shows nothing.
 */
public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg);
                }
            });
        }
    }

    public static void show(int resId) {
        show(AppContext.get().getString(resId));
    }

    public static void showText(String msg) {
        show(msg);
    }

    public static void showMessage(String msg) {
        show(msg);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    private static void showNow(String msg) {
        Context context = AppContext.get();
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
