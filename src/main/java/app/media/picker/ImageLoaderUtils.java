/*
 * Provides Glide helpers that load a server image into an ImageView, but only while the hosting
 * Activity is still alive. Both load methods resolve relative paths through UrlUtils.toFullUrl.
 * Each shows the same drawable as the placeholder during the load and on error.
 */
package app.media.picker;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.core2.DrawableRes;

public class ImageLoaderUtils {

    /**
     * A null context counts as dead. A context that is not an Activity always counts as alive,
     * since there is no lifecycle to check.
     */
    public static boolean isActivityAlive(Context context) {
        if (null == context) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed only exists from API 17, so older devices rely on the isFinishing check
            // alone.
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
        Glide.with(context)
                .load(UrlUtils.toFullUrl(imageUrl))
                .centerCrop()
                .error(placeholder)
                .placeholder(placeholder)
                .into(imageView);
    }

    /**
     * For an empty imageUrl, toFullUrl returns "", so the load fails and the ic_head fallback is
     * shown.
     */
    public static void loadHeadImage(Context context, String imageUrl, ImageView imageView) {
        if (null == imageView || !isActivityAlive(context)) {
            return;
        }
        Glide.with(context)
                .load(UrlUtils.toFullUrl(imageUrl))
                .centerCrop()
                .error(DrawableRes.ic_head)
                .placeholder(DrawableRes.ic_head)
                .into(imageView);
    }
}
