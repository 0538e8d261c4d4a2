/*
 * Starts drawing a red packet, on the group or single-chat path.
 */
package app.im.redpacket;

import app.core2.mvp.base.BasePresenter;

public interface RedPacketPresenter extends BasePresenter
{
    void drawRedPacket(String redPacketId, boolean isGroupPacket);
}
