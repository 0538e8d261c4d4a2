/*
 * Requests red packet records for an id, received or sent; passing the previously shown list asks
 * for its next page.
 */
package app.im.main.ui.chat.redpacket.record;

import app.core2.mvp.base.BasePresenter;

import messager.app.im.pojo.redpacket.RedPactetRList;
import messager.app.im.pojo.redpacket.RedPactetSList;

public interface RedPacketRecordPresenter extends BasePresenter {
    void loadReceiveRecords(RedPactetRList previous, long rid);

    void loadSendRecords(RedPactetSList previous, long rid);
}
