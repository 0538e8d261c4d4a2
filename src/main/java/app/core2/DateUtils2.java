package app.core2;

import com.youlaishop.app.R;

public final class DateUtils2 {
    public static final int dp_10 = R.dimen.dp_10;
}
