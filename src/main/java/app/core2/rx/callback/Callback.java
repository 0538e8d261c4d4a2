package app.core2.rx.callback;

/**
 * 回调的标记接口：只用来把一个回调对象交给聊天服务（ChatServiceManager.startEaseServiceWithCallback），
 * 本身不声明方法。
 */
public interface Callback {
}
