/*
 * Holds the entry record as public fields with accessors, plus a nested list of industries, each
 * with an id and a name. Several getters fill in defaults. getApprove_supply, getEnter_pay_number,
 * getLongitude, getLatitude and getImg_card write a fallback into the field when it is empty,
 * while getNickname returns username without storing it. The offline state is kept twice, as the
 * int is_offline and the boolean isOffline, and isOffline() recomputes the boolean from the int on
 * each call. The JSON key desc maps to remark through Gson's SerializedName.
 */
package com.shop.app.merchants.merchants.beans;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 *    入驻信息
 */

public class EnterInfoBean {
    public String nickname;
    public String logo;
    public String qrcode;
    public String shop_profit_bili;
    public String industry_id;
    public String address_detail;
    public String business_name;
    public String business_entity;
    public String business_entity_mobile;
    public String business_licence_no;
    public String email;
    /**
     * comment and approve_desc start as empty strings rather than null, so their getters return ""
     * until something else is stored.
     */
    public String comment="";
    public String is_enter_pay;
    public String enter_pay_number;
    public String card_no;
    public String sname;
    public String mobile;
    public String tel;
    public String longitude;
    public String latitude;
    public String username;
    public String approve_supply;
    public String truename;
    public String disabled;
    public String offline_approve_supply;
    public String business_licence_img;
    public String province;
    public String city;
    public String county;
    public String town;
    public String img_license;
    /**
     * May be null or empty; getImg_card pads it to four blank entries in those cases.
     */
    public List<String> img_card;
    public String banner_wap;
    public String approve_desc="";
    public String fuzeren_mobile;
    public String fuzeren_name;
    public String province_code;
    public String city_code;
    public String county_code;
    public String town_code;
    public String detail;
    public List<IndustryDataBean> industry;
    /**
     * is_offline is the stored flag; only the value 1 counts as offline in isOffline().
     */
    public int is_offline;
    /**
     * Gson fills this field from the JSON key "desc" and writes it back under that key.
     */
    @SerializedName("desc")
    public String remark;
    /**
     * Derived copy of is_offline; isOffline() overwrites it, so a value stored with setOffline
     * lasts only until the next isOffline() call.
     */
    public boolean isOffline;

    public String getApprove_desc() {
        return approve_desc;
    }

    public void setApprove_desc(String approve_desc) {
        this.approve_desc = approve_desc;
    }

    /**
     * When approve_supply is null or empty, offline_approve_supply is copied into it and returned;
     * after that the field keeps the copied value even if offline_approve_supply later changes.
     */
    public String getApprove_supply() {
        if(TextUtils.isEmpty(approve_supply)){
            approve_supply = offline_approve_supply;
        }
        return approve_supply;
    }

    public void setApprove_supply(String approve_supply) {
        this.approve_supply = approve_supply;
    }

