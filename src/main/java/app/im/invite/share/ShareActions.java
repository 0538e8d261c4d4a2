/*
 * Contract for sharing an invitation link. The int becomes the WeChat request scene or the QQ
 * extra flag.
 */
package app.im.invite.share;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import app.core2.mvp.base.BasePresenter;

public interface ShareActions extends BasePresenter {
    void shareToWeChat(IWXAPI wxApi, int flag);

    void shareToQQ(Tencent tencent, int flag);

}
