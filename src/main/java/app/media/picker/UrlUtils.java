/*
 * Turns a relative server path into a full URL by prefixing the base site, and passes absolute
 * http(s) URLs through unchanged.
 */
package app.media.picker;

import android.text.TextUtils;

import common.app.base.model.http.config.HttpMethods;

public class UrlUtils {

    public static final String BASE_URL = HttpMethods.BASE_SITE;

    public static String toFullUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // For example, "/img/a.png" becomes BASE_URL + "/img/a.png". A null or empty url
            // yields "".
            if (url.startsWith("http") || url.startsWith("https")) {
                return url;
            } else {
                return BASE_URL + url;
            }
        }
        return "";
    }
}
