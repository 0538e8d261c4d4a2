/*
 * Shows followed friends in a RecyclerView as a search row, one row per friend under
 * pinyin-initial headers, and a closing count row. Position 0 is always search, positions 1 to
 * size map to friend position - 1, and the last position is the count row when friends exist.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree on this layout for the
 * holder casts during binding to succeed.
 */
package im.friends.focus.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.Friends;

import core.lib.ui.base.StickyHeaderAdapter;

import app.media.picker.ImageLoaderUtils;

import app.chat.IdRes;
import app.chat.LayoutIds;
import app.chat.StringIds;

import java.util.ArrayList;

public class FocusListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {
	/**
	 * Type codes for friend and count rows; the search row uses 0, so these must differ from it.
	 */
	public int viewTypeFriend = 2;
	public int viewTypeCount = 3;
	public ArrayList<Friends> friends;
	public Context context;

	public ItemClickListener itemClickListener;

	public FocusListAdapter(ArrayList<Friends> friends, Context context) {
		this.context = context;
		this.friends = friends;
	}


	@Override
	public int getItemCount() {
		// With 3 friends: 5 rows (search, 3 friends, count). With none: only the search row.
		return (friends != null && friends.size() > 0) ? friends.size() + 2 : 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		if (position == 0) {
			SearchHolder holder = (SearchHolder) viewHolder;

			holder.searchText.setText(StringIds.search_focus);
			holder.searchText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(position, null, v);
				}
			});
			return;
		}
		// With no friends the only row is 0, which returned above, so this branch is reached only
		// with friends present.
		if (position == getItemCount() - 1) {
			CountHolder holder = (CountHolder) viewHolder;
			holder.countText.setText(String.format(context.getString(StringIds.focus_contact_count), String.valueOf(friends.size())));
			return;
		}

		final FriendHolder holder = (FriendHolder) viewHolder;
		if (friends != null && friends.size() > 0) {
			// Friend rows are offset by the search row, so position 1 is friend 0.
			final Friends friend = friends.get(position - 1);


			holder.header.setText(friend.firstPinyin);
			if (!TextUtils.isEmpty(friend.remarkName)) {
				holder.nameText.setText(friend.remarkName);
			} else {
				holder.nameText.setText(friend.nickName);
			}
			if (position - 1 == 0) {
				holder.header.setText(friend.firstPinyin);
				updateHeaderVisibility(holder, friend);
			} else {
				// A header appears only where the initial changes from the previous friend; with
				// initials A, A, B, positions 1 and 3 show headers and position 2 hides its
				// header.
				if (!TextUtils.equals(friend.firstPinyin, friends.get(position - 2).firstPinyin)) {
					holder.header.setVisibility(View.VISIBLE);
					holder.header.setText(friend.firstPinyin);
					// Tag 1 marks a row that starts a new initial group and tag 2 marks a row that
					// continues one.
					holder.itemView.setTag(1);
				} else {
					holder.header.setVisibility(View.GONE);
					holder.itemView.setTag(2);
				}
			}

			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener gets the bound friend and a null view, while search clicks pass
					// a null friend and the view.
					itemClickListener.onItemClick(position, friend, null);
				}
			});

			ImageLoaderUtils.loadHeadImage(context, friend.avatar, holder.avatar);

			holder.itemView.setContentDescription(friend.firstPinyin);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		if (viewType == 0) {

			return new SearchHolder(LayoutInflater.from(parent.getContext()).
					inflate(LayoutIds.common_search, parent, false));
		}

		if (hasFriends() && viewType == viewTypeCount) {
			return new CountHolder(LayoutInflater.from(parent.getContext()).
					inflate(LayoutIds.contact_buttom_count, parent, false));
		}

		return new FriendHolder(LayoutInflater.from(parent.getContext()).
				inflate(LayoutIds.list_new_friends, parent, false));
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return 0;
		}

		if (hasFriends() && position == getItemCount() - 1) {
			return viewTypeCount;
		}

		return viewTypeFriend;
	}

	@Override
	public boolean isSameSection(int position) {
		if (position == getItemCount() - 1) {
			return false;
		}
		if (position == 0) {
			return false;
		}

		Friends friend = friends.get(position - 1);
		if (position >= getItemCount() - 2) {
			return true;
		}

		return TextUtils.equals(friend.firstPinyin, friends.get(position).firstPinyin);
	}

	public final void updateHeaderVisibility(FriendHolder holder, Friends friend) {
		// Shows the header only when the trimmed initial is uppercase A–Z or '#'; used only for
		// the first friend.
		char firstChar = friend.firstPinyin.trim().charAt(0);
		if ((firstChar >= 'A' && firstChar <= 'Z') || firstChar == '#') {
			holder.header.setVisibility(View.VISIBLE);
		} else {
			holder.header.setVisibility(View.GONE);
		}
	}

	public void setOnItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public boolean hasFriends() {
		return (friends != null && !friends.isEmpty());
	}

	public interface ItemClickListener {
		public void onItemClick(int position, Friends friends, View v);
	}

	public static class SearchHolder extends RecyclerView.ViewHolder {
		public TextView searchText;

		public SearchHolder(View itemView) {
			super(itemView);
			searchText = (TextView) itemView.findViewById(IdRes.search);
		}
	}

	public static class FriendHolder extends RecyclerView.ViewHolder {
		public RoundImageView avatar;
		public TextView header;
		public TextView nameText;
		public RelativeLayout container;

		public FriendHolder(View itemView) {
			super(itemView);
			avatar = (RoundImageView) itemView.findViewById(IdRes.friends_new_list_item_ico);
			header = (TextView) itemView.findViewById(IdRes.friends_new_header);
			nameText = (TextView) itemView.findViewById(IdRes.friends_new_list_item_name);
			container = (RelativeLayout) itemView.findViewById(IdRes.friends_new_parent);
		}
	}

	public static class CountHolder extends RecyclerView.ViewHolder {
		public TextView countText;

		public CountHolder(View itemView) {
			super(itemView);
			countText = (TextView) itemView.findViewById(IdRes.contact_buttom_count);
		}
	}
}
