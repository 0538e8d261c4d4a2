/*
 * Adapts a list of BusinessColumnBeans into grid or list cells, each showing the entry's drawable
 * resource as an icon and its title as text. Cells come from item_business_column and are reused
 * when the view hands back a recycled one.
 */
package module.merchant.app.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.BusinessColumnBeans;
import com.youlaishop.app.R;

import java.util.List;

/**
 * 商家中心的功能格子：图标和标题。
 */
public class BusinessColumnAdapter extends BaseAdapter {
    public Context context;
    public List<BusinessColumnBeans> columns;

    public BusinessColumnAdapter(Context context, List<BusinessColumnBeans> columns) {
        this.context = context;
        this.columns = columns;
    }

    @Override
    public int getCount() {
        // Reads the live list, so the list must not be null; after changing it, call
        // notifyDataSetChanged so the view picks up the new count.
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever entries are inserted or removed
        // ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, since the
            // AdapterView adds the row itself; a recycled convertView skips this and is refilled
            // below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_business_column, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.column_icon)).setImageResource(columns.get(position).getDrawable());
        ((TextView) convertView.findViewById(R.id.column_title)).setText(columns.get(position).getTitle());
        return convertView;
    }
}
