/*
 * View contract that displays a loaded group and the result returned after a group red packet is
 * sent.
 */
package app.redpacket.group;

import common.app.im.model.entity.ImGroup;

import app.core2.mvp.base.BaseView;

import messager.app.im.pojo.redpacket.RedPaketSBack;

public interface GroupRedPacketView extends BaseView<GroupRedPacketPresenter> {
    void showGroupInfo(ImGroup imGroup);

    void showRedPacketResult(RedPaketSBack result);
}
