package common.app.base.model;

/**
 * 交给 EventLiveData 的一条结果，按 tag 区分：status 为 1 时 data 有效，否则 info 是要提示的错误。
 */
public class EventData<T> {
    public String tag;
    public int status;
    public String info;
    public T data;

    public EventData(String tag, String info) {
        this.tag = tag;
        this.info = info;
    }

    public EventData(String tag, int status, T data) {
        this.tag = tag;
        this.status = status;
        this.data = data;
    }
}
