/*
 * Fills a list widget with one numbered row per RobotRequestBean, showing each title after its
 * one-based position. getView inflates item_robot_request only when no recycled row is passed in.
 * It keeps a ViewHolder in the row's tag so later calls reuse the bound TextView, and it reads the
 * shared requestList by position on every call.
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

import com.app.pojo.RobotRequestBean;
import com.youlaishop.app.R;

import java.util.List;

public class RobotRequestAdapter extends BaseAdapter {

    public Context context;

    public List<RobotRequestBean> requestList;

    public RobotRequestAdapter(Context context,List<RobotRequestBean> requestList) {
        this.context=context;
        this.requestList=requestList;
    }


    @Override
    public int getCount() {
        return requestList.size();
    }

    @Override
    public Object getItem(int i) {
        return requestList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        ViewHolder holder ;

        // A null view means there is no row to recycle; otherwise the tag set here on first
        // inflation already holds the holder.
        if(view==null ){
             view= LayoutInflater.from(context).inflate(R.layout.item_robot_request,viewGroup,false) ;
             holder= new ViewHolder(view);
             view.setTag(holder);
        }else{
            holder=(ViewHolder)view.getTag() ;
        }

        holder.position=position ;

        // Numbering is one-based, so position 0 with title "Help" shows "1.Help".
        String i= (position+1)+"." ;
        holder.request_name.setText(i+requestList.get(position).getTitle());


        return view;
    }


    public class ViewHolder {
        @BindView(R.id.request_name)
        public TextView request_name;

        public int position;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
