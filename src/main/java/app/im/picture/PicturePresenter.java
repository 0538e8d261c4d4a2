package app.im.picture;

import app.core2.mvp.base.BaseView;

/**
 * Presenter side of the picture screen, handed to PictureView through setPresenter.
 */
public interface PicturePresenter extends BaseView {


    void showPicture(String path);
}
