/*
 * Mirrors a few R.id values inside a nested class named id, so a reference written as R2.id.x gets
 * the same number as R.id.x.
 */
package app.core2;

import com.youlaishop.app.R;

/**
 * ButterKnife-style R2: constant ids for @BindView, taken from R.
 */
public final class R2 {
    /**
     * Only the listed ids exist here; binding any other view through R2 needs a new line copied
     * from R.id.
     */
    public static final class id {
        public static final int article_title = R.id.article_title;
        public static final int banner = R.id.banner;
        public static final int content_view = R.id.content_view;
        public static final int creat_time = R.id.creat_time;
        public static final int listview = R.id.listview;
        public static final int logo = R.id.logo;
        public static final int refresh_view = R.id.refresh_view;
        public static final int tv_back = R.id.tv_back;
        public static final int tv_title = R.id.tv_title;
    }
}
