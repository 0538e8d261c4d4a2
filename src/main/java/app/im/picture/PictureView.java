package app.im.picture;

import base.core.mvp.contract.BasePresenter;

/**
 * Adds nothing to the base contract; PicturePresenterImpl only calls setPresenter on it.
 */
public interface PictureView extends BasePresenter<PicturePresenter> {
}
