/*
 * Holds twenty-five view ids copied from the app's R class in a nested class named id, so
 * annotations and lookups can name them as R2.id plus the resource name.
 */
package im.app;

import com.youlaishop.app.R;

/**
 * ButterKnife-style R2: constant ids for @BindView, taken from R.
 */
public final class R2 {
    /**
     * Each field is static final and initialised from R.id. By language rules it is a compile-time
     * constant, and so usable as an annotation value, only when the R field it reads is itself a
     * constant. A field naming an id missing from R stops compilation.
     */
    public static final class id {
        public static final int create_group_empty = R.id.create_group_empty;
        public static final int create_group_empty_msg = R.id.create_group_empty_msg;
        public static final int create_group_loading = R.id.create_group_loading;
        public static final int create_group_loading_anim = R.id.create_group_loading_anim;
        public static final int create_group_loading_msg = R.id.create_group_loading_msg;
        public static final int create_group_normal = R.id.create_group_normal;
        public static final int create_group_search = R.id.create_group_search;
        public static final int create_group_search_list = R.id.create_group_search_list;
        public static final int create_group_search_ok = R.id.create_group_search_ok;
        public static final int create_group_search_parent = R.id.create_group_search_parent;
        public static final int create_group_search_rv = R.id.create_group_search_rv;
        public static final int create_group_topbar = R.id.create_group_topbar;
        public static final int edit_qungonggao = R.id.edit_qungonggao;
        public static final int editable = R.id.editable;
        public static final int qgliyuan = R.id.qgliyuan;
        public static final int qzzr = R.id.qzzr;
        public static final int recyclerView = R.id.recyclerView;
        public static final int recyclerView_ico = R.id.recyclerView_ico;
        public static final int recyclerView_ico_count = R.id.recyclerView_ico_count;
        public static final int recyclerView_ico_parent = R.id.recyclerView_ico_parent;
        public static final int title_bar = R.id.title_bar;
        public static final int top_qunguanli = R.id.top_qunguanli;
        public static final int tv_center_tip = R.id.tv_center_tip;
        public static final int tv_friends_header = R.id.tv_friends_header;
        public static final int vg_right_container = R.id.vg_right_container;
    }
}
