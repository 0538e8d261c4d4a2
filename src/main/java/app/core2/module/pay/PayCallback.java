package app.core2.module.pay;

/**
 * 第三方支付的结果（在主线程回调）：onSuccess 支付完成，onFail 未完成（取消、失败、没有安装），message 为说明。
 */
public interface PayCallback {
    void onSuccess(String message);

    void onFail(String message);
}
