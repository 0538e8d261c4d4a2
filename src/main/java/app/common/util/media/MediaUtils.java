/*
 * Builds an ImPic row for the logged-in account and saves it through ImPicImpl on an io thread, so
 * the caller isn't blocked and receives no result.
 */
package app.common.util.media;

import common.app.im.model.entity.ImPic;
import common.app.lg4e.entity.Account;

import app.common.util.Logger;
import app.core2.AppManager;

import io.reactivex.schedulers.Schedulers;

import messager.app.im.model.local.im_pic.ImPicImpl;

/**
 * 会话图片：把在会话 chatId 中发出的图片记入本地图片表（IM_PIC），会话的图片浏览从那里读出。
 */
public class MediaUtils {
    public static final String TAG = "MediaUtils";

    /** 在后台保存一行：当前账号、会话 chatId、图片路径 path、当前时间。没有登录时不记。 */
    public static void cacheImage(String chatId, String path) {
        Account account = AppManager.getInstance().getAccount();
        // innerAccount becomes the row's owner, so a missing account or id, or a null chatId or
        // path, drops the call silently.
        if (account == null || account.innerAccount == null || chatId == null || path == null) {
            return;
        }
        ImPic pic = new ImPic();
        pic.owner = account.innerAccount;
        pic.chatId = chatId;
        pic.url = path;
        pic.rDate = System.currentTimeMillis();
        // Success and failure are only logged under TAG.
        new ImPicImpl().savePic(pic)
                .subscribeOn(Schedulers.io())
                .subscribe(saved -> Logger.debug(TAG, "cached " + path), e -> Logger.error(TAG, "cache failed " + e));
    }
}
