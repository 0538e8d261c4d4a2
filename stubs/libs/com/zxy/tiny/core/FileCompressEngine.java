package com.zxy.tiny.core;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

/**
 * Tiny stand-in: compresses one image to a file (via Luban) and reports the output path.
 */
public class FileCompressEngine {
    final String path;
    Tiny.FileCompressOptions options;

    public FileCompressEngine(String path) {
        this.path = path;
    }

    public FileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        this.options = options;
        return this;
    }

    public void compress(FileCallback callback) {
        LubanRunner.run(new String[]{path}, (success, outfiles, t) -> {
            if (callback != null) {
                callback.callback(success, success ? outfiles[0] : null, t);
            }
        });
    }
}
