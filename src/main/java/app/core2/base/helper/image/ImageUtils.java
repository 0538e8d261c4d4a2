package app.core2.base.helper.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片读取：load 取得图片字节（http/https 地址下载，其余按本地文件路径读），
 * decode 解成位图，scale 解成指定宽高的位图。都在调用线程上同步执行，调用方放到 io 线程。
 */
public final class ImageUtils {

    private static OkHttpClient client;

    private ImageUtils() {
    }

    public static byte[] load(String url) throws IOException {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            if (client == null) {
                client = new OkHttpClient();
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                return response.body().bytes();
            }
        }
        File file = new File(url == null ? "" : url);
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        }
    }

    public static Bitmap decode(byte[] data) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }

    public static Bitmap scale(byte[] data, int width, int height) throws IOException {
        return Bitmap.createScaledBitmap(decode(data), width, height, true);
    }
}
