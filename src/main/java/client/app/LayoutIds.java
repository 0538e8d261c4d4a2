/*
 * Mirrors six layout resource ids from R under the same names, so inflation code in client.app can
 * reference them through LayoutIds; the values follow the resource build.
 */
package client.app;

import com.youlaishop.app.R;

/**
 * Layout ids of the IM screens.
 */
public final class LayoutIds {
    public static final int fragment_group_browse = R.layout.fragment_group_browse;
    public static final int group_article_popup = R.layout.group_article_popup;
    public static final int group_circle_foot_empty = R.layout.group_circle_foot_empty;
    public static final int news_item_more = R.layout.news_item_more;
    public static final int news_item_one = R.layout.news_item_one;
    public static final int news_item_top = R.layout.news_item_top;
}
