/*
 * Shares a link from the repository to WeChat or QQ. Each share call first requests ShareData and
 * adds its callback to the disposables so destroy cancels it. The platform request is built only
 * in onResult. Empty text falls back to the app name, and a null result shows an error message
 * instead.
 */
package app.im.invite.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import app.im.MipmapIds;
import app.im.StringIds;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import common.app.base.share.bean.ShareData;

import io.reactivex.disposables.CompositeDisposable;

import app.core2.support.callback.ResultCallback;
import core.common.share.util.AppSession;

import messager.app.im.model.ImDataRepository;

public class SharePresenter implements ShareActions{

    public ShareView view;
    public ImDataRepository repository;
    public CompositeDisposable disposables;
    /**
     * One listener is shared by all QQ shares, and completion, error and cancel are all ignored.
     */
    public NoOpUiListener listener=new NoOpUiListener();

    public SharePresenter(ShareView view) {
        this.view = view;
        this.view.setPresenter(this);
        repository = ImDataRepository.getInstance();
        disposables = new CompositeDisposable();
    }

    /**
     * Cancels pending share-data requests before dropping the view.
     */
    @Override
    public void destroy() {
        disposables.dispose();
        view = null;
    }

    @Override
    public void start() {

    }

    /**
     * Callbacks are empty, so no QQ share outcome reaches the view.
     */
    public class NoOpUiListener implements IUiListener {
        public void onComplete(Object response) { }
        public void onError(UiError e) { }
        public void onCancel() { }
    }

    @Override
    public void shareToWeChat(IWXAPI wxApi, int type) {
        ResultCallback<ShareData> resultCallback = new ResultCallback<ShareData>() {
            @Override
            public void onResult(ShareData shareData) {
                if (shareData != null) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareData.getLink();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    String title=shareData.title;
                    // An empty title or content is replaced by the app name, so the WeChat card
                    // never shows blank text.
                    msg.title = TextUtils.isEmpty(title)?view.getContext().getString(StringIds.app_name):title;
                    String content=shareData.content;
                    msg.description = TextUtils.isEmpty(content)?view.getContext().getString(StringIds.app_name):content;
                    // The launcher icon is scaled to 120x120 and converted to bytes as the card
                    // thumbnail.
                    Bitmap thumb = BitmapFactory.decodeResource(view.getActivity().getResources(), MipmapIds.ic_launcher);
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 120, true);
                    msg.thumbData = AppSession.bitmapToBytes(thumbBmp);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage";
                    req.message = msg;
                    // type is passed through unchanged as the WeChat scene.
                    req.scene = type;
                    wxApi.sendReq(req);
                } else {
                    view.showMsg(StringIds.get_sahre_data_err);
                }
            }
        };
        repository.getSmsShare(resultCallback);
        disposables.add(resultCallback);
    }

    @Override
    public void shareToQQ(Tencent tencent, int type) {
        ResultCallback<ShareData> resultCallback = new ResultCallback<ShareData>() {
            @Override
            public void onResult(ShareData shareData) {
                if (shareData != null) {
                    Bundle params = new Bundle();
                    params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                    // For QQ, the title is always the app name and shareData.title becomes the
                    // summary, unlike WeChat, which uses it as the title.
                    params.putString(QQShare.SHARE_TO_QQ_TITLE, view.getContext().getString(StringIds.app_name));
                    String description = shareData.title;
                    params.putString(QQShare.SHARE_TO_QQ_SUMMARY, TextUtils.isEmpty(description)?view.getContext().getString(StringIds.app_name):description);
                    params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareData.getLink());
                    params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "");
                    // type is passed through as QQ's extra int flag.
                    params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, type);
                    tencent.shareToQQ(view.getActivity(), params, listener);
                } else {
                    view.showMsg(StringIds.get_sahre_data_err);
                }
            }
        };
        repository.getSmsShare(resultCallback);
        disposables.add(resultCallback);
    }
}
