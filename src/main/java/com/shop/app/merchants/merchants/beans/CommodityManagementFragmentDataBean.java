/*
 * Holds one product record as plain string fields plus a local selection flag, with getters and
 * setters for them. All values, including prices, counts and times, are kept as text, so a caller
 * must parse them before doing arithmetic or comparisons. The only getter with logic is getImage,
 * which falls back to the thumbnail. Serializable lets an instance travel in an Intent extra or
 * Bundle, and every field is a String or boolean, so nothing extra is needed for that.
 */
package com.shop.app.merchants.merchants.beans;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 商品管理数据实体类
 */

public class CommodityManagementFragmentDataBean implements Serializable {
    /**
     * Fields are public as well as exposed through accessors, so code may read or write them
     * directly and bypass getImage's fallback.
     */
    public String delivery_price;
    public String pv;
    public String spec_names;
    public String share_num;
    public String product_id;
    public String is_del;
    public String keywords;
    public String sell_type;
    public String source;
    /**
     * is_show, like is_del and is_cod, is text rather than a boolean, so callers compare it as a
     * string.
     */
    public String is_show;
    /**
     * stock_num and sell_num are strings; an empty or non-numeric value makes Integer.parseInt
     * throw NumberFormatException.
     */
    public String stock_num;
    public String is_cod;
    public String market_price;
    public String benefit_tax;
    public String reward_score;
    public String sell_num;
    public String user_id;
    public String recommend_type;
    public String image_thumb;
    public String logistics_type;
    public String c_desc;
    public String status;
    public String fav_num;
    public String product_ext_id;
    public String source_supply;
    /**
     * spec_names and spec_values are separate strings; no pairing between them is enforced here.
     */
    public String spec_values;
    /**
     * sell_price, market_price and supply_price are independent strings; nothing here relates or
     * validates them.
     */
    public String sell_price;
    /**
     * c_time, u_time and w_time are stored as received, with no parsing or format check.
     */
    public String c_time;
    public String u_time;
    public String w_time;
    public String coupon;
    public String category_id;
    public String product_name;
    public String eva_num;
    public String reward_coupon;
    public String category_supply_id;
    public String look_num;
    public String brand_id;
    public String username;
    public String freight_id;
    public String product_weight;
    public String image;
    /**
     * image_list is a single String, not a List; if it holds several entries, splitting them is up
     * to the caller.
     */
    public String image_list;
    public String score;
    public String product_no;
    public String supply_price;

    /**
     * Starts false for every new instance and changes only through setSelect or direct assignment;
     * being non-transient, it is carried along when the object is serialized.
     */
    public boolean isSelect = false;

    /**
     * Getters other than getImage return the field as is, including null when the value was never
     * set.
     */
    public String getDelivery_price() {
        return delivery_price;
    }

    public String getPv() {
        return pv;
    }

    public String getSpec_names() {
        return spec_names;
    }

    public String getShare_num() {
        return share_num;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getIs_del() {
        return is_del;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getSell_type() {
        return sell_type;
    }

    public String getSource() {
        return source;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getStock_num() {
        return stock_num;
    }

    public String getIs_cod() {
        return is_cod;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getBenefit_tax() {
        return benefit_tax;
    }

    public String getReward_score() {
        return reward_score;
    }

    public String getSell_num() {
        return sell_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRecommend_type() {
        return recommend_type;
    }

    public String getImage_thumb() {
        return image_thumb;
    }

    public String getLogistics_type() {
        return logistics_type;
    }

    public String getC_desc() {
        return c_desc;
    }

    public String getStatus() {
        return status;
    }

    public String getFav_num() {
        return fav_num;
    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public String getSource_supply() {
        return source_supply;
    }

    public String getSpec_values() {
        return spec_values;
    }

    public String getSell_price() {
        return sell_price;
    }

    public String getC_time() {
        return c_time;
    }

    public String getU_time() {
        return u_time;
    }

    public String getW_time() {
        return w_time;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getEva_num() {
        return eva_num;
    }

    public String getReward_coupon() {
        return reward_coupon;
    }

    public String getCategory_supply_id() {
        return category_supply_id;
    }

    public String getLook_num() {
        return look_num;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getUsername() {
        return username;
    }

    public String getFreight_id() {
        return freight_id;
    }

    public String getProduct_weight() {
        return product_weight;
    }

    /**
     * When image is null or empty, the thumbnail is copied into the field and returned, so the
     * field keeps that fallback afterwards. Example: image "" and image_thumb "a.jpg" returns
     * "a.jpg", and image is now "a.jpg"; if both are empty, image_thumb's own value, which may be
     * null, is returned.
     */
    public String getImage() {
        if (TextUtils.isEmpty(image)) {
            image = image_thumb;
        }
        return image;
    }

    public String getImage_list() {
        return image_list;
    }

    public String getScore() {
        return score;
    }

    public String getProduct_no() {
        return product_no;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Setters only assign; none of them trims, validates or clears other fields.
     */
    public void setDelivery_price(String delivery_price) {
        this.delivery_price = delivery_price;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setSpec_names(String spec_names) {
        this.spec_names = spec_names;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSell_type(String sell_type) {
        this.sell_type = sell_type;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setStock_num(String stock_num) {
        this.stock_num = stock_num;
    }

    public void setIs_cod(String is_cod) {
        this.is_cod = is_cod;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setBenefit_tax(String benefit_tax) {
        this.benefit_tax = benefit_tax;
    }

    public void setReward_score(String reward_score) {
        this.reward_score = reward_score;
    }

    public void setSell_num(String sell_num) {
        this.sell_num = sell_num;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setRecommend_type(String recommend_type) {
        this.recommend_type = recommend_type;
    }

    /**
     * Changing image_thumb does not affect an image already filled in by getImage's fallback.
     */
    public void setImage_thumb(String image_thumb) {
        this.image_thumb = image_thumb;
    }

    public void setLogistics_type(String logistics_type) {
        this.logistics_type = logistics_type;
    }

    public void setC_desc(String c_desc) {
        this.c_desc = c_desc;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFav_num(String fav_num) {
        this.fav_num = fav_num;
    }

    public void setProduct_ext_id(String product_ext_id) {
        this.product_ext_id = product_ext_id;
    }

    public void setSource_supply(String source_supply) {
        this.source_supply = source_supply;
    }

    public void setSpec_values(String spec_values) {
        this.spec_values = spec_values;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setC_time(String c_time) {
        this.c_time = c_time;
    }

    public void setU_time(String u_time) {
        this.u_time = u_time;
    }

    public void setW_time(String w_time) {
        this.w_time = w_time;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setEva_num(String eva_num) {
        this.eva_num = eva_num;
    }

    public void setReward_coupon(String reward_coupon) {
        this.reward_coupon = reward_coupon;
    }

    public void setCategory_supply_id(String category_supply_id) {
        this.category_supply_id = category_supply_id;
    }

    public void setLook_num(String look_num) {
        this.look_num = look_num;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setFreight_id(String freight_id) {
        this.freight_id = freight_id;
    }

    public void setProduct_weight(String product_weight) {
        this.product_weight = product_weight;
    }

    /**
     * Setting an empty or null image lets getImage fall back to image_thumb again on its next
     * call.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_list(String image_list) {
        this.image_list = image_list;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    /**
     * The only mutator for the selection flag besides writing the public field.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
