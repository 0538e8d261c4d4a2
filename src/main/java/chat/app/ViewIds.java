package chat.app;

import com.youlaishop.app.R;

/**
 * View ids of the chat module's layouts.
 */
public final class ViewIds {
    public static final int status = R.id.status;
    public static final int re_connect_status = R.id.re_connect_status;
    public static final int title_bar = R.id.title_bar;
}
