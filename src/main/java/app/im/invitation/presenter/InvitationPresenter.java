/*
 * Drives the invitation screen: it loads registered contacts from ImDataRepository, sorts them
 * into letter groups, lets the user follow a contact, and shares an invite link to WeChat or QQ.
 * Each repository request takes a ResultCallback that is also added to one CompositeDisposable,
 * and so is the Rx subscription in applyContacts, so detachView disposes all pending work at once
 * before dropping the view. The presenter clears, refills and removes from the contact list passed
 * to the constructor, then calls view.refreshList so the screen reads it again.
 */
package app.im.invitation.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import common.app.base.share.bean.ShareData;
import common.app.im.model.entity.LocalContact;

import app.common.util.Logger;
import core.base.util.RxUtils;

import app.core2.support.callback.ResultCallback;
import core.common.share.util.AppSession;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import messager.app.im.model.ImDataRepository;

public class InvitationPresenter implements InvitationPresenterContract {
    public InvitationView view;
    public List<LocalContact> contacts;
    public CompositeDisposable disposables;
    public ImDataRepository repository;

    /**
     * One listener is reused for every QQ share; its callbacks are empty, so share results are
     * ignored.
     */
    public ShareUiListener qqListener = new ShareUiListener();

    /**
     * The presenter registers itself with the view first, before its own fields are set.
     */
    public InvitationPresenter(InvitationView view, List<LocalContact> contacts) {
        this.view = view;
        view.setPresenter(this);
        this.contacts = contacts;

        disposables = new CompositeDisposable();
        repository = ImDataRepository.getInstance();
    }

    @Override
    public void detachView() {
        // Pending callbacks are disposed before the view reference is cleared.
        disposables.dispose();
        view = null;
    }

    @Override
    public void start() {
    }

    @Override
    public void shareToWeChat(IWXAPI api, int type) {
        ResultCallback<ShareData> dataCallback = new ResultCallback<ShareData>() {
            @Override
            public void onResult(ShareData shareData) {
                // The share link comes from getSmsShare; with no data the view shows an error
                // instead. An empty title or content falls back to the app name.
                if (shareData != null) {
                    WXWebpageObject localWXMediaMessage = new WXWebpageObject();
                    localWXMediaMessage.webpageUrl = shareData.getLink();
                    WXMediaMessage mediaMessage = new WXMediaMessage(localWXMediaMessage);
                    mediaMessage.title = TextUtils.isEmpty(shareData.title) ? view.getContext().getString(R.string.app_name) : shareData.title;
                    mediaMessage.description = TextUtils.isEmpty(shareData.content) ? view.getContext().getString(R.string.app_name) : shareData.content;

                    Bitmap logoIcon = BitmapFactory.decodeResource(view.getActivity().getResources(), R.mipmap.ic_launcher);
                    // The thumbnail is the launcher icon scaled to 120 by 120 pixels and converted
                    // to bytes by AppSession.
                    mediaMessage.thumbData = AppSession.bitmapToBytes(Bitmap.createScaledBitmap(logoIcon, 120, 120, true));

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = "webpage";
                    req.message = mediaMessage;
                    // The caller's type is passed straight through as the WeChat scene.
                    req.scene = type;
                    api.sendReq(req);
                } else {
                    view.showMsg(R.string.get_sahre_data_err);
                }
            }
        };
        repository.getSmsShare(dataCallback);
        disposables.add(dataCallback);
    }

    @Override
    public void shareToQQ(Tencent tencent, int type) {
        ResultCallback<ShareData> dataCallback = new ResultCallback<ShareData>() {
            @Override
            public void onResult(ShareData shareData) {
                if (shareData != null) {
                    Bundle bundle = new Bundle();
                    // The QQ title is always the app name; the summary is the share title or, if
                    // that is empty, the app name. cflag takes the caller's type unchanged.
                    bundle.putInt("req_type", 1);
                    bundle.putString("title", view.getContext().getString(R.string.app_name));
                    bundle.putString("summary", TextUtils.isEmpty(shareData.title) ? view.getContext().getString(R.string.app_name) : shareData.title);
                    bundle.putString("targetUrl", shareData.getLink());
                    bundle.putString("appName", "");
                    bundle.putInt("cflag", type);
                    tencent.shareToQQ(view.getActivity(), bundle, qqListener);
                } else {
                    view.showMsg(R.string.get_sahre_data_err);
                }
            }
        };
        repository.getSmsShare(dataCallback);
        disposables.add(dataCallback);
    }

