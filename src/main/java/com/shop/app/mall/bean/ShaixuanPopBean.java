/*
 * Nests filter properties and their values in public fields; isChoice defaults to false and
 * carries the popup's selection, while Prop and PropValue have no getters.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 商品筛选条件：每个属性（name）和它的可选值；isChoice 记录用户在筛选弹窗里勾选的值。
 */
public class ShaixuanPopBean {
    public List<Prop> prop;

    public List<Prop> getProp() {
        return prop;
    }

    public static class Prop {
        public String name;
        public List<PropValue> value;
    }

    public static class PropValue {
        public String name;
        public boolean isChoice;
    }
}
