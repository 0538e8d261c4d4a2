/*
 * Mutable two-field value object. The constructor stores name and phone as given, without checks.
 */
package messager.app.im.model.protocol.im_contact;

/**
 * 上传给 fans/find 的一个手机联系人 {name, phone}。
 */
public class PSContact {
    public String name;
    public String phone;

    public PSContact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
