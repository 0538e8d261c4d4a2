package com.cocosw.bottomsheet;

/**
 * Stand-in for the cocosw BottomSheet library's resources: its dialog style maps to the platform
 * dialog theme.
 */
public final class R {
    public static final class style {
        public static final int BottomSheet_Dialog = android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar;
    }
}
