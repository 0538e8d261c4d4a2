/*
 * Exposes four dimension ids, each equal to the same-named R.dimen field; a removed dimension
 * resource stops this file compiling.
 */
package im.core;

import com.youlaishop.app.R;

/**
 * Dimension ids of the IM screens.
 */
public final class DimenIds {
    public static final int dimen_12dp = R.dimen.dimen_12dp;
    public static final int dp_20 = R.dimen.dp_20;
    public static final int red_send_env_money = R.dimen.red_send_env_money;
    public static final int red_send_env_prefix = R.dimen.red_send_env_prefix;
}
