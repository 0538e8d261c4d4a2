/*
 * Serves only as a namespace for the nested PayWal type, whose four public string fields are
 * filled from a response.
 */
package common.app.pojo;

/**
 * 充值、支付方式。
 */
public class RechargeWay {

    /**
     * 一种第三方支付方式：type 如 ZhiFuBaoApp、WeiXinApp、UnionPayApp、Tianfubao、WeiXinApplets。
     */
    public static class PayWal {
        public String type;
        public String name;
        public String memo;
        public String logo;
    }
}
