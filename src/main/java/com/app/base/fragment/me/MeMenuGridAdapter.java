/*
 * Binds menu beans to RecyclerView cells. onCreateViewHolder inflates the item layout, and
 * ViewHolder caches its icon and title views. onBindViewHolder then fills those views from the
 * bean at the given position and attaches that bean's click handler.
 */
package com.app.base.fragment.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.my.beans.MeMenuBean;
import com.youlaishop.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * “我的”页的菜单格子：每项一个图标和标题，点击交给 OnItemClickListener。
 * setMenus 保存调用方的列表本身，调用方改动列表后自己 notifyDataSetChanged。
 */
public class MeMenuGridAdapter extends RecyclerView.Adapter<MeMenuGridAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(MeMenuBean bean);
    }

    public Context context;
    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is bound until setMenus is
     * called.
     */
    public List<MeMenuBean> menus = new ArrayList<>();
    public OnItemClickListener listener;

    public MeMenuGridAdapter(Context context) {
        this.context = context;
    }

    public void setMenus(List<MeMenuBean> menus) {
        this.menus = menus;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MeMenuBean bean = menus.get(position);
        holder.icon.setImageResource(bean.getImg());
        holder.title.setText(bean.getTitle());
        // The lambda captures the bean from this bind, and the listener is read at click time, so
        // a listener set after binding still receives clicks. When a holder is rebound, its click
        // handler is replaced with one for the new bean.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding does not search the view tree
            // again each time.
            icon = itemView.findViewById(R.id.me_menu_icon);
            title = itemView.findViewById(R.id.me_menu_title);
        }
    }
}
