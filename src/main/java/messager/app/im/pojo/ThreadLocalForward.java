package messager.app.im.pojo;

/**
 * 转发中的内容：选好要转发的消息后放在这里，选择转发对象的页面再取出（各页面都在主线程，按线程保存）。
 */
public class ThreadLocalForward {
    private static final ThreadLocalForward INSTANCE = new ThreadLocalForward();
    private final ThreadLocal<ForwardData> message = new ThreadLocal<>();

    public static ThreadLocalForward getInstance() {
        return INSTANCE;
    }

    public void setMessage(ForwardData data) {
        message.set(data);
    }

    public ForwardData getMessage() {
        return message.get();
    }

    /** 取出并清空。 */
    public ForwardData getClearMessage() {
        ForwardData data = message.get();
        message.remove();
        return data;
    }

    public void clear() {
        message.remove();
    }
}
