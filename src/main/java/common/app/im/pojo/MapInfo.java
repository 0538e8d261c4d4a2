/*
 * Passes a map position and address text through a Parcel. LatLng is written as two doubles, so a
 * leading int flag records whether a position is present.
 */
package common.app.im.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * 地图页的参数：位置和地址文字；mLatLng 为 null 时地图页进入选点模式。
 */
public class MapInfo implements Parcelable {
    public LatLng mLatLng;
    public String address;

    public MapInfo() {
    }

    public MapInfo(LatLng latLng, String address) {
        this.mLatLng = latLng;
        this.address = address;
    }

    protected MapInfo(Parcel in) {
        // Flag 1 means two doubles follow, latitude then longitude; flag 0 leaves mLatLng null.
        if (in.readInt() == 1) {
            // Java evaluates arguments left to right, so the first readDouble becomes latitude,
            // matching the write order.
            mLatLng = new LatLng(in.readDouble(), in.readDouble());
        }
        address = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mLatLng == null ? 0 : 1);
        if (mLatLng != null) {
            dest.writeDouble(mLatLng.latitude);
            dest.writeDouble(mLatLng.longitude);
        }
        dest.writeString(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MapInfo> CREATOR = new Creator<MapInfo>() {
        @Override
        public MapInfo createFromParcel(Parcel in) {
            return new MapInfo(in);
        }

        @Override
        public MapInfo[] newArray(int size) {
            return new MapInfo[size];
        }
    };
}
