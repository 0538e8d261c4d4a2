/*
 * Sends text, an image path or a share card to one target, in a given chat type.
 */
package app.im.forward;

import app.core2.mvp.base.BasePresenter;

import common.app.im.pojo.Share2Con;

public interface ForwardPresenter extends BasePresenter
{
    void sendText(int chatType, String targetId, String text);

    void sendImage(int chatType, String targetId, String imagePath);

    void sendShare(int chatType, String targetId, Share2Con share);
}
