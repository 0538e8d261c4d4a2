package com.zxy.tiny.core;

/**
 * Tiny stand-in: several sources chosen by Tiny.source(File[]); batchAsFile() compresses each to a file.
 */
public class BatchCompressEngine {
    final String[] paths;

    public BatchCompressEngine(String[] paths) {
        this.paths = paths;
    }

    public BatchFileCompressEngine batchAsFile() {
        return new BatchFileCompressEngine(paths);
    }
}
