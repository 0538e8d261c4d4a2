package app.redpacket.detail;

import app.core2.mvp.base.BasePresenter;

public interface RedPacketDetailPresenter extends BasePresenter {
    /**
     * Asks for the details of one red packet by its id.
     */
    void loadRedPacketInfo(String packetId);
}
