/*
 * Re-exports drawable resource ids from the app's generated R class under identical names, giving
 * code in this package one place to look them up.
 */
package app.core2;

import com.youlaishop.app.R;

/**
 * Only static final int copies live here. If a drawable is renamed or removed in the resources,
 * the matching line stops compiling and must change with it.
 */
public final class DrawableRes {
    public static final int ic_head = R.drawable.ic_head;
    public static final int ic_arrow_drop_down_grey_700_24dp = R.drawable.ic_arrow_drop_down_grey_700_24dp;
    public static final int ic_arrow_drop_up_grey_700_24dp = R.drawable.ic_arrow_drop_up_grey_700_24dp;
    public static final int ps_album_bg = R.drawable.ps_album_bg;
    public static final int ps_default_num_selector = R.drawable.ps_default_num_selector;
    public static final int ps_ic_grey_arrow = R.drawable.ps_ic_grey_arrow;
    public static final int ps_ic_normal_back = R.drawable.ps_ic_normal_back;
    public static final int ps_image_placeholder = R.drawable.ps_image_placeholder;
    public static final int ps_preview_checkbox_selector = R.drawable.ps_preview_checkbox_selector;
    public static final int ps_preview_gallery_bg = R.drawable.ps_preview_gallery_bg;
    public static final int ps_select_complete_bg = R.drawable.ps_select_complete_bg;
    public static final int ps_select_complete_normal_bg = R.drawable.ps_select_complete_normal_bg;
    public static final int rc_ad_list_folder_icon = R.drawable.rc_ad_list_folder_icon;
}
