package com.zxy.tiny;

import android.graphics.Bitmap;

import com.zxy.tiny.core.BatchCompressEngine;
import com.zxy.tiny.core.CompressEngine;

import java.io.File;

/**
 * Stand-in for the Tiny image compression library (com.zxy.tiny, not served): the members the app
 * calls. The compression itself hands on to Luban (top.zibin.luban, served): each source image is
 * compressed into the app's cache directory off the main thread and the callback runs on the main
 * thread with the output path(s).
 */
public class Tiny {
    private static final Tiny INSTANCE = new Tiny();

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public CompressEngine source(String path) {
        return new CompressEngine(path);
    }

    public CompressEngine source(File file) {
        return new CompressEngine(file.getAbsolutePath());
    }

    public BatchCompressEngine source(File[] files) {
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            paths[i] = files[i].getAbsolutePath();
        }
        return new BatchCompressEngine(paths);
    }

    /** Decoding options (Luban decodes as it sees fit, so config is kept but not read). */
    public static class Options {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    }

    public static class FileCompressOptions extends Options {
    }
}
