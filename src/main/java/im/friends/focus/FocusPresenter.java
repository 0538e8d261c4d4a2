package im.friends.focus;

import app.core2.mvp.base.BasePresenter;

public interface FocusPresenter extends BasePresenter<FocusView> {

    /**
     * Called after the friends list has been replaced by a sorted copy.
     */
    void onDataChanged();
}
