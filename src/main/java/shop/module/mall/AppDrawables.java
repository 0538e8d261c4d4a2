package shop.module.mall;

import com.youlaishop.app.R;

/**
 * Drawables of the mall module.
 */
public final class AppDrawables {
    public static final int ic_launcher = R.drawable.ic_launcher;
}
