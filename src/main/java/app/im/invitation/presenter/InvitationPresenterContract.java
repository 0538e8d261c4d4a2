/*
 * Lists what the invitation screen asks of its presenter; each type argument is passed on as the
 * WeChat scene or QQ cflag.
 */
package app.im.invitation.presenter;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import common.app.im.model.entity.LocalContact;

import app.core2.mvp.base.BasePresenter;

public interface InvitationPresenterContract extends BasePresenter {
    void loadContacts();

    void shareToWeChat(IWXAPI api, int type);

    void shareToQQ(Tencent tencent,int type);

    void focusContact(LocalContact localContact);
}
