/*
 * Wraps a list of ForwardBean items so they can be passed between Android components, and defines
 * the kind codes stored in ForwardBean.mType. The list is parceled as a typed list and rebuilt
 * through ForwardBean.CREATOR.
 */
package messager.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ForwardData implements Parcelable {
    /**
     * 单张图片
     */
    public final static int CON_IMG = (1 << 12) + 1;
    /**
     * 文字
     */
    public final static int CON_TEXT = (1 << 12) + 2;
    /**
     * 其他人的转发消息
     */
    public final static int CON_SHARE = (1 << 12) + 3;
    /**
     * 带有截屏
     */
    public final static int CON_MORE = (1 << 12) + 4;

    public ArrayList<ForwardBean> mData;

    public ForwardData() {

    }

    /**
     * Creates an empty list on first access when none was set, so callers can add items directly;
     * after that the same list instance is returned.
     */
    public ArrayList<ForwardBean> getData() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return mData;
    }

    /**
     * Returns this so calls can be chained; passing null clears the list until getData runs again.
     */
    public ForwardData setData(ArrayList<ForwardBean> data) {
        mData = data;
        return this;
    }

    public ForwardData(Parcel in) {
        this.mData = in.createTypedArrayList(ForwardBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.mData);
    }

    public void readFromParcel(Parcel source) {
        this.mData = source.createTypedArrayList(ForwardBean.CREATOR);
    }

    public static final Creator<ForwardData> CREATOR = new Creator<ForwardData>() {
        @Override
        public ForwardData createFromParcel(Parcel source) {
            return new ForwardData(source);
        }

        @Override
        public ForwardData[] newArray(int size) {
            return new ForwardData[size];
        }
    };
}
