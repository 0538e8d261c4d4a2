/*
 * Declares the group-creation presenter's operations: sharing content, creating a group, and
 * sending text or an image to an account.
 */
package im.group.create;

import app.core2.mvp.base.BasePresenter;

import common.app.im.pojo.Share2Con;

public interface GroupCreatePresenter extends BasePresenter {
    void share(String toAccount, Share2Con share2Con);
    void createGroup(String name, String auth, String content, String avatar);
    void sendText(String account, String text);
    void sendImage(String account, String image);

}
