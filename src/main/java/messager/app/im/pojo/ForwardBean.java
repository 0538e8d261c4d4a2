/*
 * Holds one item to be forwarded as a Parcelable: an int kind code from ForwardData, plus either a
 * text string or a Share2Con payload, depending on which constructor built it. Parceling writes
 * the kind, then the string, then the Share2Con. Both the Parcel constructor and readFromParcel
 * read them back in that same order, so adding a field means changing all three together.
 */
package messager.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import common.app.im.pojo.Share2Con;

/**
 * Describe: 单个待转发数据
 */
public class ForwardBean implements Parcelable {

    /**
     * 转发的数据类型 {@link ForwardData}
     */
    public int mType;
    /**
     * 文字消息
     */
    public String mData;
    /**
     * 位置消息 or 别人的转发消息
     */
    public Share2Con mCon;

    public ForwardBean() {

    }

    public ForwardBean(int type, String data) {
        this.mType = type;
        this.mData = data;
    }

    /**
     * Leaves mData null, whereas the text constructor leaves mCon null.
     */
    public ForwardBean(int type, Share2Con con) {
        this.mType = type;
        this.mCon = con;
    }

    public Share2Con getmCon() {
        return mCon;
    }

    public String getmData() {
        return mData;
    }

    public int getmType() {
        return mType;
    }

    public void setmCon(Share2Con mCon) {
        this.mCon = mCon;
    }

    public void setmData(String mData) {
        this.mData = mData;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    /**
     * Used by CREATOR; a field left unset by the two-argument constructors is written as null and
     * comes back as null.
     */
    public ForwardBean(Parcel in) {
        this.mType = in.readInt();
        this.mData = in.readString();
        this.mCon = in.readParcelable(Share2Con.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mType);
        dest.writeString(this.mData);
        dest.writeParcelable(this.mCon, flags);
    }

    public void readFromParcel(Parcel source) {
        this.mType = source.readInt();
        this.mData = source.readString();
        this.mCon = source.readParcelable(Share2Con.class.getClassLoader());
    }

    public static final Creator<ForwardBean> CREATOR = new Creator<ForwardBean>() {
        @Override
        public ForwardBean createFromParcel(Parcel source) {
            return new ForwardBean(source);
        }

        @Override
        public ForwardBean[] newArray(int size) {
            return new ForwardBean[size];
        }
    };
}
