package app.media.picker;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

import d.c.a.c_2;
import d.c.a.k.m.c.g_2;
import d.c.a.k.m.c.s;

import app.core2.DrawableRes;

public class GlideImageEngine implements ImageEngine {

    public static final class InstanceHolder {
        public static final GlideImageEngine INSTANCE = new GlideImageEngine();
    }

    public static GlideImageEngine getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.t(context).e()
                .C0(url)
                .S(180, 180)
                .b0(0.5f)
                .h0(new g_2(), new s(8))
                .T(DrawableRes.ps_image_placeholder)
                .x0(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.t(context).q(url).S(200, 200).c().T(DrawableRes.ps_image_placeholder).x0(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.t(context).q(url).x0(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.t(context).r();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.t(context).s();
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        c_2.t(context)
                .q(url)
                .S(maxWidth, maxHeight)
                .x0(imageView);
    }

}
