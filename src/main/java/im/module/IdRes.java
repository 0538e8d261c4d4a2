/*
 * Exposes eight view ids, each equal to the same-named R.id field; five group_qr entries share a
 * prefix with the fragment_group_qr layout id, and three gdetial_ entries with
 * fragment_gdetial_more.
 */
package im.module;

import com.youlaishop.app.R;

/**
 * View ids of the IM screens.
 */
public final class IdRes {
    public static final int gdetial_member = R.id.gdetial_member;
    public static final int gdetial_more_x = R.id.gdetial_more_x;
    public static final int gdetial_search = R.id.gdetial_search;
    public static final int group_qr = R.id.group_qr;
    public static final int group_qr_content = R.id.group_qr_content;
    public static final int group_qr_ico = R.id.group_qr_ico;
    public static final int group_qr_name = R.id.group_qr_name;
    public static final int group_qr_tips = R.id.group_qr_tips;
}
