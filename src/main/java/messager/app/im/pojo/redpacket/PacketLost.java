/*
 * Holds one red-packet record that Gson decodes from a JSON object. Each field is read either from
 * its snake_case key, such as "red_packet_id", or from its own m-prefixed name. Gson writes the
 * m-prefixed name back out, so a serialized copy can be read again.
 */
package messager.app.im.pojo.redpacket;

import com.google.gson.annotations.SerializedName;

public class PacketLost {

    @SerializedName(alternate = {"flag"}, value = "mMessgaeType")
    public int mMessgaeType;

    @SerializedName(alternate = {"from_nickname"}, value = "mFromNmae")
    public String mFromNmae;

    @SerializedName(alternate = {"red_packet_id"}, value = "mPayId")
    public int mPayId;

    @SerializedName(alternate = {"target_id"}, value = "mGroupId")
    public String mGroupId;

    @SerializedName(alternate = {"target"}, value = "mChatType")
    public int mChatType;

    @SerializedName(alternate = {"status"}, value = "mStatus")
    public int mStatus;

    @SerializedName(alternate = {"nickname"}, value = "mSendUserNmae")
    public String mSendUserNmae;

    @SerializedName(alternate = {"user_id"}, value = "mSendId")
    public String mSendId;

    @SerializedName(alternate = {"remark"}, value = "mRemarket")
    public String mRemarket;

    @SerializedName(alternate = {"type"}, value = "mPacketType")
    public int mPacketType;

    @SerializedName(alternate = {"is_transfer"}, value = "mIsTransfer")
    public int mIsTransfer;

    @SerializedName(alternate = {"logo"}, value = "mSendIco")
    public String mSendIco;

    @SerializedName(alternate = {"from_uid"}, value = "mFromUid")
    public String mFromUid;//发送者user_id

    /**
     * Read as a float, so a JSON "money" value of 12.5 keeps its fraction, and a missing key
     * leaves 0.0.
     */
    @SerializedName(alternate = {"money"}, value = "mBalance")
    public float mBalance;

}
