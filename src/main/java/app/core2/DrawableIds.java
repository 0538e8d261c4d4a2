package app.core2;

import com.youlaishop.app.R;

/**
 * Resource ids (drawable) named by the files of this package.
 */
public final class DrawableIds {
    public static final int alipay = R.drawable.alipay;
    public static final int bangdingyinhangka = R.drawable.bangdingyinhangka;
    public static final int unionpay = R.drawable.unionpay;
    public static final int weixin = R.drawable.weixin;
}
