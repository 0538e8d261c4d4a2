/*
 * Holds one freight template (id and name). It is Serializable so the whole object can be put into
 * an Intent extra.
 */
package com.shop.app.merchants.merchants.beans;

import java.io.Serializable;

/**
 * 一个运费模板：id 和名称。编辑时整个交给 AddLogisticsCost（extra "freightId"）。
 */
public class LogisticsCostListBean implements Serializable {
    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
