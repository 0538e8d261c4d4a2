/*
 * Stores a logged-in account as a greenDAO row with a getter and setter for each column. Besides
 * profile and address fields it keeps the login credential and a current flag. The class does not
 * make sure that only one row has current set, and it does not check the logged-in condition, so
 * callers keep both rules. toShortString and toString give log summaries that leave out the token.
 */
package common.app.lg4e.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录账号（greenDAO 实体，表 ACCOUNT）。登录成功后由服务器返回并保存，current 为 1 的一行是当前账号；
 * userName 与 accessToken（服务器发的登录凭证）都不为空才算已登录。innerAccount 是 IM 账号，也作 uid 发送。
 */
@Entity
public class Account {
    /**
     * Null until greenDAO inserts the row.
     */
    @Id(autoincrement = true)
    public Long id;
    /**
     * userName and innerAccount are separate values, and toShortString prints both.
     */
    public String userName;
    public String innerAccount;
    /**
     * Left out of both string methods, so printing an Account does not show it.
     */
    public String accessToken;
    public String account;
    public String nickName;
    public String ico;
    public String loginUser;
    public String email;
    public String gender;
    public String birthday;
    public String province;
    public String city;
    public String county;
    public String town;
    /**
     * The region codes are separate strings stored beside the names; this class does not keep the
     * two in step.
     */
    public String province_code;
    public String city_code;
    public String county_code;
    public String town_code;
    public String address;
    /**
     * A boxed Long, so an unknown creation time stays null instead of reading as 0.
     */
    public Long createTime;
    public String is_shop;
    public String qrcode;
    public String quick_pay;
    public String is_set_question;
    /**
     * An int flag rather than a boolean; a new object starts at 0, which is not current.
     */
    public int current;

    public Account() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInnerAccount() {
        return innerAccount;
    }

    public void setInnerAccount(String innerAccount) {
        this.innerAccount = innerAccount;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(String loginUser) {
        this.loginUser = loginUser;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getProvince_code() {
        return province_code;
    }

    public void setProvince_code(String province_code) {
        this.province_code = province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getCounty_code() {
        return county_code;
    }

    public void setCounty_code(String county_code) {
        this.county_code = county_code;
    }

    public String getTown_code() {
        return town_code;
    }

    public void setTown_code(String town_code) {
        this.town_code = town_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQuick_pay() {
        return quick_pay;
    }

    public void setQuick_pay(String quick_pay) {
        this.quick_pay = quick_pay;
    }

    public String getIs_set_question() {
        return is_set_question;
    }

    public void setIs_set_question(String is_set_question) {
        this.is_set_question = is_set_question;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String toShortString() {
        // Example: userName "u1" with innerAccount "100" gives "u1(100)"; a null part prints as
        // "null".
        return userName + "(" + innerAccount + ")";
    }

    @Override
    public String toString() {
        return "Account{id=" + id + ", userName=" + userName + ", innerAccount=" + innerAccount
                + ", account=" + account + ", nickName=" + nickName + ", current=" + current + "}";
    }
}
