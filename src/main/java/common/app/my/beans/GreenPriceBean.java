/*
 * A plain holder filled from a response; the price uses BigDecimal so it keeps exact decimals,
 * while both ratio bounds stay raw strings.
 */
package common.app.my.beans;

import java.math.BigDecimal;

/**
 * 打赏 / 让利设置（own/supply/Show）：green_price 是绿色积分单价，bili_min / bili_max 是比例区间。
 */
public class GreenPriceBean {
    public BigDecimal green_price;
    public String bili_min;
    public String bili_max;

    public BigDecimal getGreen_price() {
        return green_price;
    }

    public String getBili_min() {
        return bili_min;
    }

    public String getBili_max() {
        return bili_max;
    }
}
