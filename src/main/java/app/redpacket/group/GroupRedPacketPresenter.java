/*
 * Operations a group red packet screen asks of its presenter: two send calls that differ in their
 * amount parameter, a group lookup by number, and two read-packet calls keyed by packet id and
 * group number.
 */
package app.redpacket.group;

import app.core2.mvp.base.BasePresenter;

public interface GroupRedPacketPresenter extends BasePresenter {
    void sendGroupRedPacket(String groupNumber, String remark, float money, String grabSum);

    void sendRandomGroupRedPacket(String groupNumber, String remark, float totalMoney, String sum);

    void loadGroupInfo(String groupNumber);

    void sendReadPacket(String redPacketId, String groupNumber, String commandType);

    void sendReadPacketAgain(String redPacketId, String groupNumber, String commandType);
}
