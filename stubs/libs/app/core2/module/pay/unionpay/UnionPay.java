package app.core2.module.pay.unionpay;

import android.app.Activity;
import android.content.Intent;

import app.core2.module.pay.BillingStandIn;
import app.core2.module.pay.PayCallback;
import common.app.pojo.PayParams;

/**
 * Stand-in for the UnionPay SDK wrapper: answers through {@link BillingStandIn}. The real SDK
 * reports through the activity result, which handleResult reads; here the answer is direct, so
 * handleResult has nothing to hand on.
 */
public class UnionPay {
    private UnionPay(Activity activity) {
    }

    public static UnionPay from(Activity activity) {
        return new UnionPay(activity);
    }

    public void pay(PayParams params, PayCallback callback) {
        BillingStandIn.answer("银联", callback);
    }

    public static void handleResult(Intent data) {
    }
}
