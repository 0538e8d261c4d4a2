/*
 * getUriFromFile only forwards to getUriForFile, which picks the Uri form by the running SDK
 * level.
 */
package app.common.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 把本地文件交给别的应用（相机等）用的 Uri：Android 7 起经本应用的 FileProvider，之前是 file:// 地址。
 */
public class UriUtils {
    public static final String AUTHORITY = "com.youlaishop.app.fileprovider";

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths configured for this authority.
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    public static Uri getUriFromFile(Context context, File file) {
        return getUriForFile(context, file);
    }
}
