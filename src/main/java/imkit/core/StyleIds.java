package imkit.core;

import com.youlaishop.app.R;

/**
 * Style ids of the IM screens.
 */
public final class StyleIds {
    public static final int ButtomDialogStyle = R.style.ButtomDialogStyle;
}
