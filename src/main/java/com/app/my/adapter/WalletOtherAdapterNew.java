/*
 * Lists other wallets with logo, name and balance, plus a zhuanzhang button that opens
 * TransferAccounts for that row's wallet. Each ViewHolder registers its click listener once, when
 * its row is inflated. getView stores the current Wallet in holder.wallet on every call, so the
 * listener reads whichever wallet the recycled row shows now. A logo shorter than five characters
 * falls back to a bundled image.
 */
package com.app.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.my.TransferAccounts;
import com.app.pojo.WalletInfo;
import com.youlaishop.app.R;

import app.common.util.ImageLoader;

import java.util.List;

public class WalletOtherAdapterNew extends BaseAdapter {

    public Context context;

    public List<WalletInfo.Wallet>walletList ;

    public WalletOtherAdapterNew(Context context, List<WalletInfo.Wallet> walletList) {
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
         view= LayoutInflater.from(context).inflate( R.layout.item_other_wallet, viewGroup, false) ;
         holder= new ViewHolder(view) ;
         view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag();
        }

        // This must be set on every bind, recycled rows included, or a tap would start a transfer
        // for the wallet the row showed before.
        holder.wallet=walletList.get(i) ;
        holder.walletName.setText(walletList.get(i).getName());
        holder.walletAmount.setText(walletList.get(i).getBalance());
        // A logo under five characters, such as "abc", is not passed to ImageLoader and shows
        // other_wallet_logo instead. The else branch also replaces any image a recycled row still
        // held.
        if(!TextUtils.isEmpty(walletList.get(i).getLogo())&&walletList.get(i).getLogo().length()>=5){
            ImageLoader.loadImage(context,walletList.get(i).getLogo(), holder.walletLogo);
        }else{
            holder.walletLogo.setImageResource(R.mipmap.other_wallet_logo);
        }
        return view;
    }

    public class ViewHolder {
        @BindView(R.id.wallet_logo)
        public ImageView walletLogo;

        @BindView(R.id.wallet_name)
        public TextView walletName;

        @BindView(R.id.wallet_amount)
        public TextView walletAmount;

        @BindView(R.id.zhuanzhang)
        public TextView zhuanzhang;

        public WalletInfo.Wallet wallet;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            // The listener reads wallet when tapped, not when created, so it follows whatever
            // getView last stored. The extras wallet_type and wallet_title carry that wallet's
            // field and name to TransferAccounts.
            zhuanzhang.setOnClickListener(v -> {
                Intent intent = new Intent(context, TransferAccounts.class);
                intent.putExtra("wallet_type", wallet.getField());
                intent.putExtra("wallet_title", wallet.getName());
                context.startActivity(intent);
            });
        }

    }
}
