/*
 * The single constant INSTANCE is this type's only Callback.
 */
package app.core.im.callback;

import app.core2.rx.callback.Callback;

/**
 * 切换账号后聊天登录用的回调（ImManager.loginWithCallback），全应用一个。
 */
public enum ImLoginCallback implements Callback {
    INSTANCE
}
