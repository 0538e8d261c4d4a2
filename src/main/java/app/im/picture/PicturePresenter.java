/*
 * Picture screen request: show the picture at a path.
 */
package app.im.picture;

import app.core2.mvp.base.BasePresenter;

public interface PicturePresenter extends BasePresenter {


    void showPicture(String path);
}
