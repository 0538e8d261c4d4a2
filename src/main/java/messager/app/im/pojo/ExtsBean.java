/*
 * Plain data holder for a group invitation's extra fields: the group's id and name, uid and
 * nickname strings, the invite id and a status code. Each field is public and also has a getter
 * and setter.
 */
package messager.app.im.pojo;

import com.google.gson.annotations.SerializedName;

public class ExtsBean {

    public String  group_id;
    public  String group_name;

    public  String uid_str;
    public  String nick_str;
    /**
     * The serialized name is the same as the field name, so the JSON key is "invite_id" either
     * way.
     */
    @SerializedName("invite_id")
    public  String invite_id;
    /**
     * The initializer runs when the object is built with its default constructor, so status stays
     * 0 whenever it is not set.
     */
    public int status=0;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getUid_str() {
        return uid_str;
    }

    public void setUid_str(String uid_str) {
        this.uid_str = uid_str;
    }

    public String getNick_str() {
        return nick_str;
    }

    public void setNick_str(String nick_str) {
        this.nick_str = nick_str;
    }

    public void setInvite_id(String invite_id) {
        this.invite_id = invite_id;
    }

    public String getInvite_id() {
        return invite_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
