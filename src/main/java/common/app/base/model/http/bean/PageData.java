/*
 * Field names keep the server's key names so the JSON maps onto them directly; data holds one
 * page's items of element type T.
 */
package common.app.base.model.http.bean;

import java.util.List;

/**
 * 分页数据 {current_page, per_page, total, data:[...]}。
 */
public class PageData<T> {
    public int current_page;
    public int per_page;
    public int total;
    public List<T> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public List<T> getData() {
        return data;
    }
}
