package app.core.event.listener;

/**
 * 监听回调的宿主：页面实现 ListenerHost.ListenerCallback，通过 succeed(Object) 收到发给它的事件
 * （如 EventMessage）。
 */
public final class ListenerHost {

    private ListenerHost() {
    }

    public interface ListenerCallback {
        void succeed(Object value);
    }
}
