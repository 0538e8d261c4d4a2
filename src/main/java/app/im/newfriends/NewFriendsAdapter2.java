/*
 * Shows a search row at adapter position 0 followed by one row per friend, so the friend at
 * position i is friends[i - 1]. A friend row shows a letter header only when its firstPinyin
 * differs from the previous friend's; the first friend shows it only for an uppercase A–Z letter
 * or '#'. Clicks from both row kinds go to one OnFriendClickListener: the search row passes a null
 * friend and the clicked view, and friend rows pass the friend and a null view.
 * isSameInitialAsPrevious serves the StickyHeaderAdapter contract.
 */
package app.im.newfriends;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.picker.ImageLoaderUtils;
import core.lib.ui.base.StickyHeaderAdapter;
import common.app.base.view.RoundImageView;
import common.app.im.model.entity.Friends;

import app.IdRes;
import app.LayoutIds;
import app.StringIds;

import java.util.ArrayList;

public class NewFriendsAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {

    public ArrayList<Friends> friends;
    /**
     * View type for friend rows; the search row uses 0.
     */
    public int itemViewType = 3;
    public Context context;
    public OnFriendClickListener listener;

    public NewFriendsAdapter2(ArrayList<Friends> friends, Context context2) {
        context = context2;
        this.friends = friends;
    }

    /**
     * Returns false for position 0 and for the last position. Otherwise it compares firstPinyin of
     * list entries i - 1 and i: with friends[1] "B" and friends[2] "B", i = 2 gives true, and with
     * "B" and "C" it gives false.
     */
    @Override
    public boolean isSameInitialAsPrevious(int i) {
        if (i == 0) {
            return false;
        }
        if (i == getItemCount() - 1) {
            return false;
        }
        Friends friends2 = friends.get(i - 1);
        if (i < getItemCount() - 1) {
            if (!TextUtils.equals(friends2.firstPinyin, friends.get(i).firstPinyin)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the first character after trimming, so firstPinyin must be non-blank. "A" or "#" shows
     * the header, while "a" or "3" hides it.
     */
    public final void updateHeaderVisibility(FriendViewHolder friendViewHolder, Friends userContactBean) {
        char charAt = userContactBean.firstPinyin.trim().charAt(0);
        if ((charAt < 'A' || charAt > 'Z') && charAt != '#') {
            friendViewHolder.headerText.setVisibility(View.GONE);
        } else {
            friendViewHolder.headerText.setVisibility(View.VISIBLE);
        }
    }

    // Position 0 is the search row; friends start at position 1.
    @Override
    public int getItemCount() {
        // The search row is always counted: a null or empty list gives 1, and 5 friends give 6.
        return (friends == null || friends.size() <= 0) ? 1 : 1 + friends.size();
    }

    @Override
    public int getItemViewType(int i) {
        return i == 0 ? 0 : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder b0Var, final int i) {
        // The search row ignores the friend list and reports position 0 with a null friend and the
        // clicked view.
        if (i == 0) {
            SearchViewHolder searchViewHolder = (SearchViewHolder) b0Var;
            searchViewHolder.searchText.setText(StringIds.search_friends);
            searchViewHolder.searchText.setOnClickListener(v -> listener.onItemClick(i, null, v));
            return;
        }
        final FriendViewHolder friendViewHolder = (FriendViewHolder) b0Var;
        // With no friends only the search row exists, so this branch is skipped.
        if (friends != null && friends.size() > 0) {
            final Friends userContactBean = friends.get(i - 1);
            friendViewHolder.headerText.setText(userContactBean.firstPinyin);
            // A non-empty remark name takes precedence over the nickname.
            if (!TextUtils.isEmpty(userContactBean.remarkName)) {
                friendViewHolder.nameText.setText(userContactBean.remarkName);
            } else {
                friendViewHolder.nameText.setText(userContactBean.nickName);
            }
            int i2 = i - 1;
            // Traced for firstPinyin "A", "A", "B" at positions 1, 2 and 3: position 1 goes
            // through the letter test and shows its header, position 2 matches friends[0] and
            // hides it, and position 3 differs from friends[1] and shows it.
            if (i2 == 0) {
                friendViewHolder.headerText.setText(userContactBean.firstPinyin);
                updateHeaderVisibility(friendViewHolder, userContactBean);
            } else if (!TextUtils.equals(userContactBean.firstPinyin, friends.get(i - 2).firstPinyin)) {
                friendViewHolder.headerText.setVisibility(View.VISIBLE);
                friendViewHolder.headerText.setText(userContactBean.firstPinyin);
                // Header rows are tagged 1 and rows without a header are tagged 2; the first
                // friend row gets no tag here.
                friendViewHolder.itemView.setTag(Integer.valueOf(1));
            } else {
                friendViewHolder.headerText.setVisibility(View.GONE);
                friendViewHolder.itemView.setTag(Integer.valueOf(2));
            }
            // The listener receives the adapter position, which is one more than the list index,
            // so setOnItemClickListener must be called before any row can be clicked.
            friendViewHolder.itemLayout.setOnClickListener(v -> listener.onItemClick(i, userContactBean, null));
            ImageLoaderUtils.loadHeadImage(context, userContactBean.avatar,
                    friendViewHolder.avatar);
            // The accessibility description is the section letter, not the friend's name.
            friendViewHolder.itemView.setContentDescription(userContactBean.firstPinyin);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View type 0 gets the search layout; every other type gets the friend row layout.
        if (i == 0) {
            return new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                    LayoutIds.common_search, viewGroup, false));
        }
        return new FriendViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                LayoutIds.list_new_friends, viewGroup, false));
    }

    public void setOnItemClickListener(OnFriendClickListener r1) {
        listener = r1;
    }

    public interface OnFriendClickListener {
        void onItemClick(int i, Friends contactBean, View view);
    }

    public static class FriendViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView avatar;
        public TextView headerText;
        public TextView nameText;
        public RelativeLayout itemLayout;

        public FriendViewHolder(View view) {
            super(view);

            avatar = (RoundImageView) view.findViewById(IdRes.friends_new_list_item_ico);
            headerText = (TextView) view.findViewById(IdRes.friends_new_header);
            nameText = (TextView) view.findViewById(IdRes.friends_new_list_item_name);
            itemLayout = (RelativeLayout) view.findViewById(IdRes.friends_new_parent);
        }
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        public TextView searchText;

        public SearchViewHolder(View view) {
            super(view);

            searchText = (TextView) view.findViewById(IdRes.search);
        }
    }
}
