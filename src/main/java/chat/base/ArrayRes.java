package chat.base;

import com.youlaishop.app.R;

/**
 * Array ids of the IM screens.
 */
public final class ArrayRes {
    public static final int contact_add_tab = R.array.contact_add_tab;
}
