/*
 * Binds each tipping record into the platform's built-in two-line list row, inflating a row only
 * when the ListView has none to recycle. Count and items are read directly from the list passed
 * in, and item ids are simply positions.
 */
package com.app.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.pojo.DashangHistoryBean;

import app.common.util.WindowUtils;

import java.util.List;

/**
 * 打赏记录：第一行是被打赏人和打赏金额，第二行是时间、消费金额和比例。列表由页面持有，改动后 notifyDataSetChanged。
 */
public class DashangHistoryAdapter extends BaseAdapter {
    public Context context;
    public List<DashangHistoryBean> items;

    public DashangHistoryAdapter(Context context, List<DashangHistoryBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because ids are positions, a row's id changes whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Every row comes from the same two-line layout, so a recycled view always has the text1
        // and text2 children used below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Both lines are set for every call, so a recycled row is fully overwritten with this
        // record's text.
        DashangHistoryBean bean = items.get(position);
        // An empty nickname shows only to_username; otherwise the name reads
        // nickname(to_username), for example nickname N and user u give N(u).
        String name = TextUtils.isEmpty(bean.nickname) ? bean.to_username : bean.nickname + "(" + bean.to_username + ")";
        ((TextView) view.findViewById(android.R.id.text1)).setText(name + "  打赏 " + bean.amount);
        ((TextView) view.findViewById(android.R.id.text2)).setText(WindowUtils.formatTime(String.valueOf(bean.w_time))
                + "  消费 " + bean.number + "  比例 " + bean.bili);
        // The amount, number and bili fields are shown as stored. The time goes through
        // String.valueOf before WindowUtils.formatTime, so it reaches formatTime as text whatever
        // its field type.
        return view;
    }
}
