/*
 * Dimension resource ids copied from the app's R class. Each field holds an id, not a size;
 * resolve it through Resources to get the dimension.
 */
package chat.app;

import com.youlaishop.app.R;

/**
 * Dimension ids of the IM screens.
 */
public final class DimenIds {
    public static final int dimen_12sp = R.dimen.dimen_12sp;
    public static final int popu_height = R.dimen.popu_height;
    public static final int popu_width = R.dimen.popu_width;
    public static final int search_drawable_size = R.dimen.search_drawable_size;
}
