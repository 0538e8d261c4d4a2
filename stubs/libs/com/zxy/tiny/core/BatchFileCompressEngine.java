package com.zxy.tiny.core;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;

/**
 * Tiny stand-in: compresses several images to files (via Luban) and reports the output paths in
 * the order of the sources.
 */
public class BatchFileCompressEngine {
    final String[] paths;
    Tiny.FileCompressOptions options;

    public BatchFileCompressEngine(String[] paths) {
        this.paths = paths;
    }

    public BatchFileCompressEngine withOptions(Tiny.FileCompressOptions options) {
        this.options = options;
        return this;
    }

    public void batchCompress(FileBatchCallback callback) {
        LubanRunner.run(paths, callback);
    }
}
