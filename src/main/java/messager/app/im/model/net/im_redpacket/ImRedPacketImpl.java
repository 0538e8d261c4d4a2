/*
 * Wraps each red-packet, transfer and signature request of the IRedPacket contract as one call to
 * RequstData.getResponseBody, giving an endpoint path, then a names array and a values array
 * matched by position, and the type the response body is decoded into. Every method builds its
 * request from its arguments alone; the class keeps no fields or shared state, so calls may come
 * in any order. The returned Observable carries the decoded result. The three send-packet methods
 * share the "user/redpacket/Send" path and differ only in the fixed target, type and count values
 * they put into the request.
 */
package messager.app.im.model.net.im_redpacket;

import common.app.im.model.base.RequstData;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.List;

import messager.app.im.model.entity.TencentSignBean;
import messager.app.im.model.net.ImNetContract;
import messager.app.im.pojo.redpacket.PacketLost;
import messager.app.im.pojo.redpacket.RedPacketInfo;
import messager.app.im.pojo.redpacket.RedPactetRList;
import messager.app.im.pojo.redpacket.RedPactetSList;
import messager.app.im.pojo.redpacket.RedPaketSBack;
import messager.app.im.pojo.redpacket.TransferInfo;

/**
 * IRedPacket是针对红包模块写的接口,ImRedPacketImpl是实现.
 */
public class ImRedPacketImpl implements ImNetContract.IRedPacket {

    /**
     * Sends the packet id under the key "id" to QuickReceive and decodes the reply as a Boolean.
     */
    @Override
    public Observable<Boolean> drawRedPacket( String redid) {
        return RequstData.getResponseBody("user/redpacket/QuickReceive",
                new String[]{
                        "id"
                },
                new String[]{
                        redid
                },
                Boolean.class);
    }

    /**
     * Differs from drawRedPacket only in the path, Receive instead of QuickReceive; the "id" key
     * and Boolean decoding are the same.
     */
    @Override
    public Observable<Boolean> drawSingleRedPacket( String redid) {
        return RequstData.getResponseBody("user/redpacket/Receive",
                new String[]{
                        "id"
                },
                new String[]{
                        redid
                },
                Boolean.class);
    }

    /**
     * Takes no parameters; the anonymous TypeToken subclass keeps the generic List<PacketLost>
     * type at runtime so Gson can decode each list element as a PacketLost.
     */
    @Override
    public Observable<List<PacketLost>> getLostList() {
        return RequstData.getResponseBody("user/redpacket/ConfirmList",
                new TypeToken<List<PacketLost>>() {
                });
    }

    /**
     * The timestanks argument goes out under the key "timestamp_year", and page is turned into
     * text, so page 3 is sent as "3"; the names and values arrays must stay the same length and in
     * the same order.
     */
    @Override
    public Observable<RedPactetRList> getReceiveRedPacketList( String timestanks,int page) {
        return RequstData.getResponseBody("user/redpacket/GetReceiveList",
                new String[]{
                        "timestamp_year",
                        "page"
                },
                new String[]{
                        timestanks,
                        String.valueOf(page)
                },
                RedPactetRList.class);
    }

    @Override
    public Observable<RedPacketInfo> getRedPacketInfo( String redid) {
        return RequstData.getResponseBody("user/redpacket/GetInfo",
                new String[]{
                        "id"
                },
                new String[]{
                        redid
                },
                RedPacketInfo.class);
    }

    /**
     * Mirrors getReceiveRedPacketList with the same two keys, but calls GetSendList and decodes
     * into RedPactetSList.
     */
    @Override
    public Observable<RedPactetSList> getSendRedPacketList( String timestanks,int page) {
        return RequstData.getResponseBody("user/redpacket/GetSendList",
                new String[]{
                        "timestamp_year",
                        "page"
                },
                new String[]{
                        timestanks,
                        String.valueOf(page)
                },
                RedPactetSList.class);
    }

    /**
     * Unlike the other methods here, this calls a "user/im" path, sending uuid under the key
     * "user_id" and decoding a TencentSignBean.
     */
    @Override
    public Observable<TencentSignBean> getTenVideoSign( String uuid) {//getTencentSign
        return RequstData.getResponseBody("user/im/getTencentSign",
                new String[]{
                        "user_id"
                },
                new String[]{
                        uuid
                },
                TencentSignBean.class);
    }

