package app.media.picker;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import d.c.a.c_2;

import app.core2.DrawableRes;

public class ImageLoaderUtils {

    public static boolean isActivityAlive(Context context) {
        if (null == context) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (Build.VERSION.SDK_INT >= 17) {
                if (activity.isDestroyed()) {
                    return false;
                }
            }
            if (activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public static void loadImageWithPlaceholder(Context context, int placeholder, String imageUrl, ImageView imageView) {
        if (null == imageView || !isActivityAlive(context)) {
            return;
        }
        c_2.t(context)
                .q(UrlUtils.toFullUrl(imageUrl))
                .c()
                .i(placeholder)
                .T(placeholder)
                .x0(imageView);
    }

    public static void loadHeadImage(Context context, String imageUrl, ImageView imageView) {
        if (null == imageView || !isActivityAlive(context)) {
            return;
        }
        c_2.t(context)
                .q(UrlUtils.toFullUrl(imageUrl))
                .c()
                .i(DrawableRes.ic_head)
                .T(DrawableRes.ic_head)
                .x0(imageView);
    }
}
