package app.file.adapter;

import android.widget.ImageView;

import common.app.qq_file.view.CheckBox;

import app.core2.DrawableRes;
import app.core2.IdIds;
import app.core2.LayoutIds;
import app.media.FileInfoFactory;

import d.d.a.c.a.a_2;
import d.d.a.c.a.c_2;

import java.util.List;

/**
 * Type 1 rows show only the name and a folder icon. Any other type also shows size, time, checkbox
 * and a thumbnail.
 */
public class FolderFileAdapter extends a_2<FileItem, c_2> {

    public FolderFileAdapter(List<FileItem> data) {
        super(data);
        a0(1, LayoutIds.item_fold);
        a0(2, LayoutIds.item_file);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    public void n(c_2 helper, FileItem item) {
        helper.g(IdIds.tv_file_name,item.getFile().getFileName());
        if (item.getItemType() == 1) {
            d.c.a.c_2.t(v).p(DrawableRes.rc_ad_list_folder_icon).j()
                    .x0((ImageView) helper.d(IdIds.iv_file));
        } else {
            helper.g(IdIds.tv_file_size,FileInfoFactory.formatSize(item.getFile().getFileSize()));
            helper.g(IdIds.tv_file_time,item.getFile().getTime());
            // The checkbox follows the FileInfo's own isCheck flag rather than FileDao, so it
            // shows whatever the caller set on the item.
            if (item.getFile().getIsCheck()) {
                ((CheckBox) helper.d(IdIds.cb_file)).setChecked(true,false);
            } else {
                ((CheckBox) helper.d(IdIds.cb_file)).setChecked(false,false);
            }

            d.c.a.c_2.t(v).p(FileInfoFactory.getThumbnailPath(v, item.getFile().getFileName())).j()
                    .x0((ImageView) helper.d(IdIds.iv_file));
        }
    }


}
