package chat.module;

import com.youlaishop.app.R;

/**
 * Array ids of the IM screens.
 */
public final class ArrayIds {
    public static final int qq_tips = R.array.qq_tips;
    public static final int weixin_tips = R.array.weixin_tips;
}
