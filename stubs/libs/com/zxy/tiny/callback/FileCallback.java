package com.zxy.tiny.callback;

/**
 * Tiny stand-in: result of compressing one image; outfile is the compressed file on success.
 */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
