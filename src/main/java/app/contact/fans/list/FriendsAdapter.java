/*
 * Feeds a RecyclerView of fans: a search header at position 0, one row per friend, and a footer
 * with the friend count, with letter headers marking where the first pinyin letter changes. With n
 * friends the adapter reports n + 2 rows and friend i sits at position i + 1; with no friends only
 * the header row exists. hasFloatingHeader serves the StickyHeaderAdapter contract. Clicks on the
 * search header and on friend rows go to one OnItemClickListener and are told apart by which
 * argument is null.
 */
package app.contact.fans.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.IdRes;
import app.LayoutIds;
import app.StringIds;
import core.lib.ui.base.StickyHeaderAdapter;
import app.media.picker.ImageLoaderUtils;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.Friends;

import java.util.ArrayList;

public class FriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {

    public Context context;
    public ArrayList<Friends> friends;
    public OnItemClickListener itemClickListener;

    //联系人条目
    public int viewTypeItem = 2;
    //底部带数量统计布局
    public int viewTypeFooter = 3;

    public FriendsAdapter(ArrayList<Friends> friends, Context context) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the search header with view type 0, and onCreateViewHolder matches
        // that same literal.
        if (0 == position) {
            //顶部
            return 0;
        } else if (hasFriends() && position == getItemCount() - 1) {
            //底部
            return viewTypeFooter;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 friends give 7 rows, with the header at 0, friends at 1 to 5 and the footer
        // at 6; a null or empty list gives 1.
        int count = 1;
        if (friends != null && friends.size() > 0) {
            //friends + 顶部 + 底部
            count = friends.size() + 2;
        } else {
            //用户没有好友，顶部布局也要显示
            count = 1;
        }
        return count;
    }

    public boolean hasFriends(){
        return this.friends != null && !this.friends.isEmpty();
    }


    @Override
    public boolean hasFloatingHeader(int position) {
        //底部没有悬浮视图
        if (position == getItemCount() - 1) {
            return false;
        }
        //顶部没有悬浮视图
        if (position == 0) {
            return false;
        }
        // preFriends is the friend shown at this position, since the friend index is position - 1.
        // The last friend (position n) always floats; otherwise the result is true when this
        // friend shares firstPinyin with the next one. Example with Anna, Alex, Bob: position 1
        // true, 2 false, 3 true.
        Friends preFriends = friends.get(position - 1);
        if (position >= getItemCount() - 2) {
            return true;
        }
        if (TextUtils.equals(preFriends.firstPinyin, friends.get(position).firstPinyin)) {
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View type 0 builds the search header, the footer type builds the count row, and any
        // other type builds a friend row.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.common_search, parent, false);
            viewHolder = new SearchHeaderViewHolder(view);
        } else if (hasFriends() && viewType == viewTypeFooter) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.contact_buttom_count, parent, false);
            viewHolder = new CountViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_new_friends, parent, false);
            viewHolder = new FriendViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are chosen by position here, which lines up with getItemViewType: 0 is the
        // header and the last position is the footer.
        if (0 == position) {
            SearchHeaderViewHolder headerViewHolder = (SearchHeaderViewHolder) holder;
            headerViewHolder.searchText.setText(StringIds.search_fans);
            // Header clicks report a null friend together with the clicked view;
            // setOnItemClickListener must have been called before a click arrives.
            headerViewHolder.searchText.setOnClickListener((view) -> itemClickListener.onItemClick(position, null, view));

        } else if (position == getItemCount() - 1) {
            //底部好友数量布局
            CountViewHolder countViewHolder = (CountViewHolder) holder;
            // The fans_contact_count format receives the friend count as a string, e.g. "12" for
            // twelve friends.
            countViewHolder.countText.setText(String.format(context.getString(StringIds.fans_contact_count),
                    String.valueOf(friends.size())));
        } else {
            //联系人列表

            FriendViewHolder friendViewHolder = (FriendViewHolder) holder;

            if (friends != null && friends.size() > 0) {
                // The friend index is position - 1 because the search header takes position 0.
                Friends friendData = friends.get(position - 1);
                friendViewHolder.header.setText(friendData.firstPinyin);
                if (!TextUtils.isEmpty(friendData.remarkName)) {
                    friendViewHolder.name.setText(friendData.remarkName);
                } else {
                    friendViewHolder.name.setText(friendData.nickName);
                }
                // The first friend has no predecessor, so its header visibility depends only on
                // its own letter.
                if (position - 1 == 0) {
                    friendViewHolder.header.setText(friendData.firstPinyin);
                    //设置标题不可见的情况
                    updateHeaderVisibility(friendViewHolder, friendData);
                } else {
                    // For later friends the header shows only when the letter differs from the
                    // previous friend's: Alex after Anna hides it, and Bob after Alex shows B. Tag
                    // 1 marks a shown header and tag 2 a hidden one; the first friend's row gets
                    // no tag here.
                    String lastCatalog = friends.get(position - 2).firstPinyin;
                    if (!TextUtils.equals(friendData.firstPinyin, lastCatalog)) {
                        friendViewHolder.header.setVisibility(View.VISIBLE);
                        friendViewHolder.header.setText(friendData.firstPinyin);
                        friendViewHolder.itemView.setTag(1);
                    } else {
                        friendViewHolder.header.setVisibility(View.GONE);
                        friendViewHolder.itemView.setTag(2);
                    }
                }
                // Row clicks report the bound position and friend with a null view, unlike header
                // clicks.
                friendViewHolder.container.setOnClickListener((view) -> itemClickListener.onItemClick(position, friendData, null));

                ImageLoaderUtils.loadHeadImage(context, friendData.avatar, friendViewHolder.avatar);
                friendViewHolder.itemView.setContentDescription(friendData.firstPinyin);
            }

        }
    }

    public final void updateHeaderVisibility(FriendViewHolder viewHolder, Friends contact) {

        // firstPinyin must be non-empty after trimming, or charAt(0) throws. Uppercase A to Z and
        // '#' show the header; anything else, such as a lowercase 'a' or a digit, hides it.
        char firstChar = contact.firstPinyin.trim().charAt(0);
        if ((firstChar >= 'A' && firstChar <= 'Z') || firstChar == '#') {
            viewHolder.header.setVisibility(View.VISIBLE);
        } else {
            viewHolder.header.setVisibility(View.GONE);
        }
    }


    public static class CountViewHolder extends RecyclerView.ViewHolder {

        public TextView countText;

        public CountViewHolder(View view) {
            super(view);
            countText = (TextView) view.findViewById(IdRes.contact_buttom_count);
        }

    }

    public static class FriendViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView avatar;
        public TextView header;
        public TextView name;
        public RelativeLayout container;

        public FriendViewHolder(View view) {
            super(view);
            avatar = (RoundImageView) view.findViewById(IdRes.friends_new_list_item_ico);
            header = (TextView) view.findViewById(IdRes.friends_new_header);
            name = (TextView) view.findViewById(IdRes.friends_new_list_item_name);
            container = (RelativeLayout) view.findViewById(IdRes.friends_new_parent);
        }

    }

    public static class SearchHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView searchText;

        public SearchHeaderViewHolder(View view) {
            super(view);
            searchText = (TextView) view.findViewById(IdRes.search);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position, Friends friend, View view);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
