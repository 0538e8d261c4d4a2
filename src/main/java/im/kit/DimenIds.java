package im.kit;

import com.youlaishop.app.R;

/**
 * Dimension ids of the IM screens.
 */
public final class DimenIds {
    public static final int red_send_env_money = R.dimen.red_send_env_money;
    public static final int red_send_env_prefix = R.dimen.red_send_env_prefix;
}
