/*
 * Holds the profile fields of one user as public fields with getters and no setters. Nothing here
 * validates values, so codes such as sex, approve_user and agent_type stay exactly as parsed. The
 * only derived value is isOfflineShop, computed from is_shop.
 */
package common.app.im.pojo;

/**
 * 用户信息（user/user/getUserInfo）。
 */
public class UserInfo {
    public String username; // 用户名（ID）
    public String nickname;
    public String logo; // 头像
    public String mobile;
    public int sex; // 0 男，1 女
    public String email;
    public String birthday;
    public String province;
    public String city;
    public String county;
    public String town;
    public String address;
    public String suoTruename; // 带括号的真实姓名
    /**
     * Four separate level ints are kept, and only rank has a matching name field.
     */
    public int rank; // 会员等级
    public String rank_name;
    public int lcrank;
    public int partrank;
    public int fxrank;
    public String is_shop; // online / offline，不是商家为空
    public int is_lh;
    /**
     * A String, so a check for the signed-in state compares against the text "1", not the number.
     */
    public String isSign; // 今天签到过为 1
    /**
     * These counts are strings and need parsing before any arithmetic.
     */
    public String fav_product_num;
    public String fav_supply_num;
    public String history_num;
    public String is_set_question;
    public String qrcode;
    public String quick_pay;
    public String web_address;
    public int approve_user; // 实名认证：-1 未提交，0 审核中，1 通过，2 驳回
    public int agent_type; // 代理商类型，0 不是代理商
    public String pay_password; // 已设置支付密码时不为空

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getTown() {
        return town;
    }

    public String getAddress() {
        return address;
    }

    public String getSuoTruename() {
        return suoTruename;
    }

    public int getRank() {
        return rank;
    }

    public String getRank_name() {
        return rank_name;
    }

    public int getLcrank() {
        return lcrank;
    }

    public int getPartrank() {
        return partrank;
    }

    public int getFxrank() {
        return fxrank;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public int getIs_lh() {
        return is_lh;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getFav_product_num() {
        return fav_product_num;
    }

    public String getFav_supply_num() {
        return fav_supply_num;
    }

    public String getHistory_num() {
        return history_num;
    }

    public String getIs_set_question() {
        return is_set_question;
    }

    public String getQrcode() {
        return qrcode;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public String getWeb_address() {
        return web_address;
    }

    public String getPay_password() {
        return pay_password;
    }

    public int getApprove_user() {
        return approve_user;
    }

    /**
     * 线下商家。
     */
    public boolean isOfflineShop() {
        // Case-insensitive, and the constant is on the left, so a null is_shop gives false;
        // "OFFLINE" counts, while "online" or empty does not.
        return "offline".equalsIgnoreCase(is_shop);
    }
}
