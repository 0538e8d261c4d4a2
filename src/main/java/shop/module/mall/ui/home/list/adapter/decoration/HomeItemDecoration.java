/*
 * Adds a bottom gap under every row of the home list except the last. Which row is last is judged
 * from the shared item list rather than the adapter's count.
 */
package shop.module.mall.ui.home.list.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mall.home.adapter.base.HomeItem;

import java.util.List;

/**
 * 首页各区块之间留 8dp 的间隔（最后一行除外）。
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    public List<HomeItem> items;

    public HomeItemDecoration(List<HomeItem> items) {
        this.items = items;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, which is -1, occurs for views being removed, and those get no gap. With 5
        // items, positions 0 to 3 get the gap; with an empty list size minus 1 is -1, so no row
        // gets one.
        if (position != RecyclerView.NO_POSITION && position < items.size() - 1) {
            // 8 dp is rounded to pixels, for example 22 px at density 2.75.
            outRect.bottom = Math.round(8 * view.getResources().getDisplayMetrics().density);
        }
    }
}
