/*
 * Binds a flat list of FileItems in which type 1 is a folder row and type 2 is a file row. Folder
 * rows show only the name and a fixed folder icon. File rows add size, time, a checkbox taken from
 * the file's isCheck flag, and a thumbnail.
 */
package app.file.adapter;

import android.widget.ImageView;

import common.app.qq_file.view.CheckBox;

import app.core2.DrawableRes;
import app.core2.IdIds;
import app.core2.LayoutIds;
import app.media.FileInfoFactory;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FolderFileAdapter extends BaseMultiItemQuickAdapter<FileItem, BaseViewHolder> {

    public FolderFileAdapter(List<FileItem> data) {
        super(data);
        addItemType(1, LayoutIds.item_fold);
        addItemType(2, LayoutIds.item_file);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    public void convert(BaseViewHolder helper, FileItem item) {
        helper.setText(IdIds.tv_file_name,item.getFile().getFileName());
        // Any type other than 1 takes this file branch, so the tv_file_size and other file-row
        // views must exist in the layout registered for that type.
        if (item.getItemType() == 1) {
            com.bumptech.glide.Glide.with(mContext).load(DrawableRes.rc_ad_list_folder_icon).fitCenter()
                    .into((ImageView) helper.getView(IdIds.iv_file));
        } else {
            helper.setText(IdIds.tv_file_size,FileInfoFactory.formatSize(item.getFile().getFileSize()));
            helper.setText(IdIds.tv_file_time,item.getFile().getTime());
            // The checkbox is set on every bind, both checked and unchecked, so a recycled view
            // never keeps the previous row's state.
            if (item.getFile().getIsCheck()) {
                ((CheckBox) helper.getView(IdIds.cb_file)).setChecked(true,false);
            } else {
                ((CheckBox) helper.getView(IdIds.cb_file)).setChecked(false,false);
            }

            com.bumptech.glide.Glide.with(mContext).load(FileInfoFactory.getThumbnailPath(mContext, item.getFile().getFileName())).fitCenter()
                    .into((ImageView) helper.getView(IdIds.iv_file));
        }
    }


}
