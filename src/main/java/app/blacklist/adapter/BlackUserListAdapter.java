/*
 * Backs a RecyclerView that shows a search entry row followed by blocked users grouped under their
 * firstPinYin initials. Position 0 is always the search row, so the user row at adapter position p
 * reads users.get(p - 1). A letter header appears on a row only when its firstPinYin differs from
 * the previous user's, so grouping only works when users with the same initial sit next to each
 * other in the list. isSameGroup reports the same grouping through StickyHeaderAdapter, and taps
 * on both row types go to one OnItemClickListener.
 */
package app.blacklist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.BlackUser;

import core.lib.ui.base.StickyHeaderAdapter;
import app.media.picker.ImageLoaderUtils;

import chat.app.IdRes;
import chat.app.LayoutIds;
import chat.app.StringIds;

import java.util.ArrayList;

public class BlackUserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {

    /**
     * Must be set through setOnItemClickListener before any row is tapped, because both click
     * handlers call it directly.
     */
    public OnItemClickListener listener;
    /**
     * Held by reference, so each bind reads whatever the owner of this list has put in it by then.
     */
    public ArrayList<BlackUser> users;
    public Context context;
    /**
     * View type returned for every user row; onCreateViewHolder builds a user row for any type
     * other than 0.
     */
    public int userItemType = 2;

    public BlackUserListAdapter(ArrayList<BlackUser> users, Context context) {
        this.context = context;
        this.users = users;
    }

    @Override
    public boolean isSameGroup(int headPos) {
        if (headPos == 0) {
            return false;
        }
        final BlackUser users = this.users.get(headPos - 1);

        if (headPos < getItemCount() - 1) {
            return TextUtils.equals(users.firstPinYin, this.users.get(headPos).firstPinYin);
        }
        return true;
    }

    /**
     * 更新头部分组显示
     */
    public final void updateHeaderVisibility(UserViewHolder holder, BlackUser user) {
        // Used only for the first user row: the header shows for an uppercase A to Z or '#'
        // initial and hides for anything else, including a lowercase letter. Surrounding
        // whitespace is trimmed before the first character is read.
        char head = user.firstPinYin.trim().charAt(0);
        if ((head >= 'A' && head <= 'Z') || head == '#') {
            holder.header.setVisibility(View.VISIBLE);
        } else {
            holder.header.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the search entry, so a null or empty list still reports that single
        // row.
        return users != null && users.size() > 0 ? users.size() + 1 : 1;
    }

    /**
     * 获取item类型
     * 0: 第一行排序栏
     * 2: 联系人
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the search row whatever the data holds.
        if (position != 0) {
            //联系人
            return userItemType;
        } else {
            //第一行排序栏
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position == 0) {
            SearchHeaderViewHolder headerViewHolder = (SearchHeaderViewHolder) holder;
            headerViewHolder.searchView.setText(StringIds.search_focus);
            // The search row reports position 0, a null user and the clicked view, which lets the
            // listener tell it apart from a user tap.
            headerViewHolder.searchView.setOnClickListener(view -> listener.onItemClick(position, null, view));

        } else {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // Skips binding user data while the list is null or empty.
            if (null != users && users.size() > 0) {
                final BlackUser user = users.get(position - 1);
                userViewHolder.header.setText(user.firstPinYin);
                userViewHolder.nickname.setText(user.nickName);

                // The first user has no predecessor, so its header depends only on its own
                // initial.
                if (position - 1 == 0) {
                    userViewHolder.header.setText(user.firstPinYin);
                    updateHeaderVisibility(userViewHolder, user);
                } else {
                    //与前一个item的排序码比较
                    if (!TextUtils.equals(user.firstPinYin, users.get(position - 2).firstPinYin)) {
                        userViewHolder.header.setVisibility(View.VISIBLE);
                        userViewHolder.header.setText(user.firstPinYin);
                        // Tag 1 marks a row that starts a letter group and tag 2 a row inside one.
                        // Visibility is set in both branches because a recycled holder keeps the
                        // previous row's header state.
                        userViewHolder.itemView.setTag(1);
                    } else {
                        userViewHolder.header.setVisibility(View.GONE);
                        userViewHolder.itemView.setTag(2);
                    }
                }

                // A user row reports its position, the bound user and a null view.
                userViewHolder.container.setOnClickListener(v -> {
                    listener.onItemClick(position, user, null);
                });

                ImageLoaderUtils.loadHeadImage(context, user.avatar, userViewHolder.avatar);
                // The content description is the group initial rather than the nickname.
                userViewHolder.itemView.setContentDescription(user.firstPinYin);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the search layout; every other type, including userItemType, inflates
        // the user row layout.
        switch (viewType) {
            case 0:
                //搜索
                return new SearchHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.common_search, parent, false));
            default:
                //默认的联系人
                return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_new_friends, parent, false));
        }
    }

    /**
     * 搜索头部视图
     */
    public static class SearchHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView searchView;

        public SearchHeaderViewHolder(View itemView) {
            super(itemView);
            searchView = (TextView) itemView.findViewById(IdRes.search);
        }
    }

    /**
     * 联系人视图
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView avatar;
        public TextView header;
        public TextView nickname;
        public RelativeLayout container;

        public UserViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundImageView) itemView.findViewById(IdRes.friends_new_list_item_ico);
            header = (TextView) itemView.findViewById(IdRes.friends_new_header);
            nickname = (TextView) itemView.findViewById(IdRes.friends_new_list_item_name);
            container = (RelativeLayout) itemView.findViewById(IdRes.friends_new_parent);
        }
    }

    /**
     * 设置回调监听
     *
     * @param listener 回调监听
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * item点击监听
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter position, so a user's list index is position - 1; user is null
         * for the search row and view is null for user rows.
         */
        void onItemClick(int position, BlackUser user, View view);
    }
}
