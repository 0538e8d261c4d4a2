/*
 * Gson model holding two contact lists; each field accepts either its main JSON key or its
 * alternate key, so both reply shapes decode into it.
 */
package messager.app.im.model.protocol.im_contact;

import common.app.im.model.protocol.im_contact.PRContact;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PRContactList {


    /**
     * 1、[ isFans: 已经是粉丝]
     * ------------
     * <p>
     * 2、 [ notFans：还不是粉丝]
     */

    @SerializedName(value = "firends", alternate = "isFans")
    public List<PRContact>      firends;
    /**
     * Filled from "fansAble" or, if that key is absent, from "notFans".
     */
    @SerializedName(value = "fansAble", alternate = "notFans")
    public List<PRContact> fansAble;
}
