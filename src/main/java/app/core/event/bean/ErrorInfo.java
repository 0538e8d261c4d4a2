/*
 * Plain holder whose three public, mutable fields are set by one constructor. toString prints all
 * three, for example ErrorInfo{title=T, content=C, code=1}.
 */
package app.core.event.bean;

/**
 * 需要弹窗提示的错误（如在其他设备登录 10002、强制修改密码 4694），由 MainActivity 显示。
 * content 以 http 开头时按网址显示。
 */
public class ErrorInfo {

    public String title;
    public String content;
    public int code;

    public ErrorInfo(String title, String content, int code) {
        this.title = title;
        this.content = content;
        this.code = code;
    }

    @Override
    public String toString() {
        return "ErrorInfo{title=" + title + ", content=" + content + ", code=" + code + "}";
    }
}
