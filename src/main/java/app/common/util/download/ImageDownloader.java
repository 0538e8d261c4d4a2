/*
 * Downloads run on ThreadPools' parallel pool with the OkHttp client shared by HttpMethods. The
 * body is streamed into a new file, and the outcome is posted to the main thread through one
 * Handler. One lazily created instance is shared by all callers of getInstance.
 */
package app.common.util.download;

import android.os.Handler;
import android.os.Looper;

import app.common.util.ImageFiles;
import app.common.util.ThreadPools;
import app.media.picker.UrlUtils;
import common.app.base.model.http.config.HttpMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 把一张网络图片下载到 ImageFiles.saveDir，结果（本地路径）在主线程回调 onLoaded，出错回调 onFailed。
 * 服务器返回的相对地址先补全为完整网址。
 */
public class ImageDownloader {

    private static ImageDownloader instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * synchronized, so two threads racing on first use still get one instance.
     */
    public static synchronized ImageDownloader getInstance() {
        if (instance == null) {
            instance = new ImageDownloader();
        }
        return instance;
    }

    public void download(String url, DownloadCallback callback) {
        ThreadPools.getParallelPool().execute(() -> {
            String fullUrl = UrlUtils.toFullUrl(url);
            // try-with-resources closes the response on every path, and failures, a malformed URL
            // included, go to the catch.
            try (Response response = HttpMethods.getInstance().client.newCall(new Request.Builder().url(fullUrl).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IllegalStateException("HTTP " + response.code());
                }
                ImageFiles.createDir();
                // The last path segment, with anything other than letters, digits, dot, underscore
                // and dash replaced: ".../my pic.jpg" gives "my_pic.jpg".
                String name = fullUrl.substring(fullUrl.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
                // A millisecond prefix keeps repeat downloads of one URL from sharing a file.
                File file = new File(ImageFiles.saveDir, System.currentTimeMillis() + "_" + name);
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                mainHandler.post(() -> callback.onLoaded(file.getAbsolutePath()));
            } catch (Exception e) {
                mainHandler.post(callback::onFailed);
            }
        });
    }
}
