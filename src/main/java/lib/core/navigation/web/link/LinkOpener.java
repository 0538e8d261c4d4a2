/*
 * Keeps a Context and hands links to Web.open together with a title; open passes an empty title,
 * and null or empty URLs are ignored.
 */
package lib.core.navigation.web.link;

import android.content.Context;
import android.text.TextUtils;

import common.app.my.Web;

/**
 * 打开消息里的链接：在应用内网页（common.app.my.Web）里显示，可带标题。空链接不处理。
 */
public class LinkOpener {

    public final Context context;

    public LinkOpener(Context context) {
        this.context = context;
    }

    public static LinkOpener with(Context context) {
        return new LinkOpener(context);
    }

    public void open(String url) {
        openWithTitle(url, "");
    }

    public void openWithTitle(String url, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The last argument to Web.open is always null on this path.
        Web.open(context, url, title, null);
    }
}
