/*
 * Extends the platform ListView to call a single OnBottomListener when scrolling comes to rest
 * with the last item, footers included, on screen.
 */
package messager.app.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * 能在滚到底部时通知加载更多的 ListView（LoadMoreFooter 通过 setOnBottomListener 接上）。
 */
public class ListView extends android.widget.ListView {

    public interface OnBottomListener {
        void onBottom();
    }

    public OnBottomListener onBottomListener;

    public ListView(Context context) {
        this(context, null);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The constructor installs its own scroll listener, and a later setOnScrollListener call
        // replaces it, which ends the bottom callback.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This fires only on the change to idle, so one fling gives one callback. The
                // count check skips empty lists, where count - 1 would equal the invalid last
                // position of -1.
                if (scrollState == SCROLL_STATE_IDLE && onBottomListener != null
                        && getCount() > 0 && getLastVisiblePosition() == getCount() - 1) {
                    onBottomListener.onBottom();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setOnBottomListener(OnBottomListener listener) {
        this.onBottomListener = listener;
    }
}
