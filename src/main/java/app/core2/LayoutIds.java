/*
 * Collects layout resource ids from the app's generated R class under the same names, so code in
 * this package inflates layouts through these constants instead of R.layout directly. Each
 * constant is a plain copy and always equals the R.layout field with the same name.
 */
package app.core2;

import com.youlaishop.app.R;

/**
 * Resource ids (layout) named by the files of this package.
 */
public final class LayoutIds {
    public static final int activity_map = R.layout.activity_map;
    public static final int activity_paymentoptions = R.layout.activity_paymentoptions;
    public static final int pay_wallet_item = R.layout.pay_wallet_item;
    public static final int pay_wallet_list = R.layout.pay_wallet_list;
    public static final int fragment_image_preview = R.layout.fragment_image_preview;
    public static final int fragment_photo = R.layout.fragment_photo;
    public static final int item_content = R.layout.item_content;
    public static final int item_content_photo = R.layout.item_content_photo;
    public static final int item_file = R.layout.item_file;
    public static final int item_fold = R.layout.item_fold;
    public static final int item_head = R.layout.item_head;
    public static final int activity_photo = R.layout.activity_photo;
    public static final int myqr_pop = R.layout.myqr_pop;
    public static final int activity_area_select = R.layout.activity_area_select;
    public static final int activity_common_search = R.layout.activity_common_search;
    public static final int activity_galler = R.layout.activity_galler;
    public static final int activity_post_article = R.layout.activity_post_article;
    public static final int item_seach_history = R.layout.item_seach_history;
}
