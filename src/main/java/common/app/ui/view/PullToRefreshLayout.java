/*
 * Extends the library's classic pull-to-refresh frame. Pulling down at the top starts a refresh
 * that calls OnRefreshListener.onRefresh. Any scroll change in the window's view tree runs
 * checkLoadMore, which calls onLoadMore once when the content sits at its bottom. The loadingMore
 * flag blocks further calls until loadMoreFinish, setFooterState(0) or init clears it. A refresh
 * ends through refreshComplete, which refreshFinish, finishRefresh and setHeaderState(0) all
 * reach.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * 下拉刷新、上拉加载的容器，包着一个可滚动的内容视图（布局里唯一的子视图）。
 * 下拉刷新用 ultra-ptr 的 PtrClassicFrameLayout（带经典头部）；内容滚到底部时调用一次 onLoadMore，
 * 直到 loadMoreFinish。refreshFinish / loadMoreFinish 的参数：0 成功，1 失败。
 */
public class PullToRefreshLayout extends PtrClassicFrameLayout {

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    /**
     * 下拉过程中内容被拉下的距离（像素）
     */
    public interface OnDownListener {
        void onDown(int pullDownY);
    }

    private OnRefreshListener onRefreshListener;
    private boolean loadingMore;
    private boolean pullUpDisabled;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The classic header stores and shows its last-update time under a key taken from this
        // object.
        setLastUpdateTimeRelateObject(this);
        setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a listener the refresh is completed at once, so the header does not stay
                // in its refreshing state.
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(PullToRefreshLayout.this);
                } else {
                    refreshComplete();
                }
            }
        });
    }

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkLoadMore();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is registered only while the view is attached and removed on detach, so a
        // detached layout gets no scroll callbacks from the window's tree.
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    /**
     * 内容已离开顶部且不能再向下滚动时，开始加载更多
     */
    private void checkLoadMore() {
        View content = getContentView();
        // Also returns early while a refresh is running, so no load-more starts during a refresh.
        if (onRefreshListener == null || loadingMore || pullUpDisabled || isRefreshing() || content == null) {
            return;
        }
        // canScrollVertically(-1) is false when the content is at its top. Because this check
        // requires it to be true, content that fits on one screen is at top and bottom at once and
        // never triggers load-more.
        if (content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            loadingMore = true;
            onRefreshListener.onLoadMore(this);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Each call adds another UI handler and none is removed. The listener receives the indicator's
     * current Y offset on every position change.
     */
    public void setOnDownListener(final OnDownListener listener) {
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
                listener.onDown(indicator.getCurrentPosY());
            }
        });
    }

    /**
     * 回到初始状态：可以下拉，没有进行中的加载
     */
    public void init() {
        // init does not clear pullUpDisabled, so after disablePullUp this class never turns
        // load-more back on.
        loadingMore = false;
        setEnabled(true);
    }

    /**
     * The result code is not used; success and failure both just close the header.
     */
    public void refreshFinish(int result) {
        refreshComplete();
    }

    public void loadMoreFinish(int result) {
        loadingMore = false;
    }

    public void finishRefresh(int result) {
        refreshFinish(result);
    }

    public void finishLoadMore(int result) {
        loadMoreFinish(result);
    }

    public void initPullState() {
        init();
    }

    /**
     * 不再上拉加载更多（下拉刷新照旧）
     */
    public void disablePullUp() {
        pullUpDisabled = true;
    }

    public void enableRefresh() {
        // Enabling and disabling affect the pull-down gesture only; load-more is governed
        // separately by pullUpDisabled and loadingMore.
        setEnabled(true);
    }

    public void disableRefresh() {
        setEnabled(false);
    }

    /**
     * 下拉刷新头的状态：0 为收起（结束刷新）
     */
    public void setHeaderState(int state) {
        // Any other state value is ignored.
        if (state == 0) {
            refreshComplete();
        }
    }

    /**
     * 上拉加载尾的状态：0 为收起（结束加载）
     */
    public void setFooterState(int state) {
        if (state == 0) {
            loadingMore = false;
        }
    }

    public void finishRefresh() {
        refreshComplete();
    }
}
