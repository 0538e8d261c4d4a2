package app.im.picture;

import base.core.mvp.contract.BaseView;

/**
 * Presenter side of the picture screen, handed to PictureView through setPresenter.
 */
public interface PicturePresenter extends BaseView {


    void showPicture(String path);
}
