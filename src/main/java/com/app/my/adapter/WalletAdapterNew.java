/*
 * Shows one row per WalletInfo.Wallet with its name, balance and logo. getView inflates
 * wallet_item_new only when no recycled row arrives and keeps the ViewHolder in the row's tag. It
 * then overwrites every displayed field from walletList at that index, so a reused row shows no
 * stale data. The adapter holds the list it was given rather than a copy, so getCount follows that
 * list's size.
 */
package com.app.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.pojo.WalletInfo;
import com.youlaishop.app.R;

import app.common.util.ImageLoader;

import java.util.List;

public class WalletAdapterNew extends BaseAdapter {

    public Context context;

    public List<WalletInfo.Wallet> walletList;

    public WalletAdapterNew(Context context, List<WalletInfo.Wallet> walletList) {
        this.context = context;
        this.walletList = walletList;
    }

    @Override
    public int getCount() {
        return walletList.size();
    }

    @Override
    public Object getItem(int i) {
        return walletList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

       ViewHolder holder;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.wallet_item_new, viewGroup, false);
             holder=new ViewHolder(view) ;
            view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }

        // Set again on every call, recycled rows included, so the holder always carries the type
        // of the wallet it now shows.
        holder.walletType=walletList.get(i).getField() ; //每个钱包的类型

        holder.key.setText(walletList.get(i).getName());
        holder.value.setText(walletList.get(i).getBalance());
        // The logo value goes straight to ImageLoader for ivShop, with no check for an empty value
        // in this method.
        ImageLoader.loadImage(context, walletList.get(i).getLogo(), holder.ivShop);
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.tv_shopping_voucher_title)
        public TextView key;
        @BindView(R.id.tv_shopping_voucher)
        public TextView value;
        @BindView(R.id.iv_shop)
        public ImageView ivShop;

        public String walletType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
