/*
 * Shows received red packet records as list rows with name, amount and date. getView reuses a
 * recycled row through its tagged holder, or inflates a new row, then fills the three text views
 * from the record at that position. Records of type 2 get an icon after the name, sized to the
 * name's text size. Other records have any icon cleared. setItems swaps the backing list, and a
 * null list counts as empty.
 */
package app.im.main.ui.chat.redpacket.record.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.im.R;

import java.util.List;

import messager.app.im.pojo.redpacket.RedPactetRList;

public class ReceiveRecordAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<RedPactetRList.RedPactetRRecorderItem> items;

    public void setItems(List<RedPactetRList.RedPactetRRecorderItem> items) {
        this.items = items;
    }

    public ReceiveRecordAdapter(Context context, List<RedPactetRList.RedPactetRRecorderItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * setCompoundDrawables draws a drawable only within bounds already set on it, so the icon is
     * first made a square of fontSize pixels. It goes in the right slot of the left, top, right,
     * bottom order.
     */
    public final void applyReceiveIcon(TextView textView, int fontSize) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.year_receive_nomal);
        drawable.setBounds(0, 0, fontSize, fontSize);
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the list shows no rows and getItem is never reached.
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
        ViewHolder viewHolder;
        View itemView;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            itemView = inflater.inflate(R.layout.red_packet_year_receive, null);
            viewHolder.name = (TextView) itemView.findViewById(R.id.year_receive_itme_name);
            viewHolder.balance = (TextView) itemView.findViewById(R.id.year_receive_itme_balance);
            viewHolder.time = (TextView) itemView.findViewById(R.id.year_receive_itme_time);

            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        RedPactetRList.RedPactetRRecorderItem recorderItem = (RedPactetRList.RedPactetRRecorderItem) getItem(position);
        if (2 == recorderItem.mType) {
            applyReceiveIcon(viewHolder.name, (int) viewHolder.name.getTextSize());
        } else {
            viewHolder.name.setCompoundDrawables(null, null, null, null);
        }
        viewHolder.name.setText(recorderItem.mNmae);
        // The amount is inserted into the money unit format string, so that format needs a
        // placeholder that matches the balance's type.
        viewHolder.balance.setText(String.format(context.getString(R.string.money_unit_format),recorderItem.mBalance));
        viewHolder.time.setText(recorderItem.mDate);
        return itemView;
    }

    public static class ViewHolder {
        public TextView name;
        public TextView balance;
        public TextView time;
    }
}
