/*
 * Plain data holder for one picker row, read and written through matching getters and setters. Its
 * identity is the file path alone, so FileDao's contains and remove treat two objects with the
 * same path as one selection.
 */
package common.app.qq_file.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 文件选择器里的一个文件：名字、路径、大小（字节）、修改时间，以及是否选中、是否当图片发送。
 * 两个 FileInfo 路径相同即相等（选中列表用 contains 判断）。
 */
public class FileInfo implements MultiItemEntity {
    public String fileName;
    public String filePath;
    public long fileSize;
    public String time;
    public boolean isCheck;
    public boolean isPhoto;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getIsPhoto() {
        return isPhoto;
    }

    public void setIsPhoto(boolean isPhoto) {
        this.isPhoto = isPhoto;
    }

    @Override
    public boolean equals(Object o) {
        // Name, size, time and both flags are ignored, so a checked and an unchecked copy of the
        // same path are equal. With a null path the object equals nothing, not even itself.
        return o instanceof FileInfo && filePath != null && filePath.equals(((FileInfo) o).filePath);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, which keeps hash-based collections
        // consistent; a null path maps to 0.
        return filePath == null ? 0 : filePath.hashCode();
    }

    /**
     * 在分组列表（FileListAdapter）里是文件行，类型 1
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
