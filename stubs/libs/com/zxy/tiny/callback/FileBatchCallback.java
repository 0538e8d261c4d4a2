package com.zxy.tiny.callback;

/**
 * Tiny stand-in: result of compressing several images; outfiles follow the order of the sources.
 */
public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfiles, Throwable t);
}
