package app.core2.module.pay.alipay;

import android.app.Activity;

import app.core2.module.pay.BillingStandIn;
import app.core2.module.pay.PayCallback;
import common.app.pojo.PayParams;

/**
 * Stand-in for the Alipay SDK wrapper (the Alipay SDK is not served): answers through
 * {@link BillingStandIn}, "not paid" unless a test says otherwise.
 */
public class AliPay {
    private final PayCallback callback;

    private AliPay(Activity activity, PayCallback callback) {
        this.callback = callback;
    }

    public static AliPay with(Activity activity, PayCallback callback) {
        return new AliPay(activity, callback);
    }

    public void pay(PayParams params) {
        BillingStandIn.answer("支付宝", callback);
    }
}
