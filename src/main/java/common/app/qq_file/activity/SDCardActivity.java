/*
 * A folder browser built on a RecyclerView. initViews picks the root from the intent, wires a
 * FolderFileAdapter whose rows call onItemClick, and opens the root. open rebuilds the FileItem
 * rows and marks the ones already in FileDao. onItemClick either enters a folder or toggles a file
 * in FileDao, then refreshes that row and the footer.
 */
package common.app.qq_file.activity;

import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.youlaishop.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.file.adapter.FileItem;
import app.file.adapter.FolderFileAdapter;
import app.media.FileInfoFactory;
import common.app.qq_file.base.BaseActivity;
import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;

/**
 * 按目录浏览一个存储卷（extra "path"，标题 extra "title"）：点文件夹进入，点文件选中或取消（记在 FileDao），
 * 返回键/左上角先回上一级目录；"发送" 以 RESULT_OK 关闭。
 */
public class SDCardActivity extends BaseActivity {

    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_TITLE = "title";

    public RecyclerView rlv_sd_card;
    public TextView tv_path;
    public TextView tv_all_size;
    public TextView tv_send;
    public TextView tv_title_middle;

    public File root;
    public File current;
    public final List<FileItem> items = new ArrayList<>();
    public FolderFileAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sd_card;
    }

    @Override
    public void initViews() {
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // Without a path extra, browsing starts at external storage.
        root = path == null ? Environment.getExternalStorageDirectory() : new File(path);
        tv_title_middle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        rlv_sd_card.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FolderFileAdapter(items) {
            @Override
            public void convert(BaseViewHolder helper, final FileItem item) {
                super.convert(helper, item);
                // The click listener is set again on every bind, so it always refers to the item
                // now shown in that row.
                helper.itemView.setOnClickListener(v -> onItemClick(item));
            }
        };
        rlv_sd_card.setAdapter(adapter);
        open(root);
        updateSelection();
    }

    public void open(File dir) {
        current = dir;
        tv_path.setText(dir.getAbsolutePath());
        items.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            List<FileInfo> selected = FileDao.queryAll();
            for (File f : files) {
                if (!f.isHidden()) {
                    // Each FileInfo is rebuilt from disk, so its checked flag is copied from
                    // FileDao membership. The item type is 1 for a folder and 2 for a file.
                    FileInfo info = FileInfoFactory.createFileInfo(f);
                    info.setIsCheck(selected.contains(info));
                    items.add(new FileItem(f.isDirectory() ? 1 : 2, info));
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onItemClick(FileItem item) {
        FileInfo info = item.getFile();
        if (item.getItemType() == 1) {
            // A folder row keeps only a FileInfo, so the File is rebuilt from its path.
            open(new File(info.getFilePath()));
            return;
        }
        // The flag is flipped first, and its new value decides whether FileDao gains or loses this
        // file.
        info.setIsCheck(!info.getIsCheck());
        if (info.getIsCheck()) {
            FileDao.insertFile(info);
        } else {
            FileDao.deleteFile(info);
        }
        // Only the changed row is redrawn; indexOf finds its position in items.
        adapter.notifyItemChanged(items.indexOf(item));
        updateSelection();
    }

    public void updateSelection() {
        showSelection(tv_all_size, tv_send);
    }

    /**
     * 底栏：已选文件的总大小与 "发送(n)"，没选文件时发送不可点（本机文件、存储位置页共用）
     */
    public static void showSelection(TextView tv_all_size, TextView tv_send) {
        List<FileInfo> selected = FileDao.queryAll();
        long size = 0;
        for (FileInfo info : selected) {
            size += info.getFileSize();
        }
        tv_all_size.setText("已选 " + FileInfoFactory.formatSize(size));
        tv_send.setText("发送(" + selected.size() + ")");
        tv_send.setEnabled(!selected.isEmpty());
    }

    public void onClick() {
        // No intent data is attached to the result.
        setResult(RESULT_OK);
        finish();
    }

    public void iv_title_back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back climbs one level at a time until it reaches the root, comparing folders with
        // File.equals; the title back arrow follows the same rule.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            open(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
