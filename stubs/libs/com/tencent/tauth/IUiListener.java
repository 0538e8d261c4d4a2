package com.tencent.tauth;

/**
 * Stand-in for the Tencent QQ open SDK result listener (the SDK is not served).
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
