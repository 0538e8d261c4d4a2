/*
 * Group header for the expandable file list; its children are FileInfo rows, and item type 0 here
 * pairs with type 1 returned by FileInfo.
 */
package common.app.qq_file.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

/**
 * 分组列表（FileListAdapter）里的分组标题行，类型 0：标题为文件夹名，点开后显示其中的文件。
 */
public class SubItem extends AbstractExpandableItem<FileInfo> {
    public String title;

    public SubItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
