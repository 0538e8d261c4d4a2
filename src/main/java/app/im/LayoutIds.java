/*
 * Copies layout ids from the app's generated R class under the same names, so this package can
 * refer to them here.
 */
package app.im;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int fragment_detial_more = R.layout.fragment_detial_more;
    public static final int fragment_emoji_content = R.layout.fragment_emoji_content;
    public static final int item_emoji_phiz = R.layout.item_emoji_phiz;
}
