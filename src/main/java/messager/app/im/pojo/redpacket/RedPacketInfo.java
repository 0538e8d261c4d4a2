/*
 * Carries one red packet's details, including the users who drew from it, in a form Gson can fill
 * from server JSON and Android can pass between components as a Parcelable. Gson accepts either
 * the server key, such as "money_rec", or the m-prefixed name for each field. A Parcel holds no
 * field names, so writeToParcel and the Parcel constructor must handle the same fields in the same
 * order with the same types. The nested DrawUser list is written and rebuilt through DrawUser's
 * own CREATOR.
 */
package messager.app.im.pojo.redpacket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedPacketInfo implements Parcelable {
    @SerializedName(value = "mPacketStaus", alternate = "status")
    public int    mPacketStaus;
    @SerializedName(value = "mUid", alternate = "uid")
    public String mUid;
    @SerializedName(value = "mIco", alternate = "avatar")
    public String                   mIco;
    @SerializedName(value = "mNickname", alternate = "nickname")
    public String                   mNickname;
    @SerializedName(value = "mReceived", alternate = "is_received")
    public int                      mReceived;
    @SerializedName(value = "mBlessing", alternate = "remark")
    public String                   mBlessing;//祝福语
    @SerializedName(value = "mPacketType", alternate = "type")
    public int                      mPacketType;
    @SerializedName(value = "mCountRec", alternate = "count_rec")
    public int                      mCountRec;//领取了几个
    @SerializedName(value = "mAmount", alternate = "count")
    public int                      mAmount;
    @SerializedName(value = "mAmountBalancce", alternate = "money")
    public float                    mAmountBalancce;// 红包金额
    @SerializedName(value = "mBalanceRec", alternate = "money_rec")
    public float                    mBalanceRec;//领取的金额
    @SerializedName(value = "mIsRec", alternate = "is_can_rec")
    public int                      mIsRec;// 是否能领取
    @SerializedName(value = "mIsGroup", alternate = "target")
    public int                      mIsGroup;//用来判断是否是属于群红包还是单红包
    @SerializedName(value = "mGain", alternate = "money_me")
    public float                    mGain;//收益
    @SerializedName(value = "mDrawUsers", alternate = "list")
    public List<DrawUser>           mDrawUsers;

    /**
     * Android rebuilds instances from a Parcel through this field, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<RedPacketInfo> CREATOR = new Creator<RedPacketInfo>() {
        @Override
        public RedPacketInfo createFromParcel(Parcel source) {
            return new RedPacketInfo(source);
        }

        @Override
        public RedPacketInfo[] newArray(int size) {
            return new RedPacketInfo[size];
        }
    };

    /**
     * Declaring the Parcel constructor removes the implicit no-argument one, so this keeps empty
     * construction available to callers that set the public fields directly.
     */
    public RedPacketInfo() {
    }

    /**
     * mDrawUsers prints through List.toString, and DrawUser does not override toString, so each
     * drawer shows as a class name and hash rather than its fields.
     */
    @Override
    public String toString() {
        return "RedPacketInfo{" +
                "mPacketStaus=" + mPacketStaus +
                ", mUid='" + mUid + '\'' +
                ", mIco='" + mIco + '\'' +
                ", mNickname='" + mNickname + '\'' +
                ", mReceived=" + mReceived +
                ", mBlessing='" + mBlessing + '\'' +
                ", mPacketType=" + mPacketType +
                ", mCountRec=" + mCountRec +
                ", mAmount=" + mAmount +
                ", mAmountBalancce=" + mAmountBalancce +
                ", mBalanceRec=" + mBalanceRec +
                ", mIsRec=" + mIsRec +
                ", mIsGroup=" + mIsGroup +
                ", mGain=" + mGain +
                ", mDrawUsers=" + mDrawUsers +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding, removing or reordering a field here needs the same change in the Parcel
        // constructor, or every later read picks up the wrong value; swapping mUid and mIco here,
        // for example, would swap them on the receiving side.
        dest.writeInt(this.mPacketStaus);
        dest.writeString(this.mUid);
        dest.writeString(this.mIco);
        dest.writeString(this.mNickname);
        dest.writeInt(this.mReceived);
        dest.writeString(this.mBlessing);
        dest.writeInt(this.mPacketType);
        dest.writeInt(this.mCountRec);
        dest.writeInt(this.mAmount);
        dest.writeFloat(this.mAmountBalancce);
        dest.writeFloat(this.mBalanceRec);
        dest.writeInt(this.mIsRec);
        dest.writeInt(this.mIsGroup);
        dest.writeFloat(this.mGain);
        // A null list is written as a length of -1, which createTypedArrayList turns back into
        // null rather than into an empty list.
        dest.writeTypedList(this.mDrawUsers);
    }

    public RedPacketInfo(Parcel in) {
        this.mPacketStaus = in.readInt();
        this.mUid = in.readString();
        this.mIco = in.readString();
        this.mNickname = in.readString();
        this.mReceived = in.readInt();
        this.mBlessing = in.readString();
        this.mPacketType = in.readInt();
        this.mCountRec = in.readInt();
        this.mAmount = in.readInt();
        this.mAmountBalancce = in.readFloat();
        this.mBalanceRec = in.readFloat();
        this.mIsRec = in.readInt();
        this.mIsGroup = in.readInt();
        this.mGain = in.readFloat();
        // Rebuilds each element with DrawUser.CREATOR, and must remain the last read to match the
        // typed list written last.
        this.mDrawUsers = in.createTypedArrayList(DrawUser.CREATOR);
    }

    /**
     * One entry in the list of users who drew from the packet: avatar, nickname and that user's
     * amount, parcelled as two strings followed by a float.
     */
    public static class DrawUser implements Parcelable {
        @SerializedName(value = "mIco", alternate = "avatar")
        public String mIco;
        @SerializedName(value = "mNickname", alternate = "nickname")
        public String mNickname;
        @SerializedName(value = "mBalance", alternate = "money")
        public float  mBalance;

        public DrawUser() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mIco);
            dest.writeString(this.mNickname);
            dest.writeFloat(this.mBalance);
        }

        /**
         * Reads in the order DrawUser.writeToParcel writes: mIco, mNickname, then mBalance.
         */
        public DrawUser(Parcel in) {
            this.mIco = in.readString();
            this.mNickname = in.readString();
            this.mBalance = in.readFloat();
        }

        public static final Creator<DrawUser> CREATOR = new Creator<DrawUser>() {
            @Override
            public DrawUser createFromParcel(Parcel source) {
                return new DrawUser(source);
            }

            @Override
            public DrawUser[] newArray(int size) {
                return new DrawUser[size];
            }
        };
    }
}
