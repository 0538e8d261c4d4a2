/*
 * Contract for displaying, saving and sharing an image given by URL.
 */
package app.picture;

import app.core2.mvp.base.BasePresenter;

public interface PicturePresenter extends BasePresenter {
    void sharePicture(String url);
    void savePicture(String url);
    void loadPicture(String url);
}
