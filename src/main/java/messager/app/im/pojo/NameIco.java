package messager.app.im.pojo;

/**
 * 会话里显示的一个人（或群）的名字与头像；tag 为 true 表示已取到（不必再查）。
 */
public class NameIco {
    public String name;
    public String ico;
    public boolean tag;
}
