/*
 * Saves images from base64 data URIs, http URLs and Bitmaps into public DCIM or Pictures storage
 * or an app-specific external folder. It also copies and deletes files, looks up paths from URIs
 * and builds share URIs. saveImage routes by the string's prefix to saveBase64Image, or to
 * saveBitmapToDcim once ImageLoader returns a bitmap; both report through SaveCallback. Batch
 * downloads share the static index and paths: restartLoad or reloadAll clears them, then
 * downloadNext and loadAll call each other once per finished image until onAllLoaded. Batch
 * uploads carry their own URL list through uploadNext and never touch that shared state.
 */
package app.common.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.common.util.download.DownloadCallback;
import app.common.util.download.ImageDownloader;
import app.common.util.upload.UploadListener;
import app.core2.AppManager;
import app.core2.widget.toast.ToastUtils;
import common.app.model.CommonDataRepository;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageFiles {
    /**
     * Built once when the class loads, so AppManager must already hold a context by then. It ends
     * with a slash, which lets callers append names such as download directly.
     */
    public static String saveDir = AppManager.getContext().getExternalFilesDir(null) + "/" + "xsy" + "/";
    /**
     * Position of the next image in a batch download. It is static, so every batch download reads
     * and advances the same counter.
     */
    public static int index = 0;
    public static List<String> paths = new ArrayList<>();

    public static void saveImage(Context context,String imagePath, SaveCallback saveCallback){
        if (imagePath.startsWith("data:image")) {
            // Keeps only the payload after the first comma of the data URI. With no comma, indexOf
            // gives -1 + 1 = 0 and the whole string is decoded.
            int index = imagePath.indexOf(",") + 1;
            String contents = imagePath.substring(index);
            saveBase64Image(contents, saveCallback);
        } else if (imagePath.startsWith("http")) {
            ImageLoader.loadBitmap(context, imagePath, null, bitmap -> {
                if (bitmap != null) {
                    saveBitmapToDcim(bitmap, saveCallback);
                } else {
                    saveCallback.onSaved(false, null, null);
                }
            });
        } else {
            // Any other form, such as a local path, is reported as a failure without touching
            // storage.
            saveCallback.onSaved(false, null, null);
        }
    }

    /**目录不存在时，创建目录*/
    public static void createDir() {
        File file = new File(saveDir);
        if (!file.exists())
            file.mkdirs();
    }
    public static List getPaths() {
        return paths;
    }
    public static int getIndex() {
        return index;
    }
    public static int nextIndex() {
        // Post-increment: returns the current index and then advances it, e.g. 0 is returned and
        // index becomes 1.
        return index ++;
    }

    public static void loadAll(Context context, List images, DownloadCallback callback) {
        // Does not reset index or paths, so it carries on from wherever the shared counter stands.
        downloadNext(context, images, callback);
    }

    /**
     * 文件复制
     * @param srcFile
     * @param destPath
     */
    public static String copyFile(File srcFile, String destPath){
        String result = "";
        if(srcFile !=null && srcFile.exists()) {
            File dir = new File(destPath);
            if(!dir.exists()) {
                dir.mkdirs();
            }
            File destFile = new File(dir, srcFile.getName());
            // An existing destination with the same non-zero length counts as already copied and
            // is returned as is. Any other existing file there is deleted before copying.
            if (destFile.exists()) {
                if (destFile.length() > 0 && destFile.length() == srcFile.length()) {
                    return destFile.getPath();
                } else {
                    destFile.delete();
                }
            }
            String filePath = destFile.getPath();
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                in = new FileInputStream(srcFile);
                out = new FileOutputStream(destFile);
                byte[] bytes = new byte[1024];
                int e;
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                while((e = in.read(bytes)) > 0) {
                    out.write(bytes, 0, e);
                }
                out.close();
                in.close();
                // The path is only returned once both streams have closed without error; every
                // failure falls through to the empty string.
                result = filePath;
                return result;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) in.close();
                } catch (IOException ignored) {
                }
                try {
                    if (out != null) out.close();
                } catch (IOException ignored) {
                }
            }
            return result;
        } else {
            Log.w("File", "srcFile is !exits");
            return "";
        }
    }

    public static Uri createImageUri(Context context) {
        Uri imageFileUri = null;
        try {
            String imageName = System.currentTimeMillis() + ".png";
            File imageFile;
            String uriPath = saveDir;
            File dir = new File(uriPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // On Android 10 and later, a MediaStore row pointing into public Pictures is inserted
            // and its content URI returned. Earlier versions return a file URI inside saveDir.
            // saveDir is created in both cases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //android 10以上
                imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + imageName);
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DATA, imageFile.getAbsolutePath());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
                imageFileUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                //android 9以下
                imageFile = new File(dir, imageName);
                imageFileUri = Uri.fromFile(imageFile);
            }
            Logger.log("zzz", "imagefile" + imageFile);
            // If insert returned null, this toString throws; the catch logs it and the method
            // returns null.
            Logger.log("zzz", "uri" + imageFileUri.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.log("zzz", e.getMessage());
            return null;
        }
        return imageFileUri;
    }

    /**
     * 在SD卡上创建文件夹
     *
     * @throws IOException
     */
    public static File createSubDir(String newDir) throws IOException {
        // The name is appended straight onto saveDir, so an empty argument names saveDir itself.
        // mkdir creates only the last level, and only when external storage is mounted; the File
        // is returned either way.
        File subDir = new File(saveDir + newDir);
        String sdStatus = Environment.getExternalStorageState();

        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            System.out.println("createSDDir:" + subDir.getAbsolutePath());
            System.out.println("createSDDir:" + subDir.mkdir());
        }
        return subDir;
    }

    /**
     * 递归删除文件
     * @param dir 要删除的文件夹
     */
    public static void deleteRecursive(File dir) {
        // Empties dir but leaves dir itself in place. For a plain file listFiles returns null, so
        // the recursive call on a file does nothing and the delete that follows removes it. Delete
        // errors are ignored.
        File[] files = dir.listFiles();

        if (files != null && files.length > 0) {
            for (File child :files) {
                if (child.isDirectory()) {
                    deleteRecursive(child);

                    try {
                        child.delete();
                    } catch (Exception e) {
                    }
                } else if (child.exists()) {
                    deleteRecursive(child);
                    try {
                        child.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    public static void deleteUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        File file = null;
        try {
            // content URIs are removed through the resolver. Anything else is mapped to a
            // filesystem path, and only regular files are deleted. A null path makes new File
            // throw, which the empty catch swallows along with every other error.
            if (uri.toString().startsWith("content://")) {
                context.getContentResolver().delete(uri, null, null);
            } else {
                file = new File(ImageFiles.getPathFromUri(context, uri));
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**保存图片文件 为PNG格式*/
    public static String saveBitmapPng(Bitmap bitmap) {
        // The name is the current millisecond with no extension.
        String fileName = String.valueOf(System.currentTimeMillis());
        String pictureUrl = null;
        FileOutputStream fos = null;
        // Before Android 10, the PNG is written straight into public Pictures and its absolute
        // path returned. The result is null if the folder cannot be created or writing fails.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                File filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // 判断文件目录是否偶存在，不存在则创建
                if (!filePath.exists()) {
                    if (!filePath.mkdir()) {
                        return null;
                    }
                }
                File file = new File(filePath, fileName);
                fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                pictureUrl = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            //    适配Android 10
            OutputStream os = null;
            // From Android 10, the file goes through a MediaStore insert with RELATIVE_PATH. The
            // returned string is then the relative Pictures/name form, not an absolute path, and
            // it stays null if the insert or the write fails.
            String picFileDir = Environment.DIRECTORY_PICTURES;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, picFileDir);
            Uri uri = AppManager.getContext().getContentResolver()
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try {
                    os = AppManager.getContext().getContentResolver().openOutputStream(uri);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    os.flush();
                    pictureUrl = picFileDir + "/" +fileName;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return pictureUrl;
    }

    /**保存图片文件 为JPEG格式*/
    public static String saveBitmapJpeg(Bitmap bitmap) {
        File file = null;
        try {
            // Calling fileExists and createSubDir with an empty name checks and creates saveDir
            // itself before writing into it.
            if (!fileExists("")) {
                createSubDir("");
            }
            // Writes saveDir/<millis>.jpg at full quality. Returns the absolute path on success
            // and null after any IO failure.
            String imagePath = String.valueOf(System.currentTimeMillis());
            file = new File(saveDir, imagePath + ".jpg");
            if (file.exists())
                file.delete();
            file.createNewFile();
            try (FileOutputStream output = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                output.flush();
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**保存图片文件 为JPEG格式*/
    public static void saveBitmapToDcim(Bitmap bitmap, SaveCallback saveCallback) {
        if (bitmap == null) {
            saveCallback.onSaved(false, null, null);
            return;
        }
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        // On success the callback gets the absolute path and the bare millisecond name without
        // .jpg; each caught failure passes false and two nulls.
        String fileName = System.currentTimeMillis() + "";
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(filePath, fileName + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            saveCallback.onSaved(true, file.getAbsolutePath(), fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saveCallback.onSaved(false, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            saveCallback.onSaved(false, null, null);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }


    public static void saveBase64Image(String contents, SaveCallback saveCallback) {
        // Null or empty content fails at once without decoding.
        if (TextUtils.isEmpty(contents)) {
            saveCallback.onSaved(false, null, null);
            return;
        }
        FileOutputStream outputStream = null;
        File f;
        try {
            byte[] data = Base64Decoder.decode(contents);
            for (int i = 0; i < data.length; ++i) {
                if (data[i] < 0) {
                    // Adjust bad data.
                    data[i] += 256;
                }
            }
            // The decoded bytes go to public DCIM under a .jpg name whatever image type was
            // encoded. The callback gets the path and bare name as in saveBitmapToDcim.
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
            String fileName = System.currentTimeMillis() + "";
            f = new File(filePath, fileName + ".jpg");
            if (f.exists()) {
                f.delete();
            }
            outputStream = new FileOutputStream(f);
            outputStream.write(data);
            outputStream.flush();
            outputStream.close();
            saveCallback.onSaved(true, f.getAbsolutePath(), fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            saveCallback.onSaved(false, null, null);
        } catch (IOException e) {
            e.printStackTrace();
            saveCallback.onSaved(false, null, null);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes saveDir/<path>.jpg at quality 90, replacing any file of that name. Nothing is
     * returned and failures are only printed.
     */
    public static void saveBitmapNamed(Bitmap bitmap, String path) {
        File file = null;
        try {
            if (!fileExists("")) {
                createSubDir("");
            }
            file = new File(saveDir, path + ".jpg");
            if (file.exists())
                file.delete();
            FileOutputStream output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            output.flush();
            output.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把本地图片 path 上传到文件服务，type 为用途（feedback 反馈、article 文章封面等），
     * 成功时在主线程把地址交给 onUploaded，失败时 onFailed 并提示原因。
     */
    public static void upload(Context context, String type, String path, UploadListener listener) {
        CommonDataRepository.getInstance().uploadImFile(type, path, result -> {
            if (result.isSuccess()) {
                listener.onUploaded(result.getData());
            } else {
                ToastUtils.show(result.getInfo());
                listener.onFailed(result.getInfo());
            }
        });
    }

    public static void downloadFile(Context context, String host, String filename, DownloadCallback callback) {
        // Only filename and callback reach the downloader; context and host are not read.
        ImageDownloader.getInstance().download(filename, callback);
    }

    public static void restartLoad(Context context, String host, List<String> images, DownloadCallback callback) {
        // Null or empty lists fail at once; downloadNext would otherwise read images.get(0) and
        // throw.
        if (images == null || images.size() < 1) {
            callback.onFailed();
            return;
        }
        // paths and index must be cleared before the first download, because downloadNext reads
        // and extends both shared fields.
        paths.clear();
        index = 0;
        downloadNext(context, images, callback);
    }

    /**
     * 依次上传一组本地图片（type 为用途），全部成功后在主线程把各自的地址按原顺序交给 onSuccess；
     * 有一张失败就停下并 onFailed。
     */
    public static void restartLoad(Context context, String type, List<String> images, UploadListener listener) {
        // Starts with an empty URL list. For an empty images list, uploadNext sees 0 >= 0 and
        // calls onSuccess with no URLs right away.
        uploadNext(context, type, images, new ArrayList<>(), listener);
    }

    private static void uploadNext(Context context, String type, List<String> images, List<String> urls, UploadListener listener) {
        // The number of URLs collected doubles as the index of the next image. With three images,
        // sizes 0, 1 and 2 upload images 0, 1 and 2, and size 3 ends with onSuccess. Each step
        // starts from the previous upload's callback, so uploads run one after another in list
        // order.
        if (urls.size() >= images.size()) {
            listener.onSuccess(urls);
            return;
        }
        upload(context, type, images.get(urls.size()), new UploadListener() {
            @Override
            public void onUploaded(String url) {
                urls.add(url);
                uploadNext(context, type, images, urls, listener);
            }

            @Override
            public void onFailed(String message) {
                // A failure stops the chain. URLs gathered so far are dropped and only the message
                // is passed on.
                listener.onFailed(message);
            }
        });
    }

    public static File getFileFromUri(Context context, Uri fileUri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        // Reads the DATA column of the first row and returns null when the query has no rows;
        // getColumnIndexOrThrow throws if the provider lacks that column.
        Cursor cursor = context.getContentResolver().query(fileUri, projection, null, null, null);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String filepath = cursor.getString(columnIndex);
            cursor.close();
            return new File(filepath);
        }
        cursor.close();
        return null;
    }

    public static String getDownloadDir() {
        return saveDir + "download";
    }

    public static String getFileNamePart(String filePath, boolean getPrefix, boolean getName) {
        if(TextUtils.isEmpty(filePath)) {
            return "";
        } else {
            // Strips everything up to the last slash, then splits at the last dot. For
            // /a/b/photo.jpg: getPrefix true returns .jpg, getName true returns photo, and both
            // false returns photo.jpg. With no dot the suffix is empty.
            int index = filePath.lastIndexOf("/");
            if(index != -1) {
                filePath = filePath.substring(index + 1);
            }
            String suffix = "";
            String prefix = filePath;
            if(!TextUtils.isEmpty(filePath)) {
                index = filePath.lastIndexOf(".");
                if(index != -1) {
                    suffix = filePath.substring(index);
                    prefix = filePath.substring(0, index);
                }
            }
            // getPrefix is checked first, so it wins when both flags are true.
            return getPrefix?suffix:(getName?prefix:prefix + suffix);
        }
    }

    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if(uri == null) {
            return null;
        } else {
            // No scheme and file both use the URI path. content reads the _data column of the
            // first row. Any other scheme, or a missing row or column, returns null.
            String scheme = uri.getScheme();
            if(scheme == null) {
                path = uri.getPath();
            } else if("file".equals(scheme)) {
                path = uri.getPath();
            } else if("content".equals(scheme)) {
                String[] projection = new String[]{"_data"};
                Cursor cursor = context.getContentResolver().query(uri, projection, (String)null, (String[])null, (String)null);
                if(cursor != null) {
                    if(cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("_data");
                        if(columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                    cursor.close();
                }
            }
            return path;
        }
    }

    public static Uri getShareUri(Context context, File file) {
        // From API 24, a content URI is built through FileProvider with the fixed authority;
        // getUriForFile throws unless a matching provider covers the file's folder. Older versions
        // return a plain file URI.
        return Build.VERSION.SDK_INT >= 24?FileProvider.getUriForFile(context, "com.youlaishop.app.fileprovider", file):Uri.fromFile(file);
    }

    public static boolean fileExists(String subDir) {
        // saveDir already ends with a slash, so subDir is appended without one; an empty subDir
        // tests saveDir itself.
        File file = new File(saveDir + subDir);
        file.isFile();
        return file.exists();
    }

    /**
     * Same reset-and-start as the download restartLoad; host and prefixUrl are not read.
     */
    public static void reloadAll(Context context, String host, List<String> images, String prefixUrl, DownloadCallback callback) {
        if (images == null || images.size() < 1) {
            callback.onFailed();
            return;
        }
        paths.clear();
        index = 0;
        downloadNext(context, images, callback);
    }

    public static void downloadNext(Context context, List<String> images, DownloadCallback callback) {
        // Fetches the image at the shared index. Callers must reset index and paths first and pass
        // a non-empty list, or get(index) throws.
        String url = images.get(index);
        ImageDownloader.getInstance().download(url, new DownloadCallback() {
            @Override
            public void onLoaded(String result) {
                getPaths().add(result);
                // When the finished image is the last, the whole paths list goes to onAllLoaded;
                // otherwise index advances and loadAll starts the next. With two images, index 0
                // loads and becomes 1 since 0 != 1; then index 1 loads, 1 == 1, and both paths are
                // reported.
                if (getIndex() == images.size() - 1) {
                    callback.onAllLoaded(getPaths());
                } else {
                    nextIndex();
                    loadAll(context, images, callback);
                }
            }


            @Override
            public void onAllLoaded(List<String> results) {

            }

            @Override
            public void onFailed() {
                // A failure forwards onFailed and leaves index and paths where they stopped;
                // restartLoad or reloadAll resets them for a retry.
                callback.onFailed();
            }
        });
    }

    /**
     * Reports a save: true with the absolute path and the file name without extension, or false
     * with both nulls.
     */
    public interface SaveCallback {
        void onSaved(boolean success, String path, String name);
    }

}
