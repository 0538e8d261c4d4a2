/*
 * Reports from the list's scroll state whether pulling is possible: canPullDown when it cannot
 * scroll up, and canPullUp when it cannot scroll down. An empty or short list therefore allows
 * both.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 PullToRefreshLayout 里的 ListView：在顶部时可以下拉刷新，到底部时可以上拉加载。
 */
public class PullableListView extends ListView {

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean canPullDown() {
        return !canScrollVertically(-1);
    }

    public boolean canPullUp() {
        return !canScrollVertically(1);
    }
}
