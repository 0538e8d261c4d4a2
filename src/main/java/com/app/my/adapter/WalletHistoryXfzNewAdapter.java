/*
 * Lists wallet history entries using wallet_history_xfz_new_item rows, each with a signed amount,
 * a type name, a remark, a formatted time and the remain balance. A row is inflated and its
 * ViewHolder stored in the tag only when no recycled row is given. After that, every call rewrites
 * all five TextViews from historyList at that index. Amounts above zero get red text and a leading
 * plus, and the rest get green.
 */
package com.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.pojo.WalletHistory;
import com.youlaishop.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WalletHistoryXfzNewAdapter extends BaseAdapter {

    public List<WalletHistory.History> historyList ;

    /**
     * A single formatter serves every row and formats in the device's default time zone and
     * locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public Context context ;
    public WalletHistoryXfzNewAdapter(Context context, List<WalletHistory.History> historyList) {
        this.historyList = historyList;
        this.context=context ;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public Object getItem(int i) {
        return historyList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder ;
        if(view==null){
             view=LayoutInflater.from(context).inflate(R.layout.wallet_history_xfz_new_item,viewGroup,false) ;
            holder= new ViewHolder(view) ;
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag() ;
        }

        String type_name=historyList.get(i).number ;//钱包数量

        // The type text comes from type_name here, and a null value shows as "null" because of the
        // empty-string concatenation.
        String type=""+historyList.get(i).type_name ; //钱包类型

        // w_time is read as seconds since the epoch, and longValue() times 1000 gives
        // milliseconds, so 60 becomes 60000.
        Date date = new Date(historyList.get(i).w_time.longValue() * 1000);
        String s = dateFormat.format(date) ;

        String remark=historyList.get(i).remark ;


        // The parsed float is used only to choose the branch. "2.5" shows "+2.5" in red and "+2.5"
        // is left as it is, while "0" and "-1" are shown unchanged in green.
        if(Float.valueOf(type_name)>0){
            holder.inout.setTextColor(context.getResources().getColor(R.color.red));
            if(!type_name.startsWith("+")){
                type_name="+"+type_name ;
            }
            holder.inout.setText(type_name);
        }else{
            holder.inout.setTextColor(context.getResources().getColor(R.color.green));
            holder.inout.setText(type_name);
        }

        holder.type.setText(type);
        // Prefixing with "" likewise shows a null remark as "null".
        holder.remark.setText(""+remark);
        holder.time.setText(s);
        holder.yue.setText(historyList.get(i).remain);

        return view;
    }

    public class ViewHolder {

        @BindView(R.id.remark)
        public TextView remark;

        @BindView(R.id.inout)
        public TextView inout;

        @BindView(R.id.yue)
        public TextView yue;

        @BindView(R.id.time)
        public TextView time;

        @BindView(R.id.type)
        public TextView type ;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
