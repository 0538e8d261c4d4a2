/*
 * Backs a ListView of user accounts. Each row shows the name, id and logo of one ChangeUserBean
 * and has del_user and qiehuan buttons that report the row position to a UserActionListener. Rows
 * are recycled through a ViewHolder kept in the view tag, and getView rewrites the holder's
 * position on every bind. The users list is kept by reference, so changes the caller makes to it
 * appear once the adapter is notified.
 */
package com.app.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.pojo.ChangeUserBean;
import com.youlaishop.app.R;

import app.common.util.ImageLoader;

import java.util.List;

public class ChangeUserAdapter extends BaseAdapter {

    public List<ChangeUserBean> users;
    public Context context;
    /**
     * May be null; button clicks are then ignored.
     */
    public UserActionListener listener;

    public ChangeUserAdapter(Context context, List<ChangeUserBean> items) {
        this.context = context;
        this.users = items;
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int i) {
        return users.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change whenever the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;

        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_change_user, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The click listeners are attached once, in the holder constructor, and read this field at
        // click time. Without this update, a recycled row would report the position it was first
        // created for.
        holder.position = i;
        ChangeUserBean user = users.get(i);
        holder.username.setText(user.getUserName());
        holder.userId.setText(user.getUserId());

        // Logo URLs shorter than 5 characters are treated as missing.
        if (TextUtils.isEmpty(user.getUserlogo()) || user.getUserlogo().length() < 5) {
            holder.userLogo.setImageResource(R.mipmap.useravatar);
        } else {
            ImageLoader.load(context, user.getUserlogo(), holder.userLogo);
        }

        return view;
    }

    public class ViewHolder {

        @BindView(R.id.user_logo)
        public ImageView userLogo;

        @BindView(R.id.user_id)
        public TextView userId;

        @BindView(R.id.username)
        public TextView username;

        @BindView(R.id.del_user)
        public TextView del_user;

        @BindView(R.id.qiehuan)
        public TextView qiehuan;

        public int position;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

            del_user.setOnClickListener(v -> {
                if (listener != null) {
                    listener.deleteUser(position);
                }
            });

            qiehuan.setOnClickListener(v -> {
                if (listener != null) {
                    listener.switchUser(position);
                }
            });
        }
    }

    /**
     * Both callbacks receive an index into the adapter's users list, as it was when that row was
     * last bound.
     */
    public interface UserActionListener {
        void deleteUser(int position);
        void switchUser(int position);
    }
}
