/*
 * BaseAdapter for a ListView of freight templates. Rows inflate item_logisticscost once and are
 * then recycled. Every tap on a row or on its edit or delete view is reported by position to the
 * ItemClickListener.
 */
package merchant.shop.base.module.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.LogisticsCostListBean;
import com.youlaishop.app.R;

import core.base.adapter.listener.ItemClickListener;

import java.util.List;

/**
 * 运费模板列表：每行显示模板名称；编辑模式下显示“编辑”“删除”，点击交给 ItemClickListener。
 */
public class LogisticsCostAdapter extends BaseAdapter {
    public Context context;
    public List<LogisticsCostListBean> items;
    public ItemClickListener itemClickListener;
    public boolean editMode;

    /**
     * items is kept by reference and must be non-null, because getCount reads its size directly.
     */
    public LogisticsCostAdapter(Context context, List<LogisticsCostListBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Redraws the visible rows so the edit and delete views appear or hide at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_logisticscost, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.logistics_name)).setText(items.get(position).getName());
        View edit = convertView.findViewById(R.id.logistics_edit);
        View delete = convertView.findViewById(R.id.logistics_delete);
        // Visibility and listeners are set on every bind because a recycled row may still carry
        // another item's state and position.
        edit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(v -> {
            // The listener is read at click time, so a listener set after binding still receives
            // clicks.
            if (itemClickListener != null) itemClickListener.onItemClick(position);
        });
        edit.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onEditClick(position);
        });
        delete.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onDeleteClick(position);
        });
        return convertView;
    }
}
