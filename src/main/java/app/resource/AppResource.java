package app.resource;

import com.youlaishop.app.R;

/**
 * Strings of the app's mall screens.
 */
public final class AppResource {
    public static final int mall_91 = R.string.mall_91;
    public static final int mall_92 = R.string.mall_92;
    public static final int mall_93 = R.string.mall_93;
    public static final int mall_148 = R.string.mall_148;
    public static final int mall_166 = R.string.mall_166;
    public static final int mall_172 = R.string.mall_172;
    public static final int mall_198 = R.string.mall_198;
    public static final int mall_206 = R.string.mall_206;
    public static final int shang_hui = R.string.shang_hui;
    public static final int shop_string_0 = R.string.shop_string_0;
    public static final int shop_string_1 = R.string.shop_string_1;
    public static final int shop_string_23 = R.string.shop_string_23;
}
