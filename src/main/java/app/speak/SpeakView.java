package app.speak;

import app.core2.base.mvp.BaseView;

public interface SpeakView extends BaseView<SpeakPresenter> {

    /**
     * Called only when the repository reports true.
     */
    void onSpeakTextSuccess();

}
