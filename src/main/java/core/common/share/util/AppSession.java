/*
 * Holds one static helper that encodes a Bitmap losslessly as PNG bytes; the constructor is
 * private, so no instance is made.
 */
package core.common.share.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 分享用的小工具：把缩略图转成分享消息需要的字节数组。
 */
public final class AppSession {

    private AppSession() {
    }

    /**
     * 位图压成 PNG 字节（微信分享消息的 thumbData）
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG ignores the quality value, so the 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
