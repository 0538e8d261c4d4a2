/*
 * The two constructors fill different fields. One sets only code. The other sets only data and
 * action, leaving code at 0 and the other two null.
 */
package app.core.event.bean;

import android.os.Parcelable;

/**
 * 连接结果事件。code 是聊天连接状态，0 表示正常；
 * 网络变化时带上广播里的网络信息 data 和广播的 action。
 */
public class ResultEvent {

    public int code;
    public Parcelable data;
    public String action;

    public ResultEvent(int code) {
        this.code = code;
    }

    public ResultEvent(Parcelable data, String action) {
        this.data = data;
        this.action = action;
    }

    public int getCode() {
        return code;
    }
}
