/*
 * Save screen, given a picture's local cached path, or empty on failure.
 */
package app.im.picture.save;

import app.core2.mvp.base.BaseView;

public interface PictureSaveView extends BaseView<PictureSavePresenter> {

    /**
     * 展示加载路径完成
     *
     * @param path
     */
    void onPicturePathLoaded(String path);

}
