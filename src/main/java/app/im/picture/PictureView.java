/*
 * Picture screen contract, adding nothing beyond the base view's presenter binding.
 */
package app.im.picture;

import app.core2.mvp.base.BaseView;

public interface PictureView extends BaseView<PicturePresenter> {
}
