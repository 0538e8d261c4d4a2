/*
 * Hosts the local-files pager, which has a single photo tab, and a bottom bar that shows the
 * selection. A ContentObserver created in fetchData and removed in onDestroy listens on the
 * FileDao change URI and recomputes the bar on each notification. The preview button opens
 * ImagePreviewActivity with the paths of the selected photos, and the send action closes the
 * activity with RESULT_OK.
 */
package common.app.qq_file.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.youlaishop.app.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.file.adapter.TabPagerAdapter;
import app.file.base.BaseFragment;
import app.file.preview.PhotoFragment;
import common.app.qq_file.activity.ImagePreviewActivity;
import common.app.qq_file.activity.SDCardActivity;
import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;

/**
 * 本机文件：按类型分页（图片页 PhotoFragment 按相册分组），选中变化时（FileDao 的通知）刷新底栏；
 * "预览" 看已选的图片，"发送" 以 RESULT_OK 关闭本页。
 */
public class LocalMainFragment extends BaseFragment {

    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public TextView tv_all_size;
    public TextView tv_send;
    public TextView tv_preview;
    public ContentObserver observer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_main;
    }

    @Override
    public void fetchData() {
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(),
                Arrays.asList(getString(R.string.qq_file_photo)), Arrays.<Fragment>asList(new PhotoFragment())));
        mTabLayout.setupWithViewPager(mViewPager);
        // The handler runs onChange on the main thread, so updateSelection can touch views
        // directly whatever thread sends the notification.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                updateSelection();
            }
        };
        // notifyForDescendants is false, so only a notification on exactly this URI triggers a
        // refresh.
        requireContext().getContentResolver().registerContentObserver(
                Uri.parse("content://com.youlaishop.app.notify.provider/" + FileDao.FILEDAO_UPDATE), false, observer);
        // Draws the bar once at start, because the observer only fires on later changes.
        updateSelection();
    }

    public void updateSelection() {
        SDCardActivity.showSelection(tv_all_size, tv_send);
        // Preview is enabled only when at least one selected file is marked as a photo; other
        // selected files do not count.
        tv_preview.setEnabled(!selectedPhotos().isEmpty());
    }

    public ArrayList<String> selectedPhotos() {
        // Paths follow FileDao's selection order, and the list is a fresh copy on each call.
        ArrayList<String> paths = new ArrayList<>();
        for (FileInfo info : FileDao.queryAll()) {
            if (info.getIsPhoto()) {
                paths.add(info.getFilePath());
            }
        }
        return paths;
    }

    public void tv_preview() {
        startActivity(new Intent(getActivity(), ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_PATHS, selectedPhotos()));
    }

    public void onClick() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        if (observer != null) {
            requireContext().getContentResolver().unregisterContentObserver(observer);
        }
        super.onDestroy();
    }
}
