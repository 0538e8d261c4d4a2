/*
 * Implementers must supply onSuccess and onError. onStatus is an empty default, so progress
 * forwarded by onProgress is dropped unless onStatus is overridden.
 */
package xmpp.client.core;

/**
 * 聊天服务异步操作（登录、消息发送/下载、群屏蔽等）的结果回调。
 * 失败的名字不统一：调用方调 onFailure 时转给 onError；进度 onProgress 转给 onStatus。
 */
public interface LoginCallback {

    void onSuccess();

    void onError(int code, String message);

    default void onFailure(int code, String message) {
        onError(code, message);
    }

    default void onProgress(int progress, String status) {
        onStatus(progress, status);
    }

    default void onStatus(int status, String message) {
    }
}
