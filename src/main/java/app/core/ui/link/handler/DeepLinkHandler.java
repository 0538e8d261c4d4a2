/*
 * Resolves a link to an Intent through ActivityRouter, copies the link's query into extras and
 * starts the Intent from the given context. A link that doesn't name a loadable page class is
 * logged and dropped.
 */
package app.core.ui.link.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.common.util.Logger;
import common.app.ActivityRouter;

/**
 * 打开 xsy:// 链接指向的页面：xsy://页面完整类名?参数=值。页面是 Activity 时直接打开，
 * 是 Fragment 时放在 ContentActivity 里打开；查询参数作为字符串 extras 传入。类名不是页面时忽略。
 */
public class DeepLinkHandler {

    private final Context context;

    private DeepLinkHandler(Context context) {
        this.context = context;
    }

    public static DeepLinkHandler get(Context context) {
        return new DeepLinkHandler(context);
    }

    public void handle(String link) {
        Uri uri = Uri.parse(link);
        String page = uri.getHost();
        Intent intent;
        try {
            Class<?> pageClass = Class.forName(page);
            // Fragment is tested first, and a class that is neither a Fragment nor an Activity is
            // skipped.
            if (Fragment.class.isAssignableFrom(pageClass)) {
                intent = ActivityRouter.getContentIntent(context, page);
            } else if (Activity.class.isAssignableFrom(pageClass)) {
                intent = ActivityRouter.getIntent(context, page);
            } else {
                Logger.d("DeepLinkHandler", "not a page: " + link);
                return;
            }
        } catch (ClassNotFoundException | RuntimeException e) {
            Logger.d("DeepLinkHandler", "unknown page: " + link);
            return;
        }
        // Every value is put as a String, so "id=7" arrives as "7", not as an int.
        for (String name : uri.getQueryParameterNames()) {
            intent.putExtra(name, uri.getQueryParameter(name));
        }
        // Starting an activity from a non-activity context needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
