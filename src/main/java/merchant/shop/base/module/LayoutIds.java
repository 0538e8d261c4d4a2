package merchant.shop.base.module;

import com.youlaishop.app.R;

/**
 * Resource ids (layout) named by the files of this package.
 */
public final class LayoutIds {
    public static final int activity_business_success = R.layout.activity_business_success;
    public static final int activity_logisticscost = R.layout.activity_logisticscost;
    public static final int activity_rangli = R.layout.activity_rangli;
}