    /**
     * Falls back to username when nickname is null or empty, without storing it, so nickname stays
     * empty; the result is null if both are unset.
     */
    public String getNickname() {
        if(TextUtils.isEmpty(nickname)){
            return getUsername();
        }else{
            return nickname;

        }
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getShop_profit_bili() {
        return shop_profit_bili;
    }

    public void setShop_profit_bili(String shop_profit_bili) {
        this.shop_profit_bili = shop_profit_bili;
    }

    public String getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(String industry_id) {
        this.industry_id = industry_id;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public void setBusiness_name(String business_name) {
        this.business_name = business_name;
    }

    public String getBusiness_entity() {
        return business_entity;
    }

    public void setBusiness_entity(String business_entity) {
        this.business_entity = business_entity;
    }

    public String getBusiness_entity_mobile() {
        return business_entity_mobile;
    }

    public void setBusiness_entity_mobile(String business_entity_mobile) {
        this.business_entity_mobile = business_entity_mobile;
    }

    public String getBusiness_licence_no() {
        return business_licence_no;
    }

    public void setBusiness_licence_no(String business_licence_no) {
        this.business_licence_no = business_licence_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getIs_enter_pay() {
        return is_enter_pay;
    }

    public void setIs_enter_pay(String is_enter_pay) {
        this.is_enter_pay = is_enter_pay;
    }

    /**
     * An empty or null value becomes "0" and is written into the field, so callers can parse the
     * result as a number without an empty check; any other text is returned unchanged.
     */
    public String getEnter_pay_number() {
        if(TextUtils.isEmpty(enter_pay_number)){
            enter_pay_number = "0";
        }
        return enter_pay_number;
    }

    public void setEnter_pay_number(String enter_pay_number) {
        this.enter_pay_number = enter_pay_number;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * An empty or null longitude is replaced by "0.00" and stored; a caller cannot tell that
     * default from a real coordinate of 0.00.
     */
    public String getLongitude() {
        if(TextUtils.isEmpty(longitude)){
            longitude = "0.00";
        }
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Same default as getLongitude: an empty latitude becomes "0.00" in the field.
     */
    public String getLatitude() {
        if(TextUtils.isEmpty(latitude)){
            latitude = "0.00";
        }
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getOffline_approve_supply() {
        return offline_approve_supply;
    }

    public void setOffline_approve_supply(String offline_approve_supply) {
        this.offline_approve_supply = offline_approve_supply;
    }

    public String getBusiness_licence_img() {
        return business_licence_img;
    }

    public void setBusiness_licence_img(String business_licence_img) {
        this.business_licence_img = business_licence_img;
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

    public String getImg_license() {
        return img_license;
    }

    public void setImg_license(String img_license) {
        this.img_license = img_license;
    }

    /**
     * A null list is replaced by a new ArrayList, and a null or empty list then gets four ""
     * entries, so size 0 becomes 4. A list with any entries, even one, is returned untouched. The
     * list returned is the field itself, so an empty list passed to setImg_card is filled in
     * place.
     */
    public List<String> getImg_card() {
        if(img_card == null || img_card.size() == 0){
            if(img_card == null){
                img_card = new ArrayList<>();
            }
            img_card.add("");
            img_card.add("");
            img_card.add("");
            img_card.add("");
        }
        return img_card;
    }

    public void setImg_card(List<String> img_card) {
        this.img_card = img_card;
    }

    public String getBanner_wap() {
        return banner_wap;
    }

    public void setBanner_wap(String banner_wap) {
        this.banner_wap = banner_wap;
    }

    public String getFuzeren_mobile() {
        return fuzeren_mobile;
    }

    public void setFuzeren_mobile(String fuzeren_mobile) {
        this.fuzeren_mobile = fuzeren_mobile;
    }

    public String getFuzeren_name() {
        return fuzeren_name;
    }

    public void setFuzeren_name(String fuzeren_name) {
        this.fuzeren_name = fuzeren_name;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Returned as stored, possibly null; unlike img_card, no empty default is supplied.
     */
    public List<IndustryDataBean> getIndustry() {
        return industry;
    }

    public void setIndustry(List<IndustryDataBean> industry) {
        this.industry = industry;
    }

    /**
     * Raw int flag; values other than 1, including 0 and 2, all read as not offline through
     * isOffline().
     */
    public int getIs_offline() {
        return is_offline;
    }


    public void setIs_offline(int is_offline) {
        this.is_offline = is_offline;
    }
    /**
     * Recomputes isOffline from is_offline on every call: is_offline 1 gives true, and 0 gives
     * false.
     */
    public boolean isOffline() {
        if(is_offline == 1){
            isOffline = true;
        }else{
            isOffline = false;
        }
        return isOffline;
    }

    /**
     * Changes only the boolean; is_offline keeps its value, and the next isOffline() call resets
     * the boolean from it. Example: with is_offline 1, calling setOffline(false) and then
     * isOffline() returns true.
     */
    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 一个可选行业：id 和名称。
     */
    public static class IndustryDataBean {
        /**
         * Only getters are declared, so values reach iid and iname by direct field access, as
         * Gson's reflective field binding does.
         */
        public String iid;
        public String iname;

        public String getIid() {
            return iid;
        }

        public String getIname() {
            return iname;
        }
    }
}
