package app.media;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import common.app.qq_file.bean.FileInfo;

/**
 * 文件选择与发送用的文件工具：由 File 建 FileInfo、按扩展名判断类型、格式化大小、取缩略图路径。
 */
public class FileInfoFactory {

    public static FileInfo createFileInfo(File file) {
        FileInfo info = new FileInfo();
        info.setFileName(file.getName());
        info.setFilePath(file.getAbsolutePath());
        info.setFileSize(file.length());
        info.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified())));
        info.setIsPhoto(hasExtension(file.getName(), new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp"}));
        return info;
    }

    /**
     * 路径的扩展名（不分大小写）是否在 extensions 里，如 "a/b.MP4" 与 {"mp4"} 为 true
     */
    public static boolean hasExtension(String path, String[] extensions) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return false;
        }
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (ext.equals(e.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 如 512 → "512B"，2048 → "2.00KB"，3145728 → "3.00MB"
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * 图片与视频用文件本身做缩略图，其他文件按类型用图标
     */
    public static Object getThumbnailPath(Context context, String path) {
        if (hasExtension(path, new String[]{"jpg", "jpeg", "png", "gif", "bmp", "webp", "mp4", "3gp", "avi", "wmv", "rmvb"})) {
            return path;
        }
        return android.R.drawable.ic_menu_save;
    }
}
