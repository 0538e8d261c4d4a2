package module.mall.core;

import com.youlaishop.app.R;

/**
 * ButterKnife-style R2 of this package: compile-time constants for the annotations, each the app's R value.
 */
public final class R2 {
    public static final class id {
        public static final int back = R.id.back;
        public static final int seach_img = R.id.seach_img;
        public static final int seach_text = R.id.seach_text;
        public static final int search = R.id.search;
        public static final int shoping_car = R.id.shoping_car;
    }
}
