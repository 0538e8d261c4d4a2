/*
 * Parcelable argument object for opening the search screen. It carries three public fields through
 * an Intent or Bundle.
 */
package messager.app.im.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打开搜索页的参数：source 为从哪一页进入（0 会话，1 通讯录，2、3、4 其他列表），offsetY 为搜索栏在屏幕上的位置（做进出动画用），
 * type 为搜索什么（PARAM_SEARCH_CONTACT 联系人、PARAM_SEARCH_GROUP 群、PARAM_SEARCH_ONLINE 网上找人找群、PARAM_SEARCH_CHAT_MESSAGE 聊天记录）。
 */
public class Search implements Parcelable {
    public int source;
    public int offsetY;
    /**
     * This default applies unless the caller sets type. The one-argument constructor also leaves
     * offsetY at 0.
     */
    public String type = "PARAM_SEARCH_CONTACT";

    public Search(int source) {
        this.source = source;
    }

    public Search(int source, int offsetY) {
        this.source = source;
        this.offsetY = offsetY;
    }

    /**
     * Reads source, offsetY and type in the order writeToParcel writes them. Changing one side
     * without the other corrupts the values.
     */
    protected Search(Parcel in) {
        source = in.readInt();
        offsetY = in.readInt();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(source);
        dest.writeInt(offsetY);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. Android uses it to rebuild single instances and arrays.
     */
    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel in) {
            return new Search(in);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };

    @Override
    public String toString() {
        return "Search{source=" + source + ", offsetY=" + offsetY + ", type=" + type + "}";
    }
}
