/*
 * Supplies a nested id class whose static final int fields copy the matching R.id values, so
 * view-binding annotations in the messenger code can refer to R2.id names.
 */
package messager.app;

import com.youlaishop.app.R;

/**
 * ButterKnife-style R2: constant ids for @BindView, taken from R.
 */
public final class R2 {
    /**
     * Named id so references read R2.id.name, mirroring R.id.name. Each newly bound view id needs
     * a field here with the same name as in R.
     */
    public static final class id {
        public static final int bt_talk = R.id.bt_talk;
        public static final int emoji_top_send = R.id.emoji_top_send;
        public static final int et_cons_content = R.id.et_cons_content;
        public static final int iv_emoji_keyboard = R.id.iv_emoji_keyboard;
        public static final int iv_more_send = R.id.iv_more_send;
        public static final int iv_talk_keyboard = R.id.iv_talk_keyboard;
        public static final int lMoreCheHui = R.id.lMoreCheHui;
        public static final int lMoreDel = R.id.lMoreDel;
        public static final int lMoreShouCang = R.id.lMoreShouCang;
        public static final int lShowMoreSelect = R.id.lShowMoreSelect;
        public static final int ll_emotion_layout = R.id.ll_emotion_layout;
        public static final int recyclerview_horizontal = R.id.recyclerview_horizontal;
        public static final int vp_emotionview_layout = R.id.vp_emotionview_layout;
        public static final int list_view = R.id.list_view;
        public static final int listview = R.id.listview;
        public static final int refresh_view = R.id.refresh_view;
        public static final int search = R.id.search;
        public static final int search_text = R.id.search_text;
        public static final int title_bar = R.id.title_bar;
    }
}
