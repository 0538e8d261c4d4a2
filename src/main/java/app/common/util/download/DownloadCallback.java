/*
 * ImageDownloader calls onLoaded and onFailed, each on the main thread.
 */
package app.common.util.download;

import java.util.List;

/**
 * 图片下载结果：单张完成（本地路径）、一组全部完成、失败。
 */
public interface DownloadCallback {

    void onLoaded(String result);

    void onAllLoaded(List<String> results);

    void onFailed();
}
