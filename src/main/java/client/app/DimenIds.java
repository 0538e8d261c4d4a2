package client.app;

import com.youlaishop.app.R;

/**
 * Dimension ids of the IM screens.
 */
public final class DimenIds {
    public static final int group_c_operate_pop_width = R.dimen.group_c_operate_pop_width;
}
