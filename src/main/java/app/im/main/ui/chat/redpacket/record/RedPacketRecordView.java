/*
 * Screen for red packet records; each call passes the full list loaded so far, earlier pages
 * first.
 */
package app.im.main.ui.chat.redpacket.record;

import app.core2.mvp.base.BaseView;

import messager.app.im.pojo.redpacket.RedPactetRList;
import messager.app.im.pojo.redpacket.RedPactetSList;

public interface RedPacketRecordView extends BaseView<RedPacketRecordPresenter> {
    void showReceiveRecords(RedPactetRList list);

    void showSendRecords(RedPactetSList list);
}
