/*
 * Keeps the header views and the caller's adapter. When headers exist, setAdapter installs a
 * HeaderAdapter that serves the headers at the first positions and shifts every data position by
 * the header count. Adding a header after an adapter is set rebuilds the wrapper by calling
 * setAdapter again.
 */
package common.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * PullToRefreshLayout 里的列表，可以在数据项前加头部视图（addHeaderView，在 setAdapter 前后都可以）：
 * 头部占前几个位置，数据适配器的变化照常通知到列表。
 */
public class PullableRecyclerView extends RecyclerView {

    private final List<View> headers = new ArrayList<>();
    /**
     * The caller's unwrapped adapter, kept so addHeaderView can wrap it again.
     */
    private Adapter dataAdapter;

    public PullableRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PullableRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        dataAdapter = adapter;
        // With no headers the adapter is installed as it is, and no position shifting happens.
        super.setAdapter(adapter == null || headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
    }

    public void addHeaderView(View header) {
        headers.add(header);
        if (dataAdapter != null) {
            setAdapter(dataAdapter);
        }
    }

    private class HeaderAdapter extends Adapter<ViewHolder> {
        /**
         * Header view types run upward from Integer.MIN_VALUE, one per header index; e.g. two
         * headers use MIN_VALUE and MIN_VALUE + 1.
         */
        private static final int HEADER_TYPE = Integer.MIN_VALUE;
        private final Adapter inner;
        private final AdapterDataObserver observer;

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
            // Forwards the inner adapter's change events with positions shifted past the headers;
            // e.g. with two headers an insert at 3 is reported at 5. Moves fall back to a full
            // refresh.
            observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // The observer is attached only while this wrapper is on a RecyclerView, so a replaced
            // wrapper stops receiving the inner adapter's events.
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE + position;
            }
            return inner.getItemViewType(position - headers.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                View header = headers.get(viewType - HEADER_TYPE);
                // The header view itself becomes the item view of an anonymous holder.
                return new ViewHolder(header) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Header holders have nothing to bind, so only data positions reach the inner adapter.
            if (position >= headers.size()) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }
    }
}
