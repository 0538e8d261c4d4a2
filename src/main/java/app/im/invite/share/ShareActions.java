package app.im.invite.share;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import app.core2.mvp.base.BaseView;

/**
 * Actions the share screen asks of its presenter. SharePresenter implements them.
 */
public interface ShareActions extends BaseView {
    /**
     * The flag is copied unchanged into the WeChat request scene.
     */
    void shareToWeChat(IWXAPI wxApi, int flag);

    void shareToQQ(Tencent tencent, int flag);

}
