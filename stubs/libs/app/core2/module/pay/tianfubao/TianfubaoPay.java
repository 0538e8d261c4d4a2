package app.core2.module.pay.tianfubao;

import android.app.Activity;

import app.core2.module.pay.BillingStandIn;
import app.core2.module.pay.PayCallback;
import common.app.pojo.PayParams;

/**
 * Stand-in for the Tianfubao payment SDK wrapper: answers through {@link BillingStandIn}.
 */
public class TianfubaoPay {
    private TianfubaoPay(Activity activity) {
    }

    public static TianfubaoPay from(Activity activity) {
        return new TianfubaoPay(activity);
    }

    public void pay(PayParams params, PayCallback callback) {
        BillingStandIn.answer("天付宝", callback);
    }
}
