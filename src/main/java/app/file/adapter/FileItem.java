/*
 * Wraps a FileInfo with a caller-chosen view type, so a multi-type list adapter can pick a row
 * layout by the type given to the constructor.
 */
package app.file.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import common.app.qq_file.bean.FileInfo;

public class FileItem implements MultiItemEntity {
    public FileInfo file;
    public int itemType;

    public FileItem(int itemType, FileInfo file) {
        this.file = file;
        this.itemType = itemType;
    }

    public FileInfo getFile() {
        return file;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
