/*
 * Plain data holder. Both strings are public and the getters return them unchanged, null when
 * unset.
 */
package common.app.mall.bean;

/**
 * 快捷下单的结果（buyer/quickorder/CreateQuickOrder）：订单号和订单表名。
 */
public class QuickOrderEntity {
    public String order_id;
    public String table_name;

    public String getOrder_id() {
        return order_id;
    }

    public String getTable_name() {
        return table_name;
    }
}
