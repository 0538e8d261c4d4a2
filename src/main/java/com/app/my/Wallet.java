package com.app.my;

/**
 * 钱包（第一版代码里没有这个页面）；其它页面只用到它的实名认证回调 ApproveCallback。
 */
public class Wallet {

    /**
     * 实名认证状态：-1 未提交、0 审核中、1 已通过、2 被驳回。
     */
    public interface ApproveCallback {
        void onResult(int approveStatus);
    }
}
