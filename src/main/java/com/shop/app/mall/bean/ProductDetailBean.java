/*
 * Groups the parts of a product detail response into nested holder classes that the detail screen
 * reads together. Most getters return the field as stored, but a few substitute defaults so the
 * screen can render without null checks: the currency symbol and the reward and share scores fall
 * back to text, the wholesale config is created on first access, and a missing shop rating comes
 * back as a zero rating.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 商品详情（supply/product/GetProductDetail）：商品 productInfo、店铺 supplyInfo、活动 promotion、
 * 批发时显示的字段 showfield、发货地 sendAddress、评价数 productEvaSum、店铺各项评分 supplyEvaluation、
 * 最新几条评价 productEvaluation、商品二维码 productQrcode。
 */
public class ProductDetailBean {
    public ProductInfoBean productInfo;
    public SupplyInfoBean supplyInfo;
    public PromotionBean promotion;
    public List<ShowfieldBean> showfield;
    public String sendAddress;
    public ProductEvaSumBean productEvaSum;
    public SupplyEvaluationBean supplyEvaluation;
    /**
     * Need not match productEvaSum.sum, which is the full count, while this list holds only the
     * reviews sent with the detail.
     */
    public List<ProductCommandBean> productEvaluation;
    public String productQrcode;

    public ProductInfoBean getProductInfo() {
        return productInfo;
    }

    public SupplyInfoBean getSupplyInfo() {
        return supplyInfo;
    }

    public PromotionBean getPromotion() {
        return promotion;
    }

    public List<ShowfieldBean> getShowfield() {
        return showfield;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public ProductEvaSumBean getProductEvaSum() {
        return productEvaSum;
    }

    public SupplyEvaluationBean getSupplyEvaluation() {
        return supplyEvaluation;
    }

    public List<ProductCommandBean> getProductEvaluation() {
        return productEvaluation;
    }

    public String getProductQrcode() {
        return productQrcode;
    }

    /**
     * 商品：sell_type 1 普通、2 积分（score 为积分价）、3、10 积分商品（use_*_radio 为各积分比例）、100 批发；
     * category_id 为 0 的是电子券。价格都是文本，symbol_price 是币种符号；eva 为评分（0 到 5）。
     */
    public static class ProductInfoBean {
        public String product_id;
        public String product_name;
        public String image;
        public String video;
        public int sell_type;
        public String sell_price;
        public String market_price;
        public String symbol_price;
        public String score;
        public long category_id;
        public double coupon;
        public String reward_score;
        public String share_score;
        public long look_num;
        public String stock_virtual;
        public float eva;
        public String bili;
        public String hy_xfmoney;
        public String shequ_name;
        public String username;
        public String use_green_radio;
        public String use_lscore_radio;
        public int purchase_limit_max;
        public WholesaleConfigBean wholesale_config;
        public List<ProductSpecBean> spec;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public int getSell_type() {
            return sell_type;
        }

        public String getSell_price() {
            return sell_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getSymbol_price() {
            // Null becomes "", so concatenating the symbol in front of a price shows just the
            // price instead of the text "null".
            return symbol_price == null ? "" : symbol_price;
        }

        public String getScore() {
            return score;
        }

        public long getCategory_id() {
            return category_id;
        }

        public double getCoupon() {
            return coupon;
        }

        public String getReward_score() {
            // Null or empty becomes "0"; e.g. "" gives "0" and "12" gives "12", so the result is
            // never null or empty.
            return reward_score == null || reward_score.isEmpty() ? "0" : reward_score;
        }

        public String getShare_score() {
            // Same rule as getReward_score: null or "" gives "0", and anything else, including
            // whitespace, is returned unchanged.
            return share_score == null || share_score.isEmpty() ? "0" : share_score;
        }

        public long getLook_num() {
            return look_num;
        }

        public String getStock_virtual() {
            return stock_virtual;
        }

        public float getEva() {
            return eva;
        }

        public String getBili() {
            return bili;
        }

        public String getHy_xfmoney() {
            return hy_xfmoney;
        }

        public String getShequ_name() {
            return shequ_name;
        }

        public String getUsername() {
            return username;
        }

        public String getUse_green_radio() {
            return use_green_radio;
        }

        public String getUse_lscore_radio() {
            return use_lscore_radio;
        }

        public int getPurchase_limit_max() {
            return purchase_limit_max;
        }

        /**
         * The only setter in ProductInfoBean; it lets the purchase cap be changed after the object
         * is filled.
         */
        public void setPurchase_limit_max(int purchase_limit_max) {
            this.purchase_limit_max = purchase_limit_max;
        }

        public WholesaleConfigBean getWholesale_config() {
            // Creates an empty config on first access and stores it, so later calls return the
            // same object; its price list is still null, so callers must check getPrice() before
            // iterating.
            if (wholesale_config == null) {
                wholesale_config = new WholesaleConfigBean();
            }
            return wholesale_config;
        }

        public List<ProductSpecBean> getSpec() {
            return spec;
        }
    }

    /**
     * 商品所属的店铺。
     */
    public static class SupplyInfoBean {
        public String id;
        public String logo;
        public String name;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * 批发商品显示的一个字段：字段名 name、标题 title、值 value。
     */
    public static class ShowfieldBean {
        public String name;
        public String title;
        public String value;

        /**
         * value is not set here and, with no setter, stays null until assigned directly.
         */
        public ShowfieldBean(String name, String title) {
            this.name = name;
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Holds only the total review count; sum is 0 when never set.
     */
    public static class ProductEvaSumBean {
        public int sum;

        public int getSum() {
            return sum;
        }
    }

    /**
     * 店铺评分：物流 wl、描述 ms、发货 fh、服务 fw。
     */
    public static class SupplyEvaluationBean {
        public LevBean wl_lev;
        public LevBean ms_lev;
        public LevBean fh_lev;
        public LevBean fw_lev;

        public LevBean getWl_lev() {
            // A missing rating yields a new LevBean whose score is "0.0"; it is not stored, so
            // each call creates another object and changes made to it are lost. The other three
            // getters follow the same rule.
            return wl_lev == null ? new LevBean() : wl_lev;
        }

        public LevBean getMs_lev() {
            return ms_lev == null ? new LevBean() : ms_lev;
        }

        public LevBean getFh_lev() {
            return fh_lev == null ? new LevBean() : fh_lev;
        }

        public LevBean getFw_lev() {
            return fw_lev == null ? new LevBean() : fw_lev;
        }
    }

    public static class LevBean {
        /**
         * The "0.0" default covers a field never assigned and the fallback objects above; a null
         * stored into it later is returned as null.
         */
        public String score = "0.0";

        public String getScore() {
            return score;
        }
    }
}
