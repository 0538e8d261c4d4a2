/*
 * Plain data holder for a merchant. The fields are public and the getters return them unchanged,
 * null when unset.
 */
package common.app.mall.bean;

/**
 * 收款商家：logo、店名、商家编号（用户名）。
 */
public class BusinessDetailBean {
    public String logo;
    public String name;
    public String username;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getUsername() {
        return username;
    }
}
