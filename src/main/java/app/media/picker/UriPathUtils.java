/*
 * Turns a content, file or document Uri into a file system path by reading the media DATA column
 * through the app's ContentResolver. getPathFromUri picks the document-aware path on KitKat and
 * later and the legacy path on older devices. Both rely on queryDataColumn or a direct cursor
 * read. The document path returns null when nothing matches, while the legacy path throws when no
 * path can be found.
 */
package app.media.picker;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import app.core2.AppContext;
import app.core2.StringRes;

import java.io.File;

public class UriPathUtils {

    /**
     * This returns null when the cursor is null or empty. Otherwise it reads the DATA column of
     * the first row only and always closes the cursor.
     */
    public static String queryDataColumn(Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = AppContext.get().getContentResolver().query(uri, null, selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            // A null uri is rejected at once with a localized message, before any version check.
            throw new IllegalArgumentException(AppContext.get().getString(StringRes.get_pic_error));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getPathFromDocumentUri(uri);
        } else {
            return getPathFromLegacyUri(uri);
        }
    }

    public static String getPathFromLegacyUri(Uri uri) {
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        String imagePath;
        Cursor cursor = AppContext.get().getContentResolver().query(uri, proj, null, null, null);
        if (cursor != null) {
            // The cursor is assumed to have a first row. The literal string "null" is treated the
            // same as a missing path.
            cursor.moveToFirst();
            int index = cursor.getColumnIndex(proj[0]);
            imagePath = cursor.getString(index);
            cursor.close();

            if (imagePath == null || "null".equals(imagePath)) {
                String errorMsg = AppContext.get().getString(StringRes.cant_find_pictures);
                throw new RuntimeException(errorMsg);
            }
        } else {
            // When the resolver returns no cursor, the uri's path is taken as a file path and must
            // exist.
            File file = new File(uri.getPath());
            if (!file.exists()) {
                String errorMsg = AppContext.get().getString(StringRes.cant_find_pictures);
                throw new RuntimeException(errorMsg);
            }
            imagePath = file.getAbsolutePath();
        }
        return imagePath;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathFromDocumentUri(Uri uri) {
        Log.d("TAG", "handleImageOnKitKat: uri is " + uri);
        String imagePath = null;
        // Document Uris need the provider's own lookup, while plain content and file Uris are
        // handled below.
        if (DocumentsContract.isDocumentUri(AppContext.get(), uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String selection = MediaStore.Images.Media._ID + "=?";
                // Media document IDs have the form "type:id". For example, "image:42" queries the
                // images table for _ID 42.
                imagePath = queryDataColumn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, new String[]{docId.split(":")[1]});
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document IDs are parsed as a number and appended to the public
                // downloads Uri, so docId must be numeric.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId));
                imagePath = queryDataColumn(contentUri, null, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = queryDataColumn(uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file Uri already holds its path. Any other scheme leaves imagePath null.
            imagePath = uri.getPath();
        }
        return imagePath;
    }
}
