package app.core2.module.pay;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the payment SDKs (Alipay, WeChat Pay, UnionPay, Tianfubao, web pay links), which are
 * not served. Every payment answers "not paid" unless a test's own call sets {@link #answerPaid};
 * WeChat counts as not installed unless a test sets {@link #wechatInstalled}. Answers arrive on
 * the main thread, as the SDK callbacks do.
 */
public final class BillingStandIn {
    public static volatile boolean answerPaid = false;
    public static volatile boolean wechatInstalled = false;

    private BillingStandIn() {
    }

    /** Answers the callback as the SDK would after the user left its payment screen. */
    public static void answer(String channel, PayCallback callback) {
        final boolean paid = answerPaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            if (paid) {
                callback.onSuccess(channel + " 支付成功");
            } else {
                callback.onFail(channel + " 支付未完成");
            }
        });
    }
}