    /**
     * Sends transterID under the key "id" to GetInfoTransfer and decodes a TransferInfo.
     */
    @Override
    public Observable<TransferInfo> getTransferInfo( String transterID) {
        return RequstData.getResponseBody("user/redpacket/GetInfoTransfer",
                new String[]{
                        "id"
                },
                new String[]{
                        transterID
                },
                TransferInfo.class);
    }

    /**
     * Only the path and the result type are passed, so the request carries no parameters of its
     * own.
     */
    @Override
    public Observable<Boolean> letBalance2Wallet() {
        return RequstData.getResponseBody("user/redpacket/UpdateWallet",
                Boolean.class);
    }

    /**
     * Sends both ids to ConfirmReceive, rid under "rid" and uid under "uid".
     */
    @Override
    public Observable<Boolean> packet(String rid, String uid) {
        return RequstData.getResponseBody("user/redpacket/ConfirmReceive",
                new String[]{
                        "rid",
                        "uid"
                },
                new String[]{
                        rid,
                        uid
                },
                boolean.class
        );
    }

    /**
     * The redid argument is sent under the key "rid" here, not "id" as in drawRedPacket.
     */
    @Override
    public Observable<Boolean> receiveConfirm(String redid) {
        return RequstData.getResponseBody("user/redpacket/ConfirmSend",
                new String[]{
                        "rid"
                },
                new String[]{
                        redid
                },
                boolean.class
        );
    }

    /**
     * Sends target "2" and type "2"; the float amount is turned into text, so 12.5f goes out as
     * "12.5". redpackCount is already a String, so String.valueOf returns it unchanged, and a null
     * count is sent as the text "null".
     */
    @Override
    public Observable<RedPaketSBack> sendGroupRandomRedPacket( String targetId,
                                                               float total_money,
                                                               String title,
                                                               String redpackCount) {
        return RequstData.getResponseBody("user/redpacket/Send",
                new String[]{
                        "target",
                        "target_id",
                        "type",
                        "count",
                        "money",
                        "remark"
                },
                new String[]{
                        "2",
                        targetId,
                        "2",
                        String.valueOf(redpackCount),
                        String.valueOf(total_money),
                        title
                },
                RedPaketSBack.class);
    }

    /**
     * Builds the same request as sendGroupRandomRedPacket except that type is "1" instead of "2".
     */
    @Override
    public Observable<RedPaketSBack> sendGroupRedPacket( String targetId,
                                                         float total_money,
                                                         String title,
                                                         String redpackCount) {
        return RequstData.getResponseBody("user/redpacket/Send",
                new String[]{
                        "target",
                        "target_id",
                        "type",
                        "count",
                        "money",
                        "remark"
                },
                new String[]{
                        "2",
                        targetId,
                        "1",
                        String.valueOf(redpackCount),
                        String.valueOf(total_money),
                        title
                },
                RedPaketSBack.class);
    }

    /**
     * Sends target "1", type "1" and a count fixed at "1", so the caller gives no count.
     */
    @Override
    public Observable<RedPaketSBack> sendSingelRedPacket( String targetId,
                                                          float total_money,
                                                          String title) {
        return RequstData.getResponseBody("user/redpacket/Send",
                new String[]{
                        "target",
                        "target_id",
                        "type",
                        "count",
                        "money",
                        "remark"
                },
                new String[]{
                        "1",
                        targetId,
                        "1",
                        "1",
                        String.valueOf(total_money),
                        title
                },
                RedPaketSBack.class);
    }

    /**
     * Calls the Transfer path with only target_id, money and remark. The money is passed on as the
     * caller's String, so the caller decides its format.
     */
    @Override
    public Observable<RedPaketSBack> sendTransfer( String targetId,  String total_money,
                                                   String title) {
        return RequstData.getResponseBody("user/redpacket/Transfer",
                new String[]{
                        "target_id",
                        "money",
                        "remark",
                },
                new String[]{
                        targetId,
                        total_money,
                        title
                },
                RedPaketSBack.class);
    }

    /**
     * Sends the transfer id under "id" to TransferReturn.
     */
    @Override
    public Observable<Boolean> transferReject(String id) {
        return RequstData.getResponseBody("user/redpacket/TransferReturn",
                new String[]{
                        "id"
                },
                new String[]{
                        id
                },
                boolean.class
        );
    }

}
