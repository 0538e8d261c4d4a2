/*
 * Starts image capture and gallery selection on behalf of an Activity or a Fragment. It holds both
 * only through weak references. openCamera sends a capture intent that writes to a new file and
 * returns that file so the caller can read it when the result arrives. openGallery, and the
 * openAllMedia, openImages and selectAllMedia wrappers, first fill selectorStyle through
 * applyStyles. They then launch the picture selector with Glide loading and Luban compression.
 * Results go back through the Fragment when one is set, otherwise through the Activity.
 */
package app.media.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

import app.core2.AppContext;
import app.core2.ColorRes;
import app.core2.DrawableRes;
import app.core2.StringRes;
import app.common.util.ImageFiles;
import app.common.util.StorageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import top.zibin.luban.OnRenameListener;

public class ImagePicker {

    /**
     * Weak references keep the picker from holding a closed screen in memory. As a result,
     * getActivity may return null once the host is gone.
     */
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;
    /**
     * This list is handed to the selector as the already-selected items, so whatever it holds
     * shows as checked when the gallery opens.
     */
    public ArrayList<LocalMedia> selectedList;
    /**
     * The same style object is reused on every open, and applyStyles overwrites its three parts
     * each time.
     */
    public PictureSelectorStyle selectorStyle;

    public ImagePicker(Activity activity) {
        this.selectedList = new ArrayList<>();
        this.selectorStyle = new PictureSelectorStyle();
        this.activityRef = new WeakReference<>(activity);
        // When fragmentRef is null, getFragment returns null, so results go to the Activity.
        this.fragmentRef = null;
    }

    public static ImagePicker fromActivity(Activity activity) {
        return new ImagePicker(activity);
    }

    public static ImagePicker fromFragment(Fragment fragment) {
        // The fragment's Activity is also stored, because applyStyles and openCamera need an
        // Activity for resources and paths.
        return new ImagePicker(fragment.getActivity(), fragment);
    }

