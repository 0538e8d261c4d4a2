package app.im.picture.save;

import app.core2.mvp.base.BasePresenter;

/**
 * Presenter side of the picture save screen. loadPicturePath results arrive via
 * onPicturePathLoaded.
 */
public interface PictureSavePresenter extends BasePresenter {


    void getGroupAvatar(String groupId);

    /**
     * Saves the picture at path into the app's external files folder
     *
     * @param path     picture path
     * @param fileName name of the saved file
     */
    void savePicture(String path, String fileName);

    /**
     * 加载本地缓存的图片路径
     *
     * @param path 网络路径
     */
    void loadPicturePath(String path);
}
