package shop.mall.app;

import com.youlaishop.app.R;

/**
 * Resource ids (style) named by the files of this package.
 */
public final class AppStyleIds {
    public static final int AnimationPreview = R.style.AnimationPreview;
}
