/*
 * Shows files in collapsible groups and lets a tap on a row mark or unmark a file. Each tap writes
 * the change through FileDao and reloads checkedFiles from it. convert uses checkedFiles to set
 * each row's checkbox, so rows that are bound again show the stored selection. After every change,
 * notifyProviderChanged sends a content-URI change so observers of that URI can reload.
 */
package app.file.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.bean.SubItem;
import common.app.qq_file.view.CheckBox;

import app.core2.AppContext;
import app.core2.DrawableRes;
import app.core2.IdIds;
import app.core2.LayoutIds;
import app.core2.StringRes;
import app.media.FileInfoFactory;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Grouped list with SubItem headers as view type 0 and FileInfo rows as view type 1. An item of
 * the wrong class for its type makes the casts in convert throw ClassCastException.
 */
public class FileListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public boolean photoMode = false;
    /**
     * Loaded once when the adapter is built, then reloaded after each insert or delete. Rows are
     * checked when the list's contains finds the file, so the result depends on how FileInfo
     * compares.
     */
    public List<FileInfo> checkedFiles = FileDao.queryAll();

    public FileListAdapter(List<MultiItemEntity> data, boolean photoMode) {
        super(data);
        this.photoMode = photoMode;
        addItemType(0, LayoutIds.item_head);
        // Type 1 gets one of two row layouts. photoMode also changes how convert loads the cover
        // and handles taps, so the field and the layout stay in step.
        if (photoMode) {
            addItemType(1, LayoutIds.item_content_photo);
        } else {
            addItemType(1, LayoutIds.item_content);
        }
    }

    @Override
    public void convert(final BaseViewHolder helper, final MultiItemEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                final SubItem subItem = (SubItem) item;
                // A header whose group is null or empty shows a count of "0" rather than failing
                // on size().
                if (subItem.getSubItems() == null || subItem.getSubItems().size() == 0) {
                    helper.setText(IdIds.tv_count, mContext.getString(StringRes.count, "0"));
                } else {
                    helper.setText(IdIds.tv_count, mContext.getString(StringRes.count, subItem.getSubItems().size() + ""));
                }
                helper.setText(IdIds.tv_title, subItem.getTitle());
                helper.setImageResource(IdIds.expanded_menu, subItem.isExpanded() ? DrawableRes.ic_arrow_drop_down_grey_700_24dp : DrawableRes.ic_arrow_drop_up_grey_700_24dp);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time, not bind time, because expanding or
                        // collapsing an earlier group moves this header.
                        int pos = helper.getAdapterPosition();
                        if (subItem.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                final FileInfo file = (FileInfo) item;
                helper.setText(IdIds.tv_content, file.getFileName());
                helper.setText(IdIds.tv_size, FileInfoFactory.formatSize(file.getFileSize()));
                helper.setText(IdIds.tv_time, file.getTime());
                // In photo mode the cover is loaded from the file path itself. Otherwise it comes
                // from FileInfoFactory's thumbnail path, scaled with fitCenter.
                if (photoMode) {
                    com.bumptech.glide.Glide.with(mContext).load(file.getFilePath())
                            .into((ImageView) helper.getView(IdIds.iv_cover));
                } else {
                    com.bumptech.glide.Glide.with(mContext).load(FileInfoFactory.getThumbnailPath(mContext, file.getFilePath())).fitCenter()
                            .into((ImageView) helper.getView(IdIds.iv_cover));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In photo mode the isPhoto flag flips with each tap. Outside photo mode
                        // any tap clears it.
                        if (photoMode) {
                            boolean check = file.getIsPhoto();
                            file.setIsPhoto(!check);
                        } else {
                            file.setIsPhoto(false);
                        }
                        boolean c2 = file.getIsCheck();
                        file.setIsCheck(!c2);
                        // The flipped flag decides the store action. Checked inserts the file and
                        // unchecked deletes it. Either way checkedFiles is reloaded so the row
                        // keeps its state when it is bound again.
                        if (file.getIsCheck()) {
                            FileDao.insertFile(file);
                            checkedFiles = FileDao.queryAll();
                            ((CheckBox) helper.getView(IdIds.cb_file)).setChecked(true, true);
                        } else {
                            FileDao.deleteFile(file);
                            checkedFiles = FileDao.queryAll();
                            ((CheckBox) helper.getView(IdIds.cb_file)).setChecked(false, true);
                        }
                        // Sent after the store is already updated, so observers that reload see
                        // the new selection.
                        notifyProviderChanged();
                    }
                });
                ((CheckBox) helper.getView(IdIds.cb_file)).setChecked(checkedFiles.contains(file), true);
                break;
        }
    }

    public final void notifyProviderChanged() {
        // The URI is a fixed provider authority plus FileDao.FILEDAO_UPDATE. Only observers
        // registered on a matching URI are told. The observer argument is null, so no observer is
        // left out.
        Uri uri = Uri.parse("content://com.youlaishop.app.notify.provider/" + FileDao.FILEDAO_UPDATE);
        AppContext.getInstance().getApplicationContext().getContentResolver().notifyChange(uri, null);
    }
}
