package chat.app;

import com.youlaishop.app.R;

/**
 * Array ids of the IM screens.
 */
public final class ArrayRes {
    public static final int contatc_invitation = R.array.contatc_invitation;
    public static final int qq_tips = R.array.qq_tips;
    public static final int weixin_tips = R.array.weixin_tips;
}
