/*
 * View contract for the picture screen: receives the decoded bitmap and the local file path to
 * share.
 */
package app.picture;

import android.graphics.Bitmap;

import app.core2.mvp.base.BaseView;

public interface PictureView extends BaseView<PicturePresenter> {
    void showPicture(Bitmap bitmap);
    void shareImage(String imagePath);
}
