/*
 * View contract that receives red packet details from its presenter for display.
 */
package app.redpacket.detail;

import app.core2.mvp.base.BaseView;

import messager.app.im.pojo.redpacket.RedPacketInfo;

public interface RedPacketInfoView extends BaseView<RedPacketDetailPresenter> {
    void showRedPacketInfo(RedPacketInfo redPacketInfo);
}
