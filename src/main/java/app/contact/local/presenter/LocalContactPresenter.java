/*
 * Declares the screen actions the local-contacts presenter offers beyond the base lifecycle:
 * following a contact and inviting a phone number by SMS.
 */
package app.contact.local.presenter;

import app.core2.mvp.base.BasePresenter;
import common.app.im.model.entity.LocalContact;

public interface LocalContactPresenter extends BasePresenter {
    /**
     * 添加好友
     */
    void addFriend(LocalContact localContact);

    /**
     * 发送短信分享
     */
    void shareBySms(String phone);
}
