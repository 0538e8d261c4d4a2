/*
 * Reads only the image bounds first, doubles a sample size until the longer side divided by it is
 * at most MAX_SIDE, then decodes at that size; a null decode becomes an IOException.
 */
package app.common.ui.image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * 按较长边不超过 MAX_SIDE 像素解码图片文件（按 2 的倍数缩小），解不开时抛 IOException。
 */
public class BitmapDecoder {
    public static final int MAX_SIDE = 1280;

    public static Bitmap decodeFile(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Uses integer division: for 4000×3000 the loop tests 4000, 2000 and then 1000, so sample
        // is 4 and the result is about 1000×750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        return bitmap;
    }
}
