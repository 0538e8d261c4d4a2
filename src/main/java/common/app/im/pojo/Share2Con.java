/*
 * Carries a shared-content card through a Parcel as seven strings. The Parcel constructor and
 * writeToParcel list the fields in the same order.
 */
package common.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享到会话的图文卡片：标题、摘要 mDigst、图标 mIocLink、链接 mLink、时间；data_table/data_id 指出分享的是哪条内容。
 * 以 JSON 放在消息的 MESSAGE_SHARE_DATA 中。
 */
public class Share2Con implements Parcelable {
    public String mTitle;
    public String mDigst;
    public String mIocLink;
    public String mLink;
    public String mTime;
    public String data_table;
    public String data_id;

    public Share2Con() {
    }

    /**
     * The order must stay mTitle, mDigst, mIocLink, mLink, mTime, data_table, data_id on both
     * sides; a null string is written and read back as null.
     */
    protected Share2Con(Parcel in) {
        mTitle = in.readString();
        mDigst = in.readString();
        mIocLink = in.readString();
        mLink = in.readString();
        mTime = in.readString();
        data_table = in.readString();
        data_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mDigst);
        dest.writeString(mIocLink);
        dest.writeString(mLink);
        dest.writeString(mTime);
        dest.writeString(data_table);
        dest.writeString(data_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Share2Con> CREATOR = new Creator<Share2Con>() {
        @Override
        public Share2Con createFromParcel(Parcel in) {
            return new Share2Con(in);
        }

        @Override
        public Share2Con[] newArray(int size) {
            return new Share2Con[size];
        }
    };
}
