/*
 * Holds one transfer record read by Gson from server JSON: status, nickname, receiver and sender
 * ids, amount, and two long timestamps.
 */
package messager.app.im.pojo.redpacket;

import com.google.gson.annotations.SerializedName;

public class TransferInfo {

    @SerializedName(alternate = {"status"}, value = "mPacketStaus")
    public int mPacketStaus;

    @SerializedName(alternate = {"nickname"}, value = "mNickname")
    public String mNickname;

    @SerializedName(alternate = {"target_id"}, value = "mReceiveID")
    public String mReceiveID;

    /**
     * Gson writes this field out under "mBlessing" and reads it from either "mBlessing" or
     * "money", so a value re-serialized by Gson still lands here.
     */
    @SerializedName(alternate = {"money"}, value = "mBlessing")
    public float mBalance;

    @SerializedName(alternate = {"send_uid"}, value = "mSendID")
    public String mSendID;

    /**
     * Held as a long so large numeric "w_time" values fit without truncation.
     */
    @SerializedName(alternate = {"w_time"}, value = "mBeginTime")
    public long mBeginTime;

    @SerializedName(alternate = {"u_time"}, value = "mEndTime")
    public long mEndTime;

    @Override
    public String toString() {
        return "TransferInfo{" +
                "mPacketStaus=" + mPacketStaus +
                ", mNickname='" + mNickname + '\'' +
                ", mReceiveID='" + mReceiveID + '\'' +
                ", mBalance=" + mBalance +
                ", mSendID='" + mSendID + '\'' +
                ", mBeginTime=" + mBeginTime +
                ", mEndTime=" + mEndTime +
                '}';
    }
}
