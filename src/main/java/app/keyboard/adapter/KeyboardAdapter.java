/*
 * Feeds a keypad grid from a list of maps, showing each map's "name" value as the key label. Views
 * are recycled through ViewHolder, and getView styles keys by position: index 9 is a gray key,
 * index 11 shows the delete icon, and every other index keeps the key's original background.
 */
package app.keyboard.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.client.DrawableRes;
import im.client.IdRes;
import im.client.LayoutIds;

import java.util.ArrayList;
import java.util.Map;

public class KeyboardAdapter extends BaseAdapter {

	public Context context;
	public ArrayList<Map<String, String>> items;

	public KeyboardAdapter(Context context, ArrayList<Map<String, String>> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * Only swaps the reference; the grid shows the new list after notifyDataSetChanged is called.
	 */
	public void setItems(ArrayList<Map<String, String>> items) {
		this.items = items;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, LayoutIds.grid_item_virtual_keyboard, null);
			holder = new ViewHolder();
			holder.keyText = (TextView) convertView.findViewById(IdRes.btn_keys);
			holder.deleteIcon = (RelativeLayout) convertView.findViewById(IdRes.imgDelete);
			// Saved once per inflated view, so a recycled view that last showed position 9 or 11
			// gets its normal background back in the last branch.
			holder.keyBackground = holder.keyText.getBackground();

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position == 9) {
			holder.deleteIcon.setVisibility(View.INVISIBLE);
			holder.keyText.setVisibility(View.VISIBLE);
			holder.keyText.setText(items.get(position).get("name"));
			holder.keyText.setBackgroundColor(Color.parseColor("#e0e0e0"));
		} else if (position == 11) {
			holder.keyText.setBackgroundResource(DrawableRes.keyboard_delete_img);
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.keyText.setVisibility(View.INVISIBLE);
		} else {
			holder.deleteIcon.setVisibility(View.INVISIBLE);
			holder.keyText.setVisibility(View.VISIBLE);
			holder.keyText.setText(items.get(position).get("name"));
			holder.keyText.setBackgroundDrawable(holder.keyBackground);
		}

		return convertView;
	}

	public final class ViewHolder {
		public TextView keyText;
		public RelativeLayout deleteIcon;
		public Drawable keyBackground;

	}
}
