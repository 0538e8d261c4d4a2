/*
 * Holder for one navigation entry, read through getters; link_in is the only field with a setter,
 * so callers can change where the entry leads.
 */
package common.app.base.fragment.mall.model;

/**
 * 导航菜单的一项（首页菜单、线下行业）：名称、图标，link_in 说明点击后打开哪个页面。
 */
public class NavBean {
    public String id;
    public String name;
    public String image;
    public String link_in;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLink_in() {
        return link_in;
    }

    public void setLink_in(String link_in) {
        this.link_in = link_in;
    }
}
