/*
 * Plain holder for one server contact match; rContact2LocalContact copies its fields into a
 * LocalContact.
 */
package common.app.im.model.protocol.im_contact;

/**
 * fans/find 找到的一个已注册的手机联系人：通讯录里的名字与手机号，及其账号、昵称、头像。
 */
public class PRContact {
    public String name;
    public String phone;
    public String account;
    public String nickName;
    public String avatar;
}
