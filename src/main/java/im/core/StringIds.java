/*
 * Exposes sixteen string ids, each equal to the same-named R.string field, for code of this
 * package that looks up text.
 */
package im.core;

import com.youlaishop.app.R;

/**
 * String ids of the IM screens.
 */
public final class StringIds {
    /**
     * close, count_money, default_money, read_packet_tips and both s_red_envelops entries also
     * exist in im.kit.StringIds with the same values, since both read the same R.string fields.
     */
    public static final int close = R.string.close;
    public static final int count_money = R.string.count_money;
    public static final int default_money = R.string.default_money;
    public static final int guide_tips = R.string.guide_tips;
    /**
     * If any of the seven map_ string resources or open_map_error is renamed, it must be renamed
     * here as well, or this class will not compile.
     */
    public static final int map_baidu = R.string.map_baidu;
    public static final int map_choice = R.string.map_choice;
    public static final int map_gaode = R.string.map_gaode;
    public static final int map_google = R.string.map_google;
    public static final int map_guide = R.string.map_guide;
    public static final int map_send = R.string.map_send;
    public static final int map_title = R.string.map_title;
    public static final int open_map_error = R.string.open_map_error;
    public static final int read_packet_tips = R.string.read_packet_tips;
    public static final int s_red_envelops = R.string.s_red_envelops;
    public static final int s_red_envelops_record = R.string.s_red_envelops_record;
    public static final int sqpengyouquan = R.string.sqpengyouquan;
}
