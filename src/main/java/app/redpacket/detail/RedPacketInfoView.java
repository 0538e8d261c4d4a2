package app.redpacket.detail;

import app.core2.mvp.base.BasePresenter;

import messager.app.im.pojo.redpacket.RedPacketInfo;

public interface RedPacketInfoView extends BasePresenter<RedPacketDetailView> {
    /**
     * Receives the loaded red packet details for display.
     */
    void showRedPacketInfo(RedPacketInfo redPacketInfo);
}
