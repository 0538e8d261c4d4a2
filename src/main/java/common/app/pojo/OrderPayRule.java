/*
 * The response model for paying an order, plus types used on the page. OrderPayRule holds the
 * whole rule set, and Conf holds one group of wallet rules with its ConfDetail entries. PayWallet
 * is a single flattened choice shown to the user, which can stand for either a wallet or a
 * third-party method (isThird).
 */
package common.app.pojo;

import java.util.List;

/**
 * 订单的支付规则：tname 订单表名（须与请求的订单类型相同），ids 订单 id，number_all 应付总额，
 * conf_all 各组钱包规则，pay_method 第三方支付方式，online_only 为 1 时只能选一种支付方式，
 * auto_recive_day 自动确认收货天数。
 */
public class OrderPayRule {
    public String tname;
    public String ids;
    public String number_all;
    public String auto_recive_day;
    /**
     * Flags here and in the nested types are ints tested against 1 or 0, while every amount stays
     * a string and must be parsed before any arithmetic.
     */
    public int online_only;
    public List<RechargeWay.PayWal> pay_method;
    public List<Conf> conf_all;

    /**
     * 一组钱包规则：本组应付 number（is_deduct 为 1 时是抵扣额），is_elect_voucher 为 1 是电子抵用券。
     * wallets 是页面由 conf_detail 建出的可选钱包。
     */
    public static class Conf {
        public String rule_id;
        public String title;
        public String number;
        public int is_deduct;
        public int is_elect_voucher;
        public List<ConfDetail> conf_detail;
        public List<PayWallet> wallets;
    }

    /**
     * 组里的一个钱包：余额 balance、比例 ratio（余额 ÷ 比例 = 可抵的钱）、可用下限和上限、
     * is_edit 为 1 时可输入使用额，status 为 0 时必选。
     */
    public static class ConfDetail {
        public String wallet_en;
        public String wallet_cn;
        public String logo;
        public String balance;
        public String ratio;
        public String limit_min;
        public String limit_max;
        public int is_edit;
        public int status;
    }

    /**
     * 页面上的一个可选支付项（钱包或第三方支付方式），input 是用户输入的使用额。
     */
    public static class PayWallet {
        public String ruleId;
        public boolean isElectVoucher;
        public boolean isThird;
        public String type;
        public String name;
        public String logo;
        public String memo;
        public String editMemo;
        public String balance;
        public String ratio;
        /**
         * The minimum and maximum are strings like the other amounts, so compare them only after
         * parsing.
         */
        public String minPayNum;
        public String maxPayNum;
        public int isEdit;
        public int status;
        public String number;
        public String input;
    }
}
