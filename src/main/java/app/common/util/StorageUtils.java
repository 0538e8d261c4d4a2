/*
 * Reports whether primary external storage is currently mounted with read and write access.
 */
package app.common.util;

import android.os.Environment;

public class StorageUtils {

    /**
     * 判断外部存储卡是否已经被挂载
     * @return
     */
    public static boolean isExternalStorageMounted(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
