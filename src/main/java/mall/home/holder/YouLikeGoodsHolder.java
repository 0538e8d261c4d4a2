/*
 * Shows recommended products in a two-column grid, switching to an empty view when there is
 * nothing to show. The adapter is created and given the products list on the first non-empty bind
 * only. Later binds refill that same list in place and just call notifyDataSetChanged, without
 * calling setData again.
 */
package mall.home.holder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;

import common.app.base.fragment.mall.model.ProductEntity;

import app.R;
import app.mall.home.adapter.BaseHolder;

import java.util.ArrayList;
import java.util.List;

public class YouLikeGoodsHolder extends BaseHolder<List<ProductEntity>> {
    public RecyclerView recyclerView;
    public View emptyView;

    public YouLikeGoodsHolder(View itemView, Context context) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.youlike_product_list);
        emptyView = itemView.findViewById(R.id.nodata);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * The list object is never replaced; bind only clears it and adds to it.
     */
    public List<ProductEntity> products = new ArrayList<>();

    public static YouLikeGoodsHolder createHolder(Context context, ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(context).inflate(R.layout.mall_youlike_product, parent, false);
        return new YouLikeGoodsHolder(itemView, context);
    }

    public MallYouLikeGoodsAdapter adapter;

    @Override
    public void bind(Context context, List<ProductEntity> b) {
        Log.d("MallYouLikeProducts", "bind()" + b);
        // A null or empty list only swaps visibility, leaving products and the adapter as they
        // were.
        if (b == null || b.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // Clear then addAll replaces the contents while keeping the same list instance the
            // adapter received.
            products.clear();
            products.addAll(b);
            // The adapter is built only once, on the first bind that has products.
            if (adapter == null) {
                adapter = new MallYouLikeGoodsAdapter(context);
                adapter.setData(products);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