    public ImagePicker(Activity activity, Fragment fragment) {
        this.selectedList = new ArrayList<>();
        this.selectorStyle = new PictureSelectorStyle();
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    //获取实际路径
    public static String getPathFromUriString(String uriCode) {
        Uri uri = Uri.parse(uriCode);
        return ImageFiles.getPathFromUri(AppContext.get(), uri);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public File openCamera(int requestCode) {
        // Capture is refused with an exception when external storage is not mounted, before any
        // file is made.
        if (!StorageUtils.isExternalStorageMounted()) {
            throw new RuntimeException(AppContext.get().getString(StringRes.sd_card_does_not_exist));
        }
        File tempFile = new File(getActivity().getExternalFilesDir(null), "");
        // The file is named after the current time in milliseconds, for example 1700000000000.jpg,
        // inside the app's external files directory.
        File pictureFile = new File(tempFile, System.currentTimeMillis() + ".jpg");
        pictureFile.getParentFile().mkdirs();
        Uri imageUri;
        // Before API 24, a plain file Uri can be handed to the camera app. From 24 on, the file is
        // shared through a FileProvider content Uri under the app's authority.
        if (Build.VERSION.SDK_INT < 24) {
            imageUri = Uri.fromFile(pictureFile);
        } else {
            imageUri = FileProvider.getUriForFile(AppContext.get(), "com.youlaishop.app.fileprovider", pictureFile);
        }
        Intent intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        Fragment fragment = getFragment();
        // Starting from the fragment sends the result to its onActivityResult with the same
        // requestCode.
        if (fragment != null) {
            fragment.startActivityForResult(intentPhoto, requestCode);
        } else {
            getActivity().startActivityForResult(intentPhoto, requestCode);
        }
        // The caller keeps this file, because the camera writes the photo to EXTRA_OUTPUT instead
        // of returning it in the result intent.
        return pictureFile;
    }

    public Fragment getFragment() {
        return fragmentRef != null ? fragmentRef.get() : null;
    }

    public void selectAllMedia(int requestCode, int maxChooseCount) {
        openAllMedia(requestCode, maxChooseCount);
    }

    public final void openGallery(int requestCode, int maxNum, int mimeValue, boolean isOpenOriginal) {
        // The selector is built on the fragment when one is still referenced, so the result
        // reaches the fragment.
        PictureSelector p = getFragment() == null ? PictureSelector.create(getActivity()) : PictureSelector.create(getFragment());
        // This must run before the builder chain reads selectorStyle. Otherwise the selector would
        // get an empty style on the first open.
        applyStyles();

        p.openGallery(mimeValue)
                .setImageEngine(GlideImageEngine.getInstance())
                .setSelectorUIStyle(selectorStyle)
                .setCompressEngine(new ImageCompressEngine())
                .setLanguage(-1)
                .setSelectedData(selectedList)
                .setRecyclerAnimationMode(-1)
                .setImageSpanCount(4)
                .isDisplayCamera(false)// Whether to display a camera at the front of the picture
                .isPageStrategy(false)
                .isOriginalControl(isOpenOriginal)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(maxNum)
                .setMinSelectNum(1)
                .setMaxVideoSelectNum(1)
                .setMinVideoSelectNum(1)
                .isVideoPauseResumePlay(true)
                .isQuickCapture(false)
                .isPreviewAudio(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isPreviewFullScreenMode(false)
                .isEmptyResultReturn(true)
                .isWithSelectVideoImage(false)
                .isCameraRotateImage(true)
                .isGif(true)
                .isAutomaticTitleRecyclerTop(true)
                .forResult(requestCode);
    }

    public void openAllMedia(int requestCode, int maxNum) {
        // SelectMimeType.ofAll lets images, videos and audio be chosen together. The original-size
        // option is not offered.
        openGallery(requestCode, maxNum, SelectMimeType.ofAll(), false);
    }

    public void openImages(int requestCode, int maxNum) {
        openGallery(requestCode, maxNum, SelectMimeType.ofImage(), false);
    }

    /**
     * Configures the main list, title bar and bottom bar styles of the selector.
     */
    public final void applyStyles() {
        // Every color and text lookup below goes through getActivity, so the host must still be
        // alive when this runs.
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setSelectNumberStyle(true);
        mainStyle.setPreviewSelectNumberStyle(false);
        mainStyle.setPreviewDisplaySelectGallery(true);
        mainStyle.setSelectBackground(DrawableRes.ps_default_num_selector);
        mainStyle.setPreviewSelectBackground(DrawableRes.ps_preview_checkbox_selector);
        mainStyle.setSelectNormalBackgroundResources(DrawableRes.ps_select_complete_normal_bg);
        mainStyle.setSelectNormalTextColor(ContextCompat.getColor(getActivity(), ColorRes.ps_color_53575e));
        mainStyle.setSelectNormalText(getActivity().getResources().getString(StringRes.ps_send));
        mainStyle.setAdapterPreviewGalleryBackgroundResource(DrawableRes.ps_preview_gallery_bg);
        // The preview strip's items are set to 52 dp, converted to pixels for the current screen
        // density.
        mainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(getActivity(), 52));
        mainStyle.setPreviewSelectText(getActivity().getResources().getString(StringRes.ps_select));
        mainStyle.setPreviewSelectTextSize(14);
        mainStyle.setPreviewSelectTextColor(ContextCompat.getColor(getActivity(), ColorRes.ps_color_white));
        mainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(getActivity(), 6));
        mainStyle.setSelectBackgroundResources(DrawableRes.ps_select_complete_bg);
        mainStyle.setSelectText(getActivity().getResources().getString(StringRes.ps_send_num));
        mainStyle.setSelectTextColor(ContextCompat.getColor(getActivity(), ColorRes.ps_color_white));
        mainStyle.setMainListBackgroundColor(ContextCompat.getColor(getActivity(), ColorRes.ps_color_black));
        mainStyle.setCompleteSelectRelativeTop(true);
        mainStyle.setPreviewSelectRelativeBottom(true);
        mainStyle.setAdapterItemIncludeEdge(false);
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(DrawableRes.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(DrawableRes.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(DrawableRes.ps_ic_normal_back);
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(getActivity(), ColorRes.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(getActivity().getResources().getString(StringRes.ps_preview));
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getActivity(), ColorRes.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(getActivity().getResources().getString(StringRes.ps_preview_num));
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getActivity(), ColorRes.ps_color_white));
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(mainStyle);
    }

    /**
     * 处理图片压缩
     */
    public static class ImageCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback) {
            // Luban compresses each source Uri and reports each result through the listener, keyed
            // by its source.
            top.zibin.luban.Luban.Builder builder = top.zibin.luban.Luban.with(context);
            builder.load(source);
            // Luban leaves files under this 100 KB threshold uncompressed.
            builder.ignoreBy(100);
            builder.setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    int indexOf = filePath.lastIndexOf(".");
                    // The original extension is kept, with ".jpg" used when the path has no dot.
                    // For example, "/a/b.png" gets a name from DateUtils ending in ".png".
                    String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                    return DateUtils.getCreateFileName("") + postfix;
                }
            });
            builder.filter(new top.zibin.luban.CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // A path is compressed when it is a local image or when it is not a GIF.
                    return (PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path)) || !PictureMimeType.isUrlHasGif(path);
                }
            });
            builder.setCompressListener(new top.zibin.luban.OnNewCompressListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String key, File compressedFile) {
                    if (callback != null) {
                        // The selector receives the compressed file's absolute path for this
                        // source key.
                        callback.onCallback(key, compressedFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String key, Throwable e) {
                    if (callback != null) {
                        // A null path for the key tells the selector that compression failed for
                        // that item.
                        callback.onCallback(key, null);
                    }
                }
            });
            builder.launch();
        }
    }

}
