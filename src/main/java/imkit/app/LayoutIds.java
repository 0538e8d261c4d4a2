/*
 * Layout ids of the IM screens, each equal to the R.layout entry of the same name; the field names
 * follow the layout file names, so a renamed layout file breaks the matching line at compile time.
 */
package imkit.app;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    /**
     * None of these layouts has an R2 entry; R2 holds view ids only.
     */
    public static final int dialog_jinyan_time_bottom = R.layout.dialog_jinyan_time_bottom;
    public static final int fragment_im_setting_common = R.layout.fragment_im_setting_common;
    public static final int fragment_im_setting_disturb = R.layout.fragment_im_setting_disturb;
    public static final int fragment_im_setting_notice = R.layout.fragment_im_setting_notice;
    public static final int frament_jinyan_time = R.layout.frament_jinyan_time;
    public static final int item_jinyan_time = R.layout.item_jinyan_time;
    public static final int row_error = R.layout.row_error;
    public static final int row_goods_lcoal_item = R.layout.row_goods_lcoal_item;
    public static final int row_goods_receive_item = R.layout.row_goods_receive_item;
    public static final int row_goods_send_item = R.layout.row_goods_send_item;
    /**
     * Received and sent rows come in pairs for file and group_adve, while the notice rows exist
     * only on the received side, types 1 to 3.
     */
    public static final int row_received_file = R.layout.row_received_file;
    public static final int row_received_group_adve = R.layout.row_received_group_adve;
    public static final int row_received_notice_type_1 = R.layout.row_received_notice_type_1;
    public static final int row_received_notice_type_2 = R.layout.row_received_notice_type_2;
    public static final int row_received_notice_type_3 = R.layout.row_received_notice_type_3;
    public static final int row_sent_file = R.layout.row_sent_file;
    public static final int row_sent_group_adve = R.layout.row_sent_group_adve;
}
