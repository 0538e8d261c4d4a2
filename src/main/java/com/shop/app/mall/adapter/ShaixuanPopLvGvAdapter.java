/*
 * Shows a list of filter option values as a list or grid of checkboxes, one per value, and writes
 * each tick straight back into that value's isChoice field. The caller therefore reads the
 * selection from the same list it passed in. getView inflates a row only once, keeps a ViewHolder
 * in the view's tag and reuses that holder when the row is recycled.
 */
package com.shop.app.mall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shop.app.mall.bean.ShaixuanPopBean;

import app.resource.AppLayoutIds;
import app.resource.AppViewIds;

import java.util.List;

/**
 * 筛选适配器
 * ClassName:ShaixuanPopLvGvAdapter
 */
public class ShaixuanPopLvGvAdapter extends BaseAdapter {

    public Context context;
    public List<ShaixuanPopBean.PropValue> propValues;

    public ShaixuanPopLvGvAdapter(Context context, List<ShaixuanPopBean.PropValue> propValues) {
        this.context = context;
        this.propValues = propValues;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows. getItem still needs a non-null
        // list.
        return propValues == null?0:propValues.size();
    }

    @Override
    public Object getItem(int position) {
        return propValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ShaixuanPopBean.PropValue propValue = (ShaixuanPopBean.PropValue) getItem(position);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, AppLayoutIds.item_shaixuan_pop_lv_gv, null);
            holder =  new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // a recycled view still carries the listener of its previous position
        holder.checkBox.setOnCheckedChangeListener(null);
        // The checked state is set while no listener is attached, so this call cannot change any
        // value's isChoice.
        holder.checkBox.setChecked(propValue.isChoice);
        holder.checkBox.setText(propValue.name);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures this call's position. A tick on the row bound at position
                // 2 sets isChoice on propValues.get(2), even after the row view was used for
                // another position earlier.
                propValues.get(position).isChoice = isChecked;
            }
        });
        return convertView;
    }

    public class ViewHolder{

        @BindView(AppViewIds.shaixuan_check_box)
        public CheckBox checkBox;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
