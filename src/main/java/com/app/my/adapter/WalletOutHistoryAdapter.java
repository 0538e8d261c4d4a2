/*
 * Shows wallet history records, each with the upper-cased coin symbol, a formatted time, from and
 * to values, the amount, a coloured status, and a button that copies the record's hash. getView
 * inflates wallet_out_history_item only when no row is recycled and keeps the ViewHolder in the
 * tag. It then rebinds every field from historyList at that index.
 */
package com.app.my.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.my.beans.WalletOutHistoryBean;
import com.youlaishop.app.R;

import app.common.util.WindowUtils;

import java.util.List;

public class WalletOutHistoryAdapter extends BaseAdapter {


    public Context context ;
    public List<WalletOutHistoryBean>historyList ;

    public WalletOutHistoryAdapter(Context context, List<WalletOutHistoryBean> historyList) {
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
            view = LayoutInflater.from(context).inflate(R.layout.wallet_out_history_item,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        WalletOutHistoryBean bean=historyList.get(i) ;
        // toUpperCase uses the default locale, so "abc" shows as "ABC".
        holder.walletName.setText(bean.getCoin_symbol().toUpperCase());  //名字
        // The time is concatenated onto an empty string, so formatTime receives it as text.
        holder.walletTime.setText(WindowUtils.formatTime(""+bean.getW_time())); //时间
        holder.walletFrom.setText(bean.getFrom());  //from
        holder.walletTo.setText(bean.getTo());  //to
        // Only status 1 gets the first ARGB colour; every other status, including 0 and negative
        // values, gets the second.
        if(bean.getStatus()==1){ //confirmation颜色
            holder.walletStatus.setTextColor(0xff3f8ef7);
        }else{
            holder.walletStatus.setTextColor(0xfffc4343);
        }
        holder.walletStatus.setText(bean.getStatus_name()); //confirmation
        holder.walletNum.setText(bean.getAmount());  //数量

        // Each bind replaces the previous listener, so a recycled row copies the hash of the
        // record it shows now, because the lambda captures this call's bean.
        holder.copyHash.setOnClickListener(view1 -> {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip carries bean's hash as plain text under the label "Label" and becomes the
            // primary clip, replacing what the clipboard held before.
            ClipData mClipData = ClipData.newPlainText("Label", bean.getHash());
            cmb.setPrimaryClip(mClipData);
        });

        return view ;
    }


    public class ViewHolder {

        @BindView(R.id.wallet_name)
        public TextView walletName;
        @BindView(R.id.wallet_time)
        public TextView walletTime;
        @BindView(R.id.wallet_num)
        public TextView walletNum;
        @BindView(R.id.wallet_status)
        public TextView walletStatus;
        @BindView(R.id.wallet_from)
        public TextView walletFrom ;
        @BindView(R.id.wallet_to)
        public TextView walletTo ;
        @BindView(R.id.copy_hash)
        public TextView copyHash ;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
