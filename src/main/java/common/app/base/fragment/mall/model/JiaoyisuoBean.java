package common.app.base.fragment.mall.model;

/**
 * 应用配置（SignSettingBean.exchanges）里的一个交易所：名称 name、地址 url、图标 logo。
 */
public class JiaoyisuoBean {
    public String name;
    public String url;
    public String logo;
}
