/*
 * List adapter for map places. Each row shows a PoiInfo's name and, when the place has one, its
 * address, reading the caller's list directly.
 */
package app.core2.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.youlaishop.app.R;

import java.util.List;

/**
 * 定位选点和地点搜索结果的地点列表：名称和地址（选点第一行“不显示位置”没有地址）。列表由调用方持有，变化后由调用方通知刷新。
 */
public class PoiInfoAdapter extends BaseAdapter {
    public Context context;
    public List<PoiInfo> pois;

    public PoiInfoAdapter(Context context, List<PoiInfo> pois) {
        this.context = context;
        this.pois = pois;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getItem and getView are only asked for positions below
        // the list size.
        return pois == null ? 0 : pois.size();
    }

    @Override
    public Object getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.map_poi_item, parent, false);
        }
        PoiInfo poi = pois.get(position);
        ((TextView) convertView.findViewById(R.id.poi_name)).setText(poi.name);
        TextView address = convertView.findViewById(R.id.poi_address);
        address.setText(poi.address);
        // Visibility is set both ways because a recycled row may come from a place whose address
        // was hidden or shown.
        address.setVisibility(TextUtils.isEmpty(poi.address) ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
