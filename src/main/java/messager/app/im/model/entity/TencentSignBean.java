package messager.app.im.model.entity;

/**
 * user/im/getTencentSign 的结果：音视频通话用的用户签名 sign 与用户 id uid。
 */
public class TencentSignBean {
    public String sign;
    public String uid;

    public String getSign() {
        return sign;
    }

    public String getUid() {
        return uid;
    }
}
