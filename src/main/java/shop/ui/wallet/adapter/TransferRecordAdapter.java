/*
 * Fills Android's built-in two-line row from a list of transfer records owned by the page. The
 * first line joins the method name and the amount. The second line is assembled from optional
 * parts, so missing parts leave no stray separators.
 */
package shop.ui.wallet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.pojo.TransferFeeBean;

import app.common.util.WindowUtils;

import java.util.List;

/**
 * 转赠记录：第一行是转赠方式和数量，第二行是对方、时间和备注。列表由页面持有，改动后 notifyDataSetChanged。
 */
public class TransferRecordAdapter extends BaseAdapter {
    public Context context;
    public List<TransferFeeBean.Recode> records;

    public TransferRecordAdapter(Context context, List<TransferFeeBean.Recode> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // Each row's texts are built from this list at bind time, so notifyDataSetChanged must
        // follow any change to it.
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            // simple_list_item_2 provides the text1 and text2 views that are filled below.
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Parts are joined with two spaces. A record with an empty counterpart and empty remark
        // shows only the formatted time on line two; one with all three shows counterpart, time
        // and remark.
        TransferFeeBean.Recode record = records.get(position);
        // The counterpart falls back from to_username to new_userid. If both are empty, the second
        // line starts with the time.
        String to = TextUtils.isEmpty(record.to_username) ? record.new_userid : record.to_username;
        ((TextView) view.findViewById(android.R.id.text1)).setText(record.bankToBankName + "  " + record.number);
        ((TextView) view.findViewById(android.R.id.text2)).setText((TextUtils.isEmpty(to) ? "" : to + "  ")
                + WindowUtils.formatTime(String.valueOf(record.w_time))
                + (TextUtils.isEmpty(record.remark) ? "" : "  " + record.remark));
        return view;
    }
}
