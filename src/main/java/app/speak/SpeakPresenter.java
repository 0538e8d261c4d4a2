/*
 * Contract for setting a speak duration for a group member.
 */
package app.speak;

import app.core2.mvp.base.BasePresenter;

public interface SpeakPresenter extends BasePresenter {

    void speakText(String groupId, String memberAccount, String nickName, long seconds);

}
