/*
 * Shows sent red packet records as list rows with packet kind, amount, date and claimed count.
 * getView reuses a recycled row through its tagged holder, or inflates a new row, then fills the
 * four text views from the record at that position. setItems swaps the backing list, and a null
 * list counts as empty.
 */
package app.im.main.ui.chat.redpacket.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.im.R;

import java.util.List;

import messager.app.im.pojo.redpacket.RedPactetSList;

public class SendRecordAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<RedPactetSList.RedPactetSRecorderItem> items;

    public SendRecordAdapter(Context context, List<RedPactetSList.RedPactetSRecorderItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(List<RedPactetSList.RedPactetSRecorderItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getItem is never called on it.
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
            itemView = inflater.inflate(R.layout.red_packet_year_send, null);
            viewHolder.type = (TextView) itemView.findViewById(R.id.year_send_item_type);
            viewHolder.balance = (TextView) itemView.findViewById(R.id.year_send_item_balance);
            viewHolder.time = (TextView) itemView.findViewById(R.id.year_send_item_time);
            viewHolder.count = (TextView) itemView.findViewById(R.id.year_send_item_count);

            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            itemView = convertView;
        }
        RedPactetSList.RedPactetSRecorderItem recorderItem = (RedPactetSList.RedPactetSRecorderItem) getItem(position);

        viewHolder.balance.setText(String.format(context.getString(R.string.money_unit_format),recorderItem.mBalance));
        // Type 1 shows the avage_balance string and every other type shows normal_balance; setText
        // with a resource id looks up the string itself.
        viewHolder.type.setText(1 == recorderItem.mType ? R.string.avage_balance : R.string.normal_balance);
        viewHolder.time.setText(recorderItem.mDate);
        // The finished label is prefixed only when mCountRec equals mAmountCount. Example: 5 and 5
        // give the label, then "5/5", then the count unit; 3 and 5 give "3/5" followed by the
        // unit.
        String count =recorderItem.mAmountCount == recorderItem.mCountRec? context.getString(R.string.get_finished_red_packet):"";
        String countPart = count+String.valueOf(recorderItem.mCountRec) + "/" + String.valueOf(recorderItem.mAmountCount);
        String expression = countPart + context.getString(R.string.count_unit);
        viewHolder.count.setText(expression);
        return itemView;
    }

    public static class ViewHolder {
        public TextView type;
        public TextView balance;
        public TextView time;
        public TextView count;
    }
}
