/*
 * View contract that displays the result returned after a red packet is sent to one friend.
 */
package app.redpacket.group;

import app.core2.mvp.base.BaseView;

import messager.app.im.pojo.redpacket.RedPaketSBack;

public interface SingleRedPacketView extends BaseView<SingleRedPacketPresenter> {
    void showRedPacketResult(RedPaketSBack redPaketSBack);
}
