package app.redpacket.detail;

import app.core2.mvp.base.BaseView;

public interface RedPacketDetailView extends BaseView {
    /**
     * Asks for the details of one red packet by its id.
     */
    void loadRedPacketInfo(String packetId);
}
