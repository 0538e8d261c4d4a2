/*
 * Keeps the picker's selection in one process-wide static list guarded by the class lock. Pages
 * add and remove FileInfo entries and read copies with queryAll. No method here sends the change
 * notification, so callers send it themselves.
 */
package common.app.qq_file.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择器里已选中的文件（进程内保存，按选中先后排列，同一路径只记一次）。
 * 选择页改动后通知 content://com.youlaishop.app.notify.provider/ + FILEDAO_UPDATE。
 */
public class FileDao {

    public static final String FILEDAO_UPDATE = "filedao_update";

    private static final List<FileInfo> files = new ArrayList<>();

    public static synchronized void insertFile(FileInfo file) {
        if (file != null && !files.contains(file)) {
            files.add(file);
        }
    }

    public static synchronized void deleteFile(FileInfo file) {
        files.remove(file);
    }

    public static synchronized void deleteAll() {
        files.clear();
    }

    public static synchronized List<FileInfo> queryAll() {
        return new ArrayList<>(files);
    }
}