    @Override
    public void loadContacts() {
        // The list is cleared before the request, so the screen reads an empty list until a result
        // arrives. An empty result only refreshes the view and leaves the list empty.
        contacts.clear();
        ResultCallback<List<LocalContact>> dataCallback = new ResultCallback<List<LocalContact>>() {
            @Override
            public void onResult(List<LocalContact> smsContacts) {
                Logger.log("InvitationPresenter", "" + smsContacts.size());
                if (smsContacts.isEmpty()) {
                    view.refreshList();
                } else {
                    // A non-empty result is not shown directly; applyContacts sorts it and
                    // refreshes the view when it finishes.
                    applyContacts(smsContacts);
                }
            }
        };
        repository.getRegisterContact(dataCallback);
        disposables.add(dataCallback);
    }

    @Override
    public void focusContact(LocalContact localContact) {
        ResultCallback<Boolean> dataCallback = new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean sign) {
                // On success the contact is removed from the shared list by equals and the view
                // refreshed; on failure only an error is shown.
                if (sign) {
                    contacts.remove(localContact);
                    view.refreshList();
                } else {
                    view.showMsg(R.string.error_focus);
                }
            }
        };
        repository.localFocus(localContact, dataCallback);
        disposables.add(dataCallback);
    }

    /**
     * Sorts contacts whose first pinyin starts with an ASCII letter and moves all others to the
     * end. Contacts with an empty pinyin are dropped. For example, input [Bo, 3x, Al] becomes [Al,
     * Bo, 3x(#)]. Threading comes from RxUtils.applySchedulers.
     */
    public final void applyContacts(List<LocalContact> localmobileContacts) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<LocalContact>>() {
            @Override
            public void subscribe(ObservableEmitter<List<LocalContact>> observableEmitter) throws Exception {
                List<LocalContact> mapGegisterContact = new ArrayList<>();
                ArrayList<LocalContact> mapOfferContact = new ArrayList<>();
                int index = 0;
                boolean isFind = false;
                // A null input list skips the loop, so an empty list is emitted.
                while (null != localmobileContacts && index < localmobileContacts.size()) {
                    LocalContact con = localmobileContacts.get(index);
                    // Emptiness is tested on pinyin, while the grouping reads the first character
                    // of firstPinyin.
                    if (!TextUtils.isEmpty(con.pinyin)) {
                        char first = con.firstPinyin.charAt(0);
                        // This accepts 'A' to 'Z' and 'a' to 'z'; a digit such as '3', or any
                        // other character, goes to the trailing group.
                        if ((first >= 'A') && ((first <= 'Z') || ((first >= 'a')))
                                && (first <= 'z')) {

                            mapGegisterContact.add(con);

                        } else {
                            // contacts not starting with a letter are grouped under "#" at the end
                            isFind = true;
                            // firstPinyin is overwritten on the caller's own objects, so the
                            // adapter shows these rows under a '#' header.
                            con.firstPinyin = "#";
                            mapOfferContact.add(con);
                        }
                    }
                    index++;
                }
                // Collections.sort needs LocalContact to be Comparable; the order comes from its
                // compareTo.
                Collections.sort(mapGegisterContact);
                if (isFind) {
                    mapGegisterContact.addAll(mapOfferContact);
                }
                mapOfferContact.clear();
                observableEmitter.onNext(mapGegisterContact);
            }
        }).compose(RxUtils.<List<LocalContact>>applySchedulers()).subscribe(smsContacts -> {
            // Replaces the list contents, so results from repeated loadContacts calls never pile
            // up after one clear.
            contacts.clear();
            contacts.addAll(smsContacts);
            Logger.log("InvitationPresenter", "end================" + smsContacts.size());
            view.refreshList();
        });
        // Added to the shared disposables so that detachView cancels an unfinished sort.
        disposables.add(disposable);
    }

    /**
     * Receives QQ share results; all three callbacks do nothing.
     */
    public class ShareUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }
    }

}
