/*
 * Describes a shop product as decoded from JSON, with prices, points, ratios and ids kept as
 * strings and counts as longs. Most getters return their field unchanged. getProduct_id and
 * getMarket_price rewrite their fields in place, so what toString prints depends on whether they
 * have run. getSymbol_price and getLook_num format a value without storing it. toString covers the
 * fields up to supply_tel and leaves out chooseNum and the fields declared after it.
 */
package common.app.base.fragment.mall.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ProductEntity {
    /**
     * Read it through getProduct_id, which removes a trailing ".0" from this field.
     */
    public String product_id;
    public String product_ext_id;
    public String product_name;
    public String image;
    public String image_thumb;
    /**
     * These counts are longs, so JSON numbers fill them directly. getLook_num returns its count as
     * text, while getSell_num returns the long itself.
     */
    public long look_num;
    public long sell_num;
    public String product_no;
    public String product_weight;
    public String spec_name;
    public String spec_value;
    /**
     * Gson reads and writes this field under the JSON key "stock", not under its Java name.
     */
    @SerializedName("stock")
    public String stock_virtual;//虚拟库存
    /**
     * The price fields stay as the strings the JSON held, so decimal places and format are
     * whatever was sent. Only market_price gets a default, and only through its getter.
     */
    public String sell_price;
    public String market_price;
    public String supply_price;
    public String pv;
    public String score;
    public String coupon;
    public String active;
    public String user_id;
    public String username;
    /**
     * Gson leaves int and long fields at 0 when their keys are absent, because the implicit
     * constructor keeps Java defaults.
     */
    public int sell_type;
    public String reward_coupon;
    public String reward_score;
    public long category_id;
    public String symbol_price;
    public int recommend_type;
    public String supply_user_id;

    public String supply_name;
    public String supply_tel;

    /**
     * Neither toString nor any getter other than its own reads this value, and the fields declared
     * after it are also absent from toString.
     */
    public int chooseNum;//APP选择购买的key
    public String use_green_radio;
    public String use_lscore_radio;

    public String hy_xfmoney;
    public String bili;

    public String getActive() {
        return active;
    }

    public String getBili() {
        return bili;
    }

    public long getCategory_id() {
        return category_id;
    }

    public int getChooseNum() {
        return chooseNum;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getHy_xfmoney() {
        return hy_xfmoney;
    }

    public String getImage() {
        return image;
    }

    public String getImage_thumb() {
        return image_thumb;
    }

    public String getLook_num() {
        // Concatenating with "" turns the long into decimal text, so 42 gives "42".
        return look_num + "";
    }

    public String getMarket_price() {
        // TextUtils.isEmpty is true for both null and "", so either becomes "0". Because the field
        // itself is overwritten, later direct reads and toString also show "0", but only after
        // this getter has run once.
        if (TextUtils.isEmpty(market_price)) {
            market_price = "0";
        }
        return market_price;
    }

    public String getProduct_ext_id() {
        return product_ext_id;
    }

    public String getProduct_id() {
        // Removes a two-character ".0" tail and stores the result, so the change persists. For
        // example, "123.0" becomes "123", while "123.5" and "123.00" stay as they are, since their
        // last two characters differ.
        if (product_id != null && product_id.endsWith(".0")) {
            product_id = product_id.substring(0, product_id.length() - 2);
        }
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_no() {
        return product_no;
    }

    public String getProduct_weight() {
        return product_weight;
    }

    public String getPv() {
        return pv;
    }

    public int getRecommend_type() {
        return recommend_type;
    }

    public String getReward_coupon() {
        return reward_coupon;
    }

    public String getReward_score() {
        return reward_score;
    }

    public String getScore() {
        return score;
    }

    public long getSell_num() {
        return sell_num;
    }

    public String getSell_price() {
        return sell_price;
    }

    public int getSell_type() {
        return sell_type;
    }

    public String getShequ_name() {
        // shequ_name is declared just below this getter, among the methods, yet it is a public
        // field that Gson fills like the others.
        return shequ_name;
    }

    public String shequ_name;

    public String getSpec_name() {
        return spec_name;
    }

    public String getSpec_value() {
        return spec_value;
    }

    public String getStock_virtual() {
        return stock_virtual;
    }

    public String getSupply_name() {
        return supply_name;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public String getSupply_tel() {
        return supply_tel;
    }

    public String getSupply_user_id() {
        return supply_user_id;
    }

    public String getSymbol_price() {
        if (TextUtils.isEmpty(symbol_price)) {
            // Null or empty symbol_price yields "¥" without storing it, so the field and toString
            // keep the original null or empty value.
            return "¥";
        }
        return symbol_price;
    }

    public String getUse_green_radio() {
        return use_green_radio;
    }

    public String getUse_lscore_radio() {
        return use_lscore_radio;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setBili(String bili) {
        this.bili = bili;
    }

    public void setCategory_id(long category_id) {
        this.category_id = category_id;
    }

    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setHy_xfmoney(String hy_xfmoney) {
        this.hy_xfmoney = hy_xfmoney;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_thumb(String image_thumb) {
        this.image_thumb = image_thumb;
    }

    /**
     * There are two setLook_num overloads. A call with an int argument binds to this one by exact
     * match, and both widen into the same long field.
     */
    public void setLook_num(int look_num) {
        this.look_num = look_num;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setProduct_ext_id(String product_ext_id) {
        this.product_ext_id = product_ext_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_no(String product_no) {
        this.product_no = product_no;
    }

    public void setProduct_weight(String product_weight) {
        this.product_weight = product_weight;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setRecommend_type(int recommend_type) {
        this.recommend_type = recommend_type;
    }

    public void setReward_coupon(String reward_coupon) {
        this.reward_coupon = reward_coupon;
    }

    public void setReward_score(String reward_score) {
        this.reward_score = reward_score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSell_num(long sell_num) {
        this.sell_num = sell_num;
    }

    public void setSell_price(String sell_price) {
        this.sell_price = sell_price;
    }

    public void setSell_type(int sell_type) {
        this.sell_type = sell_type;
    }

    public void setShequ_name(String shequ_name) {
        this.shequ_name = shequ_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public void setSpec_value(String spec_value) {
        this.spec_value = spec_value;
    }

    public void setStock_virtual(String stock_virtual) {
        this.stock_virtual = stock_virtual;
    }

    public void setSupply_name(String supply_name) {
        this.supply_name = supply_name;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }

    public void setSupply_tel(String supply_tel) {
        this.supply_tel = supply_tel;
    }

    public void setSupply_user_id(String supply_user_id) {
        this.supply_user_id = supply_user_id;
    }

    public void setSymbol_price(String symbol_price) {
        this.symbol_price = symbol_price;
    }

    public void setUse_green_radio(String use_green_radio) {
        this.use_green_radio = use_green_radio;
    }

    public void setUse_lscore_radio(String use_lscore_radio) {
        this.use_lscore_radio = use_lscore_radio;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Reads fields directly, not through getters. market_price shows its raw value until
        // getMarket_price has replaced it, and product_id keeps a ".0" tail until getProduct_id
        // runs. String fields appear quoted, numbers bare, and nulls as null.
        return "ProductEntity{" +
                "product_id='" + product_id + '\'' +
                ", product_ext_id='" + product_ext_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", image='" + image + '\'' +
                ", image_thumb='" + image_thumb + '\'' +
                ", look_num=" + look_num +
                ", sell_num=" + sell_num +
                ", product_no='" + product_no + '\'' +
                ", product_weight='" + product_weight + '\'' +
                ", spec_name='" + spec_name + '\'' +
                ", spec_value='" + spec_value + '\'' +
                ", stock_virtual='" + stock_virtual + '\'' +
                ", sell_price='" + sell_price + '\'' +
                ", market_price='" + market_price + '\'' +
                ", supply_price='" + supply_price + '\'' +
                ", pv='" + pv + '\'' +
                ", score='" + score + '\'' +
                ", coupon='" + coupon + '\'' +
                ", active='" + active + '\'' +
                ", user_id='" + user_id + '\'' +
                ", username='" + username + '\'' +
                ", sell_type=" + sell_type +
                ", reward_coupon='" + reward_coupon + '\'' +
                ", reward_score='" + reward_score + '\'' +
                ", category_id=" + category_id +
                ", symbol_price='" + symbol_price + '\'' +
                ", recommend_type=" + recommend_type +
                ", supply_user_id='" + supply_user_id + '\'' +
                ", supply_name='" + supply_name + '\'' +
                ", supply_tel='" + supply_tel + '\'' +
                '}';
    }

    /**
     * The long overload, chosen for long arguments. It stores the value without conversion.
     */
    public void setLook_num(long look_num) {
        this.look_num = look_num;
    }
}
