/*
 * Wraps android.util.Base64 with DEFAULT flags; malformed input makes it throw
 * IllegalArgumentException.
 */
package app.common.util;

import android.util.Base64;

/**
 * Base64 文本解码为字节（图片等内容）。
 */
public class Base64Decoder {

    public static byte[] decode(String contents) {
        return Base64.decode(contents, Base64.DEFAULT);
    }
}
