/*
 * load decides by the shape of its argument. An http or https address goes through a lazily
 * created OkHttpClient, and an existing regular file is read whole. Any other non-null text
 * becomes a 480-pixel QR code PNG via qrCode. decode and scale build on the bytes load returns.
 * Failures in the request, the QR encoder and the decoder all surface as IOException.
 */
package app.core2.base.helper.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片读取：load 取得图片字节（http/https 地址下载，本地文件路径直接读，其余文字（如群二维码页传来的
 * 群 id）生成内容为这段文字的二维码图片），
 * decode 解成位图，scale 解成指定宽高的位图。都在调用线程上同步执行，调用方放到 io 线程。
 */
public final class ImageUtils {

    private static final int QR_SIZE = 480;
    private static OkHttpClient client;

    private ImageUtils() {
    }

    public static byte[] load(String url) throws IOException {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            // One client is created on the first download and reused for later ones.
            if (client == null) {
                client = new OkHttpClient();
            }
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status or missing body fails with the status code and URL in the
                // message. Try-with-resources closes the response on every path.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code() + " " + url);
                }
                return response.body().bytes();
            }
        }
        File file = new File(url == null ? "" : url);
        // A non-null string that is not an existing regular file is turned into a QR code instead
        // of read. A null url skips both branches and reaches FileInputStream with an empty path,
        // which throws.
        if (url != null && !file.isFile()) {
            return qrCode(url, QR_SIZE);
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length at open time. The loop repeats because one
            // read may return fewer bytes than asked, and it stops early at end of stream, leaving
            // any unfilled tail as zeros.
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

    /** A QR code of the text, black on white, size × size pixels, as PNG bytes. */
    public static byte[] qrCode(String text, int size) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            // Wrapping WriterException keeps load's single IOException contract.
            throw new IOException(e);
        }
        // Row-major buffer: pixel (x, y) sits at y * size + x. For size 480 there are 230400
        // entries, and (2, 1) lands at index 482.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 does not change the output.
        Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap decode(byte[] data) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // BitmapFactory returns null rather than throwing for bytes it cannot decode; that null
        // becomes an IOException here.
        if (bitmap == null) {
            throw new IOException("not an image");
        }
        return bitmap;
    }

    public static Bitmap scale(byte[] data, int width, int height) throws IOException {
        // Decodes at full size first, then creates a filtered copy at exactly width by height,
        // without keeping the original aspect ratio.
        return Bitmap.createScaledBitmap(decode(data), width, height, true);
    }
}
