/*
 * Lists customer service contacts in a ListView, each row showing a nickname and logo with two
 * actions. One action opens RobotActivity with the contact's id and nickname, and the other opens
 * the phone dialer with the contact's mobile number filled in. Rows are recycled through a
 * ViewHolder kept in the view tag. Both click listeners are set again on every getView, so each
 * lambda captures the current row's CoustomerServiceBean and replaces the listener left from the
 * row's previous use.
 */
package com.app.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.base.fragment.me.robot.RobotActivity;
import com.app.my.beans.CoustomerServiceBean;
import com.youlaishop.app.R;

import app.common.util.ImageLoader;

import java.util.List;

public class MyServiceAdapter extends BaseAdapter {
    public List<CoustomerServiceBean> customers;
    public Context context;


    public MyServiceAdapter(Context context, List<CoustomerServiceBean> customers) {
        this.customers = customers;
        this.context = context;
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int i) {
        return customers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_server, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CoustomerServiceBean customer = customers.get(i);
        holder.customerName.setText(customer.getNickname());
        ImageLoader.load(context, customer.getLogo(), holder.customerLogo);

        holder.customerCallPhone.setOnClickListener(v -> {
            Intent intent = new Intent(context, RobotActivity.class);
            intent.putExtra("id", customer.getId());
            intent.putExtra("nickname", customer.getNickname());
            context.startActivity(intent);
        });

        holder.customerCallPhoneSys.setOnClickListener(v -> {

            // ACTION_DIAL only fills in the dialer and places no call. FLAG_ACTIVITY_NEW_TASK lets
            // the dialer start even when context is not an Activity.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customer.getMobile()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });

        return view;
    }

    public class ViewHolder {

        @BindView(R.id.customer_logo)
        public ImageView customerLogo;

        @BindView(R.id.customer_name)
        public TextView customerName;

        @BindView(R.id.customer_content)
        public TextView customerContent;

        @BindView(R.id.customer_call_phone_sys)
        public TextView customerCallPhoneSys;

        @BindView(R.id.customer_call_phone)
        public TextView customerCallPhone;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
