package shop.module.mall;

import com.youlaishop.app.R;

/**
 * Strings of the mall module.
 */
public final class AppStrings {
    public static final int shop_string_37 = R.string.shop_string_37;
}
