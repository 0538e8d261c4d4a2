package com.zxy.tiny.core;

/**
 * Tiny stand-in: the compression source chosen by Tiny.source(path); asFile() compresses to a file.
 */
public class CompressEngine {
    final String path;

    public CompressEngine(String path) {
        this.path = path;
    }

    public FileCompressEngine asFile() {
        return new FileCompressEngine(path);
    }
}
