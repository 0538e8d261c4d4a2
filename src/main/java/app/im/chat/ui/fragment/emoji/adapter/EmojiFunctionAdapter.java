package app.im.chat.ui.fragment.emoji.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 功能面板的一页：每格一个功能图标和名字（如"位置"、"红包"）。空位（名字为 null）不显示。
 */
public class EmojiFunctionAdapter extends BaseAdapter {

    public final Context context;
    public final String[] names;
    public final int[] images;
    public final int itemHeight;

    public EmojiFunctionAdapter(Context context, String[] names, int[] images, int itemHeight) {
        this.context = context;
        this.names = names;
        this.images = images;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public String getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return names[position] != null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                itemHeight > 0 ? itemHeight : ViewGroup.LayoutParams.WRAP_CONTENT));
        if (names[position] == null) {
            return cell;
        }
        int size = (int) (52 * density);
        ImageView icon = new ImageView(context);
        icon.setImageResource(images[position]);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        cell.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText(names[position]);
        label.setTextColor(Color.parseColor("#666666"));
        label.setTextSize(12);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, (int) (4 * density), 0, (int) (8 * density));
        cell.addView(label);
        return cell;
    }
}
