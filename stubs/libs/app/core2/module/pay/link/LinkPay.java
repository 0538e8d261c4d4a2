package app.core2.module.pay.link;

import android.app.Activity;

import app.core2.module.pay.BillingStandIn;
import app.core2.module.pay.PayCallback;
import common.app.pojo.PayParams;

/**
 * Stand-in for the web payment (the order's pay_link opened in a payment page): answers through
 * {@link BillingStandIn}.
 */
public class LinkPay {
    private LinkPay(Activity activity) {
    }

    public static LinkPay from(Activity activity) {
        return new LinkPay(activity);
    }

    public void pay(PayParams params, PayCallback callback) {
        BillingStandIn.answer("网页支付", callback);
    }
}
