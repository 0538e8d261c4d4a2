package app.core2.module.pay.wechat;

import android.app.Activity;

import app.core2.module.pay.BillingStandIn;
import app.core2.module.pay.PayCallback;
import common.app.pojo.PayParams;

/**
 * Stand-in for the WeChat Pay wrapper (app and mini-program payments): answers through
 * {@link BillingStandIn}; WeChat counts as not installed unless a test says otherwise.
 */
public class WeChatPay {

    /** Whether WeChat can take a payment on this device. */
    public static class Availability {
        public final boolean available;

        public Availability(boolean available) {
            this.available = available;
        }
    }

    private WeChatPay(Activity activity) {
    }

    public static WeChatPay from(Activity activity) {
        return new WeChatPay(activity);
    }

    public Availability checkAvailable() {
        return new Availability(BillingStandIn.wechatInstalled);
    }

    public void pay(PayParams params, PayCallback callback) {
        BillingStandIn.answer("微信", callback);
    }

    public void payApplets(PayParams params, PayCallback callback) {
        BillingStandIn.answer("微信小程序", callback);
    }
}
