/*
 * Holds one product category; the constructor builds one locally from an int id, and setPic lets
 * the header image be replaced after creation.
 */
package com.shop.app.mall.bean;

/**
 * 商品分类（basic/category/Lists 的一项）：pic 是分类页头部的图片。
 */
public class CategoryBean {
    public String category_id;
    public String category_name;
    public String pic;

    /**
     * Stores the id as text to match the String field, e.g. 12 becomes "12".
     */
    public CategoryBean(String category_name, int category_id, String pic) {
        this.category_name = category_name;
        this.category_id = String.valueOf(category_id);
        this.pic = pic;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
