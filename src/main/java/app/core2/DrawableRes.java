package app.core2;

import com.youlaishop.app.R;

public final class DrawableRes {
    public static final int ic_head = R.drawable.ic_head;
}
