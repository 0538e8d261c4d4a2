package im.friends.focus;

import core.lib.ui.base.BasePresenter;

public interface FocusPresenter extends BasePresenter<FocusView> {

    /**
     * Called after the friends list has been replaced by a sorted copy.
     */
    void onDataChanged();
}
