package app.picture;

import app.core2.mvp.base.BaseView;

public interface PicturePresenter extends BaseView {
    /**
     * Share and save both write a scaled JPEG copy first.
     */
    void sharePicture(String url);
    void savePicture(String url);
    void loadPicture(String url);
}
