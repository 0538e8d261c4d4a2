/*
 * Holds a horizontal RecyclerView that settles on one item at a time and shows the slide list
 * passed to bind. createHolder inflates the item layout, the constructor wires the layout manager
 * and snap helper, and the adapter is made on the first non-empty bind and reused afterwards.
 */
package mall.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.adapter.MallAdAdapter;

import common.app.base.fragment.mall.model.AdvertEntity;

import app.R;
import app.mall.home.adapter.BaseHolder;

import java.util.List;

/**
 * Top row of the mall home: the index slides (mobile_index_slide), one picture a page, swiped
 * sideways.
 */
public class BannerHolder extends BaseHolder<List<AdvertEntity>> {
    public RecyclerView recyclerView;
    public MallAdAdapter adapter;

    public BannerHolder(View view, Context context) {
        super(view);
        recyclerView = view.findViewById(R.id.banner_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // PagerSnapHelper brings each swipe to rest on a single item, giving page-by-page paging.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
    }

    public static BannerHolder createHolder(Context context, ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.mall_banner_item, parent, false);
        return new BannerHolder(itemView, context);
    }

    @Override
    public void bind(Context context, List<AdvertEntity> slides) {
        // A null or empty list leaves the slides already shown in place instead of clearing them.
        if (slides == null || slides.size() == 0) {
            return;
        }
        if (adapter == null) {
            adapter = new MallAdAdapter(context);
            recyclerView.setAdapter(adapter);
        }
        // The whole list is handed over and redrawn on each bind; there are no per-item change
        // notifications.
        adapter.setData(slides);
        adapter.notifyDataSetChanged();
    }
}
