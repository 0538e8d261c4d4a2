package com.zxy.tiny.core;

import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.callback.FileBatchCallback;

import java.io.File;

import app.core2.AppContext;
import top.zibin.luban.Luban;

/**
 * Tiny stand-in: runs Luban on a background thread for each path and calls back on the main
 * thread. Any failure reports success false with the cause and no output paths.
 */
class LubanRunner {

    static void run(String[] paths, FileBatchCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String[] outfiles = new String[paths.length];
            Throwable error = null;
            try {
                for (int i = 0; i < paths.length; i++) {
                    File out = Luban.with(AppContext.get()).ignoreBy(100).get(paths[i]);
                    outfiles[i] = out.getAbsolutePath();
                }
            } catch (Throwable t) {
                error = t;
            }
            final boolean success = error == null;
            final Throwable cause = error;
            main.post(() -> {
                if (callback != null) {
                    callback.callback(success, success ? outfiles : null, cause);
                }
            });
        }, "tiny-compress").start();
    }
}
