package client.app;

import com.youlaishop.app.R;

/**
 * Drawable ids of the IM screens.
 */
public final class DrawableIds {
    public static final int plugin_camera_no_pictures = R.drawable.plugin_camera_no_pictures;
}
