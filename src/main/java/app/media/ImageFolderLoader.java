/*
 * Queries the MediaStore for external JPEG, PNG and GIF images through a LoaderManager cursor
 * loader and groups them by parent directory into FolderInfo objects. loadFolders registers
 * callbacks under loaderId. onCreateLoader builds the query. onLoadFinished walks the cursor,
 * skipping empty or missing paths, wraps each file with FileInfoFactory and files it under
 * findOrCreateFolder's folder. It then sorts the folders by name, ignoring case, and hands them to
 * the FolderListener. A null cursor, or an exception during the walk, reports nothing to the
 * listener.
 */
package app.media;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.bean.FolderInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageFolderLoader {

    /**
     * Column order matters: index 0, the file path, is read in onLoadFinished, and index 2, the
     * date added, sets the sort order.
     */
    public static final String[] projection = new String[]{MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns._ID};
    public FragmentActivity activity;
    public int loaderId = 1;

    public ImageFolderLoader(FragmentActivity context, int loaderId) {
        this.activity = context;
        this.loaderId = loaderId;
    }

    private FragmentActivity getActivity() {
        return activity;
    }

    public static String[] getProjection() {
        return projection;
    }

    /**
     * Matches by directory name alone, so /a/Camera and /b/Camera share one FolderInfo whose path
     * is the one seen first; each image costs a linear scan of the folders so far.
     */
    public final FolderInfo findOrCreateFolder(String imagePath, List<FolderInfo> folders) {
        File imageFile = new File(imagePath);
        File folderFile = imageFile.getParentFile();
        for (FolderInfo folder : folders) {
            if (folder.getName().equals(folderFile.getName())) {
                return folder;
            }
        }
        FolderInfo newFolder = new FolderInfo();
        newFolder.setName(folderFile.getName());
        newFolder.setPath(folderFile.getAbsolutePath());
        // Appending to the caller's list is how the new folder is recorded for later lookups.
        folders.add(newFolder);
        return newFolder;
    }

    public void loadFolders(final FolderListener folderListener) {
        getActivity().getSupportLoaderManager().initLoader(loaderId, null, new androidx.loader.app.LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public androidx.loader.content.Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // The loader's own id gets the cursor loader; any other id returns null.
                if (id == loaderId) {
                    // The selection accepts any of three MIME types; sorting on projection[2]
                    // descending puts the newest images first, and that order carries into each
                    // folder's image list.
                    return new androidx.loader.content.CursorLoader(getActivity(),
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            getProjection(),
                            "mime_type=? or mime_type=? or mime_type=?",
                            new String[]{"image/jpeg", "image/png", "image/gif"},
                            getProjection()[2] + " DESC");
                }
                return null;
            }

            @Override
            public void onLoadFinished(androidx.loader.content.Loader<Cursor> loader, Cursor data) {
                try {
                    List<FolderInfo> folders = new ArrayList<>();
                    if (data != null) {
                        if (data.getCount() > 0) {
                            // moveToFirst followed by do/while visits each row once; the count
                            // check above keeps the body from reading an empty cursor.
                            data.moveToFirst();
                            do {
                                String path = data.getString(data.getColumnIndexOrThrow(getProjection()[0]));
                                // Rows whose file no longer exists on disk are dropped, so folders
                                // only hold files present when the query is read.
                                if (!TextUtils.isEmpty(path) && (new File(path)).exists()) {
                                    FileInfo fileInfo = FileInfoFactory.createFileInfo(new File(path));
                                    FolderInfo folder = findOrCreateFolder(path, folders);
                                    folder.getImages().add(fileInfo);
                                }
                            } while (data.moveToNext());
                            Collections.sort(folders, new FolderNameComparator());
                            folderListener.onFoldersLoaded(folders);
                        } else {
                            // An empty cursor still reports, with an empty folder list.
                            folderListener.onFoldersLoaded(folders);
                        }
                    }
                }
                catch (Exception e) {
                    // A failure such as getColumnIndexOrThrow missing its column is only printed,
                    // and the listener is then never called for this load.
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoaderReset(androidx.loader.content.Loader<Cursor> loader) {
            }
        });
    }

    public static class FolderNameComparator implements Comparator<FolderInfo> {
        @Override
        public int compare(FolderInfo folder1, FolderInfo folder2) {
            // Case-insensitive, so "camera" sorts before "Screenshots".
            return folder1.getName().compareToIgnoreCase(folder2.getName());
        }
    }

    public interface FolderListener {
        void onFoldersLoaded(List<FolderInfo> folders);
    }
}
