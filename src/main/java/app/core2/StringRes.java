package app.core2;

import com.youlaishop.app.R;

public final class StringRes {
    public static final int common_3_7_string_27 = R.string.common_3_7_string_27;
    public static final int common_3_7_string_28 = R.string.common_3_7_string_28;
    public static final int common_3_7_string_29 = R.string.common_3_7_string_29;
    public static final int common_string_15 = R.string.common_string_15;
    public static final int common_string_18 = R.string.common_string_18;
    public static final int common_string_19 = R.string.common_string_19;
}
