package shop.mall.module;

import com.youlaishop.app.R;

/**
 * ButterKnife-style R2 of this package: compile-time constants for the annotations, each the app's R value.
 */
public final class R2 {
    public static final class id {
        public static final int content_view = R.id.content_view;
        public static final int gotop = R.id.gotop;
        public static final int logoMobile = R.id.logoMobile;
        public static final int refresh_view = R.id.refresh_view;
        public static final int saoyisao = R.id.saoyisao;
        public static final int shoping_car = R.id.shoping_car;
        public static final int top = R.id.top;
        public static final int topview = R.id.topview;
    }
}
