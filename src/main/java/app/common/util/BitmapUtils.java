/*
 * Scales a bitmap down so its longer side becomes MAX_SIDE while keeping its aspect ratio; null
 * input and bitmaps already small enough come back unchanged.
 */
package app.common.util;

import android.graphics.Bitmap;

/**
 * 压缩图片：长边超过 1280 像素时按比例缩小到 1280。
 */
public class BitmapUtils {
    public static final int MAX_SIDE = 1280;

    public static Bitmap compress(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= MAX_SIDE) {
            return bitmap;
        }
        // For 2560×1440 the scale is 0.5 and the result is 1280×720, scaled with filtering.
        float scale = (float) MAX_SIDE / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static Bitmap compressBitmap(Bitmap bitmap) {
        return compress(bitmap);
    }
}
