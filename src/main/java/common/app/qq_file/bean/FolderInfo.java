/*
 * Groups the images of one album folder. getImages hands out the live list, so callers fill it in
 * place rather than through a setter.
 */
package common.app.qq_file.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册里的一个文件夹：名字、路径和其中的图片。
 */
public class FolderInfo {
    public String name;
    public String path;
    public final List<FileInfo> images = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<FileInfo> getImages() {
        return images;
    }
}
