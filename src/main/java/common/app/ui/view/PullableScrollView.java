/*
 * A plain ScrollView under its own name. It adds no methods, since the enclosing layout reads its
 * scroll position through the standard canScrollVertically checks.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 放在 PullToRefreshLayout 里的滚动容器：下拉刷新、滚到底部加载更多都由 PullToRefreshLayout 按它的滚动位置判断。
 */
public class PullableScrollView extends ScrollView {

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
