package app.speak;

import app.core2.mvp.base.BasePresenter;

public interface SpeakView extends BasePresenter<SpeakPresenter> {

    /**
     * Called only when the repository reports true.
     */
    void onSpeakTextSuccess();

}
