package app.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.media.picker.ImageLoaderUtils;
import app.media.picker.UrlUtils;

import java.io.File;

/**
 * Glide loads into ImageViews. Server paths are completed to full URLs (UrlUtils.toFullUrl);
 * loads for a finishing or destroyed activity are skipped (ImageLoaderUtils.isActivityAlive).
 */
public class ImageLoader {

    public interface BitmapCallback {
        /**
         * Gets the bitmap, or null when it could not be loaded.
         */
        void onGet(Bitmap bitmap);
    }

    /**
     * Relative server paths get the site root in front; http(s) URLs stay as they are.
     */
    public static String getFullUrl(String url) {
        return UrlUtils.toFullUrl(url);
    }

    public static void load(Context context, String url, ImageView imageView) {
        if (imageView == null || !ImageLoaderUtils.isActivityAlive(context)) {
            return;
        }
        Glide.with(context).load(model(url)).into(imageView);
    }

    /**
     * With a placeholder/error image (0 for none) and the image decoded at width x height.
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder, int width, int height) {
        if (imageView == null || !ImageLoaderUtils.isActivityAlive(context)) {
            return;
        }
        Glide.with(context).load(model(url))
                .placeholder(placeholder)
                .error(placeholder)
                .override(width, height)
                .into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void loadNetImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void display(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView);
    }

    /**
     * Video thumbnails: a small first pass, cropped to the view.
     */
    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        if (imageView == null || !ImageLoaderUtils.isActivityAlive(context)) {
            return;
        }
        Glide.with(context).load(model(url)).thumbnail(0.1f).centerCrop().into(imageView);
    }

    /**
     * Cropped to the view with corners of radius px.
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radius) {
        if (imageView == null || !ImageLoaderUtils.isActivityAlive(context)) {
            return;
        }
        Glide.with(context).load(model(url))
                .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1)))
                .into(imageView);
    }

    /**
     * A file path or content URI on the device, never completed to a server URL.
     */
    public static void loadLocal(Context context, String path, ImageView imageView) {
        if (imageView == null || !ImageLoaderUtils.isActivityAlive(context)) {
            return;
        }
        Glide.with(context).load(path).into(imageView);
    }

    public static void loadLocalImage(Context context, String path, ImageView imageView) {
        loadLocal(context, path, imageView);
    }

    public static void loadImage(Context context, int resId, ImageView imageView) {
        if (imageView == null || !ImageLoaderUtils.isActivityAlive(context)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadDrawable(Context context, int resId, ImageView imageView) {
        loadImage(context, resId, imageView);
    }

    public static void loadResource(Context context, int resId, ImageView imageView) {
        loadImage(context, resId, imageView);
    }

    public static void loadResImage(Context context, int resId, ImageView imageView) {
        loadImage(context, resId, imageView);
    }

    /**
     * Loads the image as a Bitmap on the application context and hands it to the callback on the
     * main thread; null on failure. options may be null.
     */
    public static void loadBitmap(Context context, String url, RequestOptions options, final BitmapCallback callback) {
        RequestBuilder<Bitmap> builder = Glide.with(context.getApplicationContext()).asBitmap().load(model(url));
        if (options != null) {
            builder = builder.apply(options);
        }
        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onGet(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onGet(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * An existing local file is loaded as it is; anything else as a (completed) server URL.
     */
    private static Object model(String url) {
        if (url != null && url.startsWith("/") && new File(url).exists()) {
            return new File(url);
        }
        return getFullUrl(url);
    }
}
