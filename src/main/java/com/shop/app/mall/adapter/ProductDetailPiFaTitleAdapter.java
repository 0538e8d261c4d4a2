/*
 * A RecyclerView adapter that builds the wholesale table's header row. Each cell is a centred
 * TextView showing one field's title, sized to an equal share of the width.
 */
package com.shop.app.mall.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.app.mall.bean.ProductDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 批发价表的表头：一行等宽的列标题，共 columns 列，每列是一个字段的标题。
 */
public class ProductDetailPiFaTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public int columns;
    public List<ProductDetailBean.ShowfieldBean> fields = new ArrayList<>();

    public ProductDetailPiFaTitleAdapter(Activity activity, int columns) {
        this.activity = activity;
        // At least one column, so the width division below can never divide by zero.
        this.columns = Math.max(1, columns);
    }

    public void setData(List<ProductDetailBean.ShowfieldBean> fields) {
        this.fields = fields == null ? new ArrayList<>() : fields;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(activity);
        cell.setGravity(Gravity.CENTER);
        int pad = (int) (6 * activity.getResources().getDisplayMetrics().density);
        cell.setPadding(pad, pad, pad, pad);
        // Uses the parent's width, or the screen width before the parent has been laid out.
        // Example: 1080 px over 3 columns gives 360 px per cell. The width is fixed when the
        // holder is created and is not recomputed when it is rebound.
        int width = (parent.getWidth() > 0 ? parent.getWidth() : activity.getResources().getDisplayMetrics().widthPixels) / columns;
        cell.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(fields.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // Cell count follows the field list, not columns.
        return fields.size();
    }
}
