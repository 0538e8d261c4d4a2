/*
 * View contract: onSpeakTextSuccess is called after a true result from the speak-set request.
 */
package app.speak;

import app.core2.mvp.base.BaseView;

public interface SpeakView extends BaseView<SpeakPresenter> {

    void onSpeakTextSuccess();

}
