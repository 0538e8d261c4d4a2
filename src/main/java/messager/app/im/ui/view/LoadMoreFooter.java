/*
 * Adds a non-selectable text footer to the custom ListView and turns its bottom event into at most
 * one loadMore call at a time. Only STATE_IDLE lets a bottom event switch to STATE_LOADING and
 * call loadMore. The caller must therefore set STATE_IDLE or STATE_END when loading completes, or
 * no later scroll will load again.
 */
package messager.app.im.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 列表底部的“加载更多”：滚到底且状态为可加载时回调 loadMore。
 * 状态：1 加载中，2 没有更多了，3 可以继续加载（上拉加载更多）。
 */
public class LoadMoreFooter {

    public interface OnLoadMoreListener {
        void loadMore();
    }

    public static final int STATE_LOADING = 1;
    public static final int STATE_END = 2;
    public static final int STATE_IDLE = 3;

    public final TextView footerView;
    public final OnLoadMoreListener listener;
    public int state = STATE_IDLE;

    public LoadMoreFooter(Context context, ListView listView, OnLoadMoreListener listener) {
        this.listener = listener;
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(pad, pad, pad, pad);
        footerView.setTextColor(0xFF999999);
        // Passing false for selectable keeps the footer from acting as a clickable row.
        listView.addFooterView(footerView, null, false);
        // Replaces any bottom listener already set on this list view.
        listView.setOnBottomListener(() -> {
            // The loading state is set before the callback, so a loadMore that finishes
            // synchronously and sets idle is not overwritten afterwards.
            if (state == STATE_IDLE) {
                setLoadState(STATE_LOADING);
                this.listener.loadMore();
            }
        });
        setLoadState(STATE_IDLE);
    }

    public void setLoadState(int state) {
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                footerView.setText("加载中…");
                break;
            case STATE_END:
                footerView.setText("没有更多了");
                break;
            // Any other value, STATE_IDLE included, shows the pull-up text.
            default:
                footerView.setText("上拉加载更多");
                break;
        }
    }
}
