package common.app.pojo;

import java.util.List;

/**
 * 已绑定的银行卡（getBankCardList）：卡列表 list。
 */
public class BankCard {
    public List<Card> list;

    /**
     * 一张卡，字段名即添加时的表单参数名：编号 id、银行 bank_id（名称 bank_name）、卡号 card_no、
     * 持卡人 truename、开户行 branch、是否默认 is_default（1 默认）。
     */
    public static class Card {
        public String id;
        public String bank_id;
        public String bank_name;
        public String card_no;
        public String truename;
        public String branch;
        public String is_default;
    }
}
