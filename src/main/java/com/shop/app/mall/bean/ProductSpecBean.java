/*
 * Describes one spec with its values; selection state lives on each SpecValueBean, and setIschoose
 * lets the screen move the choice between values.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 商品的一种规格（如颜色）和它的可选值，ischoose 为 1 的值是选中的。
 */
public class ProductSpecBean {
    public String spec_id;
    public String spec_name;
    public List<SpecValueBean> spec_value;

    public String getSpec_name() {
        return spec_name;
    }

    public List<SpecValueBean> getSpec_value() {
        return spec_value;
    }

    public static class SpecValueBean {
        public String spec_value_id;
        public String spec_value_name;
        /**
         * An int flag; nothing here clears sibling values, so choosing another value means
         * resetting the old one to 0 separately.
         */
        public int ischoose;

        public String getSpec_value_id() {
            return spec_value_id;
        }

        public String getSpec_value_name() {
            return spec_value_name;
        }

        public int getIschoose() {
            return ischoose;
        }

        public void setIschoose(int ischoose) {
            this.ischoose = ischoose;
        }
    }
}
