/*
 * Feeds a RecyclerView with wallet entries, each showing a value and a name, and opens a detail
 * screen when an entry is tapped. onBindViewHolder stores the bound WalletBean in the holder, so
 * the click listener, which is attached once per holder, acts on whichever wallet the holder
 * currently shows. The tap picks WalletXfzDetailActivity for the money type "xiaofz", compared
 * ignoring case, and WalletDetailActivity for any other type. Either way it passes the money type
 * and name as extras.
 */
package com.app.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.my.wallet.walletdetail.WalletDetailActivity;
import com.app.my.wallet.walletdetail.WalletXfzDetailActivity;
import com.app.pojo.WalletBean;
import com.youlaishop.app.R;

import java.util.ArrayList;
import java.util.List;

public class MeWalletAdapter extends RecyclerView.Adapter<MeWalletAdapter.ViewHolder> {

    public List<WalletBean> wallets = new ArrayList<>();
    public Context context;

    public MeWalletAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference and does not notify, so the RecyclerView shows the new list after a
     * notify call or a fresh layout.
     */
    public void setWallets(List<WalletBean> wallets) {
        this.wallets = wallets;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        WalletBean walletBean = wallets.get(position);
        viewHolder.wallet = walletBean;
        viewHolder.amount.setText(walletBean.getValue());
        viewHolder.name.setText(walletBean.getName());

        // The divider is hidden on the last item of every row of three.
        if (position % 3 == 2) {
            Log.d("zzz", "隐藏");
            viewHolder.view.setVisibility(View.GONE);
        } else {
            Log.d("zzz", "显示");
            viewHolder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_wallet_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return wallets.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.amount)
        public TextView amount;

        @BindView(R.id.name)
        public TextView name;

        @BindView(R.id.wallet_line)
        public View view;

        public WalletBean wallet;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(v -> {

                Intent intent;
                // equalsIgnoreCase is called on the money type, so the bound wallet needs a
                // non-null money type for a tap to open a screen.
                if (wallet.getMoney_type().equalsIgnoreCase("xiaofz")) {
                    intent = new Intent(context, WalletXfzDetailActivity.class);
                } else {
                    intent = new Intent(context, WalletDetailActivity.class);
                }
                intent.putExtra("wallet_type", wallet.getMoney_type());
                intent.putExtra("wallet_title", wallet.getName());
                context.startActivity(intent);
            });
        }
    }
}
