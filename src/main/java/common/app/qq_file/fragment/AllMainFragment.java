/*
 * Lets the user pick a storage volume, then opens SDCardActivity at that volume's root with a
 * title and waits for its result. A RESULT_OK from there is passed on by closing this page's
 * activity with RESULT_OK. Any other result only redraws the bottom bar through
 * SDCardActivity.showSelection, since the selection may have changed in the meantime.
 */
package common.app.qq_file.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.youlaishop.app.R;

import java.io.File;

import app.core2.widget.toast.ToastUtils;
import app.file.base.BaseFragment;
import common.app.qq_file.activity.SDCardActivity;

/**
 * 选择存储位置：手机存储、扩展存储、SD卡（可移除的存储卷，没有时提示 SD卡不存在），进入 SDCardActivity 按目录选文件；
 * 那里 "发送" 或这里 "发送" 都以 RESULT_OK 关闭本页。
 */
public class AllMainFragment extends BaseFragment {

    public TextView tv_all_size;
    public TextView tv_send;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_main;
    }

    @Override
    public void fetchData() {
        SDCardActivity.showSelection(tv_all_size, tv_send);
    }

    public void rl_mobile_memory() {
        openVolume(Environment.getExternalStorageDirectory(), R.string.qq_file_mobile_memory);
    }

    public void rl_extended_memory() {
        openRemovable(R.string.qq_file_extended_memory);
    }

    public void rl_sd_card() {
        openRemovable(R.string.qq_file_sd_card);
    }

    /**
     * 可移除的存储卷：应用在各卷上的目录（…/Android/data/包名/files）去掉 /Android 之后的部分，第一个是手机存储
     */
    public void openRemovable(int title) {
        File[] dirs = ContextCompat.getExternalFilesDirs(requireContext(), null);
        // Index 0 of getExternalFilesDirs is primary storage, so the search starts at 1; entries
        // are null for volumes that are not currently available. The extended-memory and SD-card
        // entries therefore both open the same first available removable volume.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && dirs[i].getAbsolutePath().contains("/Android/")) {
                String path = dirs[i].getAbsolutePath();
                // Cuts off the app-specific tail to reach the volume root, e.g.
                // /storage/abcd/Android/data/pkg/files becomes /storage/abcd.
                openVolume(new File(path.substring(0, path.indexOf("/Android/"))), title);
                return;
            }
        }
        ToastUtils.showRes(R.string.sd_card_does_not_exist);
    }

    public void openVolume(File root, int title) {
        Intent intent = new Intent(getActivity(), SDCardActivity.class)
                .putExtra(SDCardActivity.EXTRA_PATH, root.getAbsolutePath())
                .putExtra(SDCardActivity.EXTRA_TITLE, getString(title));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so every result from a child started here is handled
        // the same way.
        if (resultCode == Activity.RESULT_OK) {
            onClick();
        } else {
            SDCardActivity.showSelection(tv_all_size, tv_send);
        }
    }

    public void onClick() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
