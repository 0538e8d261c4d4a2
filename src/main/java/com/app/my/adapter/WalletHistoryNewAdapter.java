/*
 * Lists wallet history entries, each with a signed amount, a type name, a remark, a formatted time
 * and the balance taken from remain. getView inflates wallet_history_new_item only for a new row
 * and keeps the ViewHolder in its tag. On every call it rewrites all five TextViews from
 * historyList at that index. The amount's sign picks its colour: positive amounts turn red and get
 * a leading plus, and all others turn green.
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

public class WalletHistoryNewAdapter extends BaseAdapter {

    public List<WalletHistory.History> historyList ;

    /**
     * One formatter is shared by all rows, and it uses the device's default time zone and locale.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public Context context ;
    public WalletHistoryNewAdapter(Context context, List<WalletHistory.History> historyList) {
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
             view=LayoutInflater.from(context).inflate(R.layout.wallet_history_new_item,viewGroup,false) ;
            holder= new ViewHolder(view) ;
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag() ;
        }

        String type_name= historyList.get(i).number ;//钱包数量

        // Concatenating with an empty string makes a null typname show as the text "null" rather
        // than passing null to setText.
        String type=""+historyList.get(i).typname ; //钱包类型

        // w_time is treated as seconds, and multiplying by 1000 gives the milliseconds Date
        // expects, so 1 becomes 1000 ms after the epoch.
        Date date = new Date(historyList.get(i).w_time.longValue() * 1000);
        String s = dateFormat.format(date) ;

        String remark=historyList.get(i).remark ;


        // number is parsed as a float only for this sign test. "5" shows as "+5" in red and "+5"
        // stays "+5", while "0" and "-3" keep their text and turn green.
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
