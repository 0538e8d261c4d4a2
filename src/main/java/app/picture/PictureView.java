package app.picture;

import android.graphics.Bitmap;

import app.core2.mvp.base.BasePresenter;

public interface PictureView extends BasePresenter<PicturePresenter> {
    void showPicture(Bitmap bitmap);
    /**
     * Receives a plain file path taken from the file URI.
     */
    void shareImage(String imagePath);
}
