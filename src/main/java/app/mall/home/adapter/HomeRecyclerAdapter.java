/*
 * Adapts a list of HomeItem entries to a RecyclerView. Each item's viewType selects the holder
 * that ViewHolderFactory builds, and the item's data is bound to that holder.
 */
package app.mall.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.mall.home.adapter.BaseHolder;
import app.mall.home.adapter.base.HomeItem;
import app.mall.home.adapter.holder.ViewHolderFactory;

import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<BaseHolder> {

  public Context context;
  /**
   * Held by reference, so changes to the list show only after the adapter is notified.
   */
  public List<HomeItem> items;

  public HomeRecyclerAdapter(Context context, List<HomeItem> items) {
    this.context = context;
    this.items = items;
  }

  @Override public void onBindViewHolder(BaseHolder holder, int position) {
    Log.d("HomeRecycleViewAdapter","onBindViewHolder()"+position);
    // Only the item's data is passed, because the holder was already chosen from the same item's
    // viewType.
    holder.bind(context, items.get(position).data);
  }

  @Override public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Log.d("HomeRecycleViewAdapter","onCreateViewHolder()"+viewType);
    // The factory receives viewType in two argument positions.
    return ViewHolderFactory.create(viewType, context, parent, viewType);
  }

  @Override public int getItemCount() {
    return items.size();
  }

  @Override public int getItemViewType(int position) {
    return items.get(position).viewType;//返回参数作为viewType，作为onCreateViewHolder参数
  }
}
