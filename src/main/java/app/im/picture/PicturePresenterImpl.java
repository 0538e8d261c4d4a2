/*
 * Presenter for the picture screen. The constructor registers it with the view, and destroy
 * disposes its subscription set before releasing the view.
 */
package app.im.picture;

import common.app.im.model.entity.ImPic;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import messager.app.im.model.ImDataRepository;

public class PicturePresenterImpl implements PicturePresenter {
    public PictureView view;
    public CompositeDisposable disposables;

    public PicturePresenterImpl(List<ImPic> pics, PictureView view) {
        this.view = view;
        view.setPresenter(this);
        ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void showPicture(String path) {

    }
}
