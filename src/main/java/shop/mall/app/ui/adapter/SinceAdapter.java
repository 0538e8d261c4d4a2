/*
 * Adapts a caller-owned list of SinceBean into rows inflated from since_item. getView reuses a
 * recycled row when given one and refills all four text views on every bind, so text from a
 * previously shown entry is always overwritten.
 */
package shop.mall.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shop.app.mall.bean.SinceBean;

import shop.mall.app.R;

import java.util.List;

/**
 * 自提点列表的行：名称、距离、地址、电话。列表由调用方持有，变化后由调用方通知刷新。
 */
public class SinceAdapter extends BaseAdapter {
    public Context context;
    public List<SinceBean> items;

    public SinceAdapter(Context context, List<SinceBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it; the list adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.since_item, parent, false);
        }
        // No view holder is kept, so each bind looks the four views up again.
        SinceBean bean = items.get(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.distance)).setText(bean.getDistance());
        ((TextView) convertView.findViewById(R.id.address)).setText(bean.getAddress());
        ((TextView) convertView.findViewById(R.id.tel)).setText(bean.getTel());
        return convertView;
    }
}
