package chat.app;

import com.youlaishop.app.R;

/**
 * Layouts of the chat module.
 */
public final class LayoutIds {
    public static final int fragment_net_check = R.layout.fragment_net_check;
}
