package merchant.shop.base.module;

import com.youlaishop.app.R;

/**
 * Resource ids (string) named by the files of this package.
 */
public final class StringIds {
    public static final int caozuo_success = R.string.caozuo_success;
}
