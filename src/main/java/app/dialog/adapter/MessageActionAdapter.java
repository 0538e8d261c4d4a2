/*
 * Feeds a list widget with text actions, one row per string, and reuses rows through a holder
 * stored in each row's tag.
 */
package app.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.app.IdRes;
import im.app.LayoutIds;

import java.util.List;

public class MessageActionAdapter extends BaseAdapter {
  public Context context;
  public LayoutInflater inflater;
  /**
   * May be null, in which case getCount reports zero rows.
   */
  public List<String> items;

  public MessageActionAdapter(Context context, List<String> items) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.items = items;
  }

  @Override public int getCount() {
    return items != null ? items.size() : 0;
  }

  @Override public Object getItem(int position) {
    return items.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  /**
   * Inflates a row only when no recycled view is given and stores its holder as the tag. A reused
   * view gets its holder back from that tag, so only the text changes per position.
   */
  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      holder = new ViewHolder();
      // Inflated with a null parent, so layout params from the row's root are not applied.
      convertView = inflater.inflate(LayoutIds.dialog_messge_action, null, false);
      holder.contentView = (TextView) convertView.findViewById(IdRes.tv_message_item_content);
      convertView.setTag(holder);
    }
    else {
      holder = (ViewHolder) convertView.getTag();
    }

    // String.valueOf turns a null entry into the text "null" instead of throwing.
    holder.contentView.setText((String.valueOf(getItem(position))));

    return convertView;
  }

  public class ViewHolder {
    public TextView contentView;
  }
}
