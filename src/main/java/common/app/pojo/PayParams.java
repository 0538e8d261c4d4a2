/*
 * A plain response holder with three public string fields and no accessors.
 */
package common.app.pojo;

/**
 * 下单付款的结果：out_trade_no 支付流水号（用来查支付状态），pay_link 网页支付地址；payWayName 是页面记下的支付方式名称。
 */
public class PayParams {
    public String out_trade_no;
    public String pay_link;
    public String payWayName;
}
