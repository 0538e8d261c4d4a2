/*
 * Opens a non-empty advert link in the in-app web page, with the link first completed by
 * UrlUtils.toFullUrl; a null advert or an empty link does nothing.
 */
package app.common.util;

import android.content.Context;
import android.text.TextUtils;

import app.media.picker.UrlUtils;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.my.Web;

/**
 * 点击一条广告：有链接时在网页页面打开（站内相对地址先补全）。
 */
public class AdvertClickHandler {

    public static void handleClick(Context context, AdvertEntity advert) {
        if (advert == null || TextUtils.isEmpty(advert.link)) {
            return;
        }
        Web.open(context, UrlUtils.toFullUrl(advert.link), "", null);
    }
}
