/*
 * Fills a ListView with question-and-answer entries. Each row shows a RobotDetailBean's title and
 * content under a header built from a fixed label and the nickname from WindowUtils.getNickname.
 * Rows reuse a ViewHolder stored as the view tag, and the list and context arrive through the
 * constructor at the end of the class.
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

import com.app.pojo.RobotDetailBean;
import com.youlaishop.app.R;

import app.common.util.WindowUtils;

import java.util.List;

public class RobotDetailAdapter extends BaseAdapter {

    public List<RobotDetailBean> robots;
    public Context context;


    @Override
    public int getCount() {
        return robots.size();
    }

    @Override
    public Object getItem(int position) {
        return robots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_robot_detail, viewGroup, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The nickname is read on every getView, so all rows share the same header and pick up a
        // changed nickname when they are next rebound.
        String myName = WindowUtils.getNickname();
        holder.robot_name2.setText("小甘机器人  "+myName);
        holder.request_title.setText(robots.get(position).getTitle());
        holder.content.setText(robots.get(position).getContent());


        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.robot_name2)
        public TextView robot_name2;

        @BindView(R.id.request_title)
        public TextView request_title;

        /**
         * The answer text, under the app's id "content".
         */
        @BindView(R.id.content)
        public TextView content;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public RobotDetailAdapter(Context context, List<RobotDetailBean> robots) {

        this.context = context;
        this.robots = robots;

    }
}
