/*
 * Presenter contract for sending a red packet to one friend and for sending its read-packet call.
 */
package app.redpacket.group;

import app.core2.mvp.base.BasePresenter;

public interface SingleRedPacketPresenter extends BasePresenter {
    void sendSingleRedPacket(String friendsId, String remark, float amount);

    void sendPrivateReadPacket(String redPacketId, String number, String token);
}
