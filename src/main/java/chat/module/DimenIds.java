package chat.module;

import com.youlaishop.app.R;

/**
 * Dimension ids of the IM screens.
 */
public final class DimenIds {
    public static final int search_drawable_size = R.dimen.search_drawable_size;
}
