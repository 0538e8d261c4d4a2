/*
 * Binds a list of strings to list rows, each row showing one string in one text view. getView
 * reuses a recycled row and reads its holder from the row tag, or inflates a new row when there is
 * none. The list is held by reference and read on each call, so the adapter shows whatever the
 * list holds at that moment.
 */
package app.im.chat.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.im.R;

import java.util.List;

public class ChatActionAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<String> items;

    public ChatActionAdapter(Context context, List<String> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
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
        ViewHolder viewHolder;
        View itemView;
        // The text view is looked up only when a row is inflated, then kept in the tag so that
        // rows passed back for reuse skip the lookup.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            itemView = inflater.inflate(R.layout.chat_list_messge_action, null);
            viewHolder.content = (TextView) itemView.findViewById(R.id.tv_chat_message_item_content);

            itemView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }

        String action = (String) getItem(position);

        viewHolder.content.setText(action);
        return itemView;
    }

    public class ViewHolder {
        public TextView content;
    }
}
