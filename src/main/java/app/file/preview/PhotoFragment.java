/*
 * Shows the device's JPEG, PNG and GIF images grouped by parent folder in an expandable list.
 * fetchData binds a RecyclerView to a FileListAdapter over the shared items list, shows a
 * cancelable progress dialog, then asks ImageFolderLoader for folders. When the loader reports
 * back, the dialog is dismissed, each folder becomes one expandable group holding its images, and
 * the adapter is told the whole list changed.
 */
package app.file.preview;

import android.app.ProgressDialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.bean.FolderInfo;
import common.app.qq_file.bean.SubItem;

import app.common.util.Logger;
import app.core2.IdIds;
import app.core2.LayoutIds;
import app.core2.StringRes;

import app.file.adapter.FileListAdapter;
import app.file.base.BaseFragment;
import app.media.ImageFolderLoader;

import java.util.ArrayList;
import java.util.List;

public class PhotoFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_photo;
    }

    public RecyclerView recyclerView;
    public FileListAdapter adapter;
    /**
     * The adapter is built over this same list instance, so filling it in the callback and then
     * notifying is enough to show the groups.
     */
    public ArrayList<MultiItemEntity> items = new ArrayList<>();
    public ProgressDialog progressDialog;

    @Override
    public void fetchData() {
        Logger.log("PhotoFragment", "===================PhotoFragment");

        recyclerView =  getHostActivity().findViewById(IdIds.rlv_photo);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new FileListAdapter(items, true);
        recyclerView.setAdapter(adapter);

        progressDialog = new ProgressDialog(getHostActivity());
        progressDialog.setMessage(getString(StringRes.common_string_70));
        progressDialog.setCancelable(true);
        progressDialog.show();

        // Loader id 1 keys the LoaderManager entry; if a loader with that id already exists, it is
        // reused and takes over these callbacks.
        final ImageFolderLoader loader = new ImageFolderLoader(getHostActivity(), 1);
        loader.loadFolders(new ImageFolderLoader.FolderListener() {
            @Override
            public void onFoldersLoaded(List<FolderInfo> folders) {
                // The callback only arrives for a non-null cursor, including an empty one.
                progressDialog.dismiss();
                for (int index = 0; index < folders.size(); index++) {
                    // One group per folder, titled by the folder name; children keep the loader's
                    // newest-first order.
                    AbstractExpandableItem<FileInfo> item = new SubItem(folders.get(index).getName());
                    for (int i = 0; i < folders.get(index).getImages().size(); i++) {
                        item.addSubItem(folders.get(index).getImages().get(i));
                    }
                    items.add(item);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
