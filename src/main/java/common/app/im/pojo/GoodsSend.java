/*
 * Moves a goods card between Android components as a Parcelable. The Parcel constructor reads the
 * six strings in exactly the order writeToParcel writes them.
 */
package common.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 在聊天里发送的商品卡片：整份以 JSON 放在消息的 MESSAGE_SHARE_DATA 中；account、nickName 为商品所属的人。
 */
public class GoodsSend implements Parcelable {
    public String account;
    public String nickName;
    public String goodId;
    public String goodICo;
    public String goodTitle;
    public String goodPrice;

    public GoodsSend() {
    }

    /**
     * The read order must match writeToParcel field for field; reordering either side shifts every
     * later value into the wrong field.
     */
    protected GoodsSend(Parcel in) {
        account = in.readString();
        nickName = in.readString();
        goodId = in.readString();
        goodICo = in.readString();
        goodTitle = in.readString();
        goodPrice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account);
        dest.writeString(nickName);
        dest.writeString(goodId);
        dest.writeString(goodICo);
        dest.writeString(goodTitle);
        dest.writeString(goodPrice);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild single objects and arrays from a
     * Parcel.
     */
    public static final Creator<GoodsSend> CREATOR = new Creator<GoodsSend>() {
        @Override
        public GoodsSend createFromParcel(Parcel in) {
            return new GoodsSend(in);
        }

        @Override
        public GoodsSend[] newArray(int size) {
            return new GoodsSend[size];
        }
    };

    @Override
    public String toString() {
        // Prints only the goods fields and leaves out account, nickName and the icon.
        return "GoodsSend{goodId=" + goodId + ", goodTitle=" + goodTitle + ", goodPrice=" + goodPrice + "}";
    }
}
