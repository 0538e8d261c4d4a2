/*
 * Holds a list of notices, each with an id and a title. data stays null until assigned, and only
 * the title has a getter.
 */
package common.app.base.fragment.mall.model;

import java.util.List;

/**
 * 商城公告列表。
 */
public class NoticeBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String id;
        public String title;

        public String getTitle() {
            return title;
        }
    }
}
