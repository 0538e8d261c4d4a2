package app.im.picture;

import app.core2.mvp.base.BasePresenter;

/**
 * Adds nothing to the base contract; PicturePresenterImpl only calls setPresenter on it.
 */
public interface PictureView extends BasePresenter<PicturePresenter> {
}
