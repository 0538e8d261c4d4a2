/*
 * Each constant is a copy of the R.id field with the same name, so the values are identical to R's
 * and change with it whenever resources are rebuilt.
 */
package app.core2;

import com.youlaishop.app.R;

/**
 * Resource ids (id) named by the file picker's view bindings.
 */
public final class ViewIds {
    public static final int rlv_sd_card = R.id.rlv_sd_card;
    public static final int tv_path = R.id.tv_path;
    public static final int tv_all_size = R.id.tv_all_size;
    public static final int tv_send = R.id.tv_send;
    public static final int tv_title_middle = R.id.tv_title_middle;
    public static final int iv_title_back = R.id.iv_title_back;
    public static final int rl_mobile_memory = R.id.rl_mobile_memory;
    public static final int rl_extended_memory = R.id.rl_extended_memory;
    public static final int rl_sd_card = R.id.rl_sd_card;
    public static final int tl_myfile = R.id.tl_myfile;
    public static final int vp_myfile = R.id.vp_myfile;
    public static final int tv_preview = R.id.tv_preview;
}
