/*
 * Builds a RecyclerView list made of a search row, two fixed entry rows, pending friend requests,
 * friends grouped under pinyin initials, and a closing friend count. getItemViewType and
 * onCreateViewHolder map each position to a holder type. onBindViewHolder fills the three fixed
 * rows and the count row itself, and passes every other row to both bindNewRequest and bindFriend;
 * each of these returns early for positions outside its range. Both lists are held by reference,
 * so the next rebind shows any changes made to them.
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

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.AddNewFriends;
import common.app.im.model.entity.Friends;
import common.app.im.ui.view.RoundNumber;

import core.lib.ui.base.StickyHeaderAdapter;

import app.media.picker.ImageLoaderUtils;

import app.chat.DrawableRes;
import app.chat.IdRes;
import app.chat.LayoutIds;
import app.chat.StringIds;

import java.util.ArrayList;

import messager.app.im.ui.fragment.addfriends.AddFriendsFragment;

public class NewFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {
	/**
	 * View type codes for friend and count rows; the three fixed rows use 0, 1 and 2, so these
	 * must stay different from those.
	 */
	public int viewTypeFriend = 3;
	public int viewTypeCount = 4;
	/**
	 * Sorted friends shown after the requests; neighbours with equal firstPinyin share one header.
	 */
	public ArrayList<Friends> friends;
	public Context context;

	public ItemClickListener itemClickListener;
	/**
	 * Pending requests, shown from position 3 onward before the friends; the first constructor
	 * starts it empty rather than null.
	 */
	public ArrayList<AddNewFriends> newRequests;

	public NewFriendsAdapter(ArrayList<Friends> friends, Context context) {
		this.context = context;
		this.friends = friends;

		newRequests = new ArrayList<>();
	}

	public NewFriendsAdapter(ArrayList<Friends> friends, ArrayList<AddNewFriends> newRequests, Context
			context) {
		this.context = context;
		this.friends = friends;
		this.newRequests = newRequests;
	}

	@Override
	public int getItemCount() {
		// Three fixed rows plus the requests, plus the friends and one count row when there are
		// friends. With 2 requests and 5 friends: 2 + 4 + 5 = 11 rows. With 2 requests and no
		// friends: 5 rows and no count row.
		return (friends != null && friends.size() > 0) ? newRequests.size() + 4 + friends.size() :
				newRequests.size() + 3;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		if (position == 0) {
			SearchHolder holder = (SearchHolder) viewHolder;

			holder.searchText.setText(StringIds.search);
			holder.searchText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Fixed rows report their position and a null friend, so the listener tells
					// them apart by position alone.
					itemClickListener.onItemClick(position, null, v);
				}
			});
			return;
		}

		if (position == 1) {
			IconTextHolder holder = (IconTextHolder) viewHolder;

			holder.icon.setImageResource(DrawableRes.haoyoutuijian);
			holder.label.setText(StringIds.im_add_friends_title);
			holder.label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(position, null, v);
				}
			});

			return;
		}

		if (position == 2) {
			IconTextHolder holder = (IconTextHolder) viewHolder;

			holder.icon.setImageResource(DrawableRes.tongxunluhaoyou);
			holder.label.setText(StringIds.local_fiends);
			holder.label.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					itemClickListener.onItemClick(position, null, v);
				}
			});

			return;
		}

		// The count row exists only when friends is non-empty and is always last; this test must
		// match getItemViewType so the cast below succeeds.
		if (hasFriends() && position == getItemCount() - 1) {
			CountHolder holder = (CountHolder) viewHolder;
			holder.countText.setText(String.format(context.getString(StringIds.contact_count),
					String.valueOf(friends.size())));

			return;
		}

		// Every remaining row is a request or friend row. Both binders run, and the position
		// ranges they accept do not overlap.
		final FriendHolder holder = (FriendHolder) viewHolder;
		bindNewRequest(position, holder);

		bindFriend(position, holder);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		if (viewType == 0) {
			return new SearchHolder(LayoutInflater.from(parent.getContext()).
					inflate(LayoutIds.common_search, parent, false));
		}
		// Types 1 and 2 share one layout; onBindViewHolder sets their different icons and labels.
		if (viewType == 1) {
			return new IconTextHolder(LayoutInflater.from(parent.getContext()).
					inflate(LayoutIds.ico_tv_item, parent, false));
		}
		if (viewType == 2) {
			return new IconTextHolder(LayoutInflater.from(parent.getContext()).
					inflate(LayoutIds.ico_tv_item, parent, false));
		}

		// Mirrors getItemViewType, which only returns viewTypeCount when friends exist.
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
		if (position == 1) {
			return 1;
		}
		if (position == 2) {
			return 2;
		}
		if (hasFriends() && position == getItemCount() - 1) {
			return viewTypeCount;
		}

		return viewTypeFriend;
	}

	@Override
	public boolean isSameSection(int position) {
		if (position == 0) {
			return false;
		}
		if (position == 1) {
			return true;
		}
		if (position == 2) {
			return false;
		}

		if (position == getItemCount() - 1) {
			return false;
		}
		int bias = newRequests.size();
		if (position < bias + 3) {
			return true;
		}

		int i = position - bias;
		Friends friend = friends.get(i - 3);
		// The last row already returned false, so this catches the last friend, which has no next
		// friend to compare with.
		if (position >= getItemCount() - 2) {
			return true;
		}

		return TextUtils.equals(friend.firstPinyin, friends.get(i - 2).firstPinyin);
	}

	/**
	 * Shows the header only when the trimmed initial is an uppercase A–Z letter or '#'; any other
	 * first character hides it. bindFriend uses this only for the first friend, which has no
	 * earlier friend to compare with.
	 */
	public final void updateHeaderVisibility(FriendHolder holder, Friends friend) {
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

	/**
	 * friends is null for fixed-row clicks, and v is null for friend-row clicks.
	 */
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

	public static class IconTextHolder extends RecyclerView.ViewHolder {
		public RoundImageView icon;
		public TextView label;

		public IconTextHolder(View itemView) {
			super(itemView);
			icon = (RoundImageView) itemView.findViewById(IdRes.icon_tv_iv);
			label = (TextView) itemView.findViewById(IdRes.icon_tv_name);
		}
	}

	public static class FriendHolder extends RecyclerView.ViewHolder {
		public RoundImageView avatar;
		public TextView header;
		public TextView nameText;
		public RelativeLayout container;
		public RoundNumber badge;

		public FriendHolder(View itemView) {
			super(itemView);
			avatar = (RoundImageView) itemView.findViewById(IdRes.friends_new_list_item_ico);
			header = (TextView) itemView.findViewById(IdRes.friends_new_header);
			nameText = (TextView) itemView.findViewById(IdRes.friends_new_list_item_name);
			container = (RelativeLayout) itemView.findViewById(IdRes.friends_new_parent);
			badge = (RoundNumber) itemView.findViewById(IdRes.note_number);
		}
	}

	public static class CountHolder extends RecyclerView.ViewHolder {
		public TextView countText;

		public CountHolder(View itemView) {
			super(itemView);
			countText = (TextView) itemView.findViewById(IdRes.contact_buttom_count);
		}
	}

	/**
	 * Friend index is position minus the request count minus 3; with 2 requests, position 5 is
	 * friend 0. Shows the remark name when set and the nickname otherwise. The header appears when
	 * the initial differs from the previous friend's.
	 */
	public final void bindFriend(final int position, final FriendHolder holder) {
		if (friends != null && friends.size() > 0) {
			int bias = newRequests.size();
			// Positions below this bound are fixed or request rows, which bindNewRequest and
			// onBindViewHolder handle.
			if (position < bias + 3) {
				return;
			}

			int i = position - bias;
			final Friends friend = friends.get(i - 3);

			holder.header.setText(friend.firstPinyin);
			if (!TextUtils.isEmpty(friend.remarkName)) {
				holder.nameText.setText(friend.remarkName);
			} else {
				holder.nameText.setText(friend.nickName);
			}
			// A recycled holder may come from a request row, so the request badge is hidden here.
			holder.badge.setVisibility(View.GONE);
			if (i - 3 == 0) {
				holder.header.setText(friend.firstPinyin);
				updateHeaderVisibility(holder, friend);
			} else {
				if (!TextUtils.equals(friend.firstPinyin, friends.get(i - 4).firstPinyin)) {
					holder.header.setVisibility(View.VISIBLE);
					holder.header.setText(friend.firstPinyin);
					// Tag 1 marks a row that starts a new initial group and tag 2 marks a row that
					// continues one; request rows after the first also get 2.
					holder.itemView.setTag(1);
				} else {
					holder.header.setVisibility(View.GONE);
					holder.itemView.setTag(2);
				}
			}

			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener gets the friend bound at bind time, with a null view.
					itemClickListener.onItemClick(position, friend, null);
				}
			});

			ImageLoaderUtils.loadHeadImage(context, friend.avatar, holder.avatar);

			// The initial becomes the content description, so the row exposes its group letter
			// rather than the name.
			holder.itemView.setContentDescription(friend.firstPinyin);
		}
	}

	/**
	 * Request index is position minus 3, so position 3 is request 0. Each request shows a badge
	 * reading 1. Only the first request shows the section header. Clicking any request starts the
	 * add-friends screen by intent, bypassing the ItemClickListener.
	 */
	public final void bindNewRequest(final int position, final FriendHolder holder) {

		if (newRequests != null && newRequests.size() > 0) {
			// Positions from requests + 3 onward are friends or the count row, which bindFriend
			// and onBindViewHolder handle.
			if (position >= newRequests.size() + 3) {
				return;
			}
			final int i = position - 3;
			final AddNewFriends friend = newRequests.get(i);

			holder.header.setText(StringIds.im_addfriends_top);
			if (!TextUtils.isEmpty(friend.remarkName)) {
				holder.nameText.setText(friend.remarkName);
			} else {
				holder.nameText.setText(friend.nickName);
			}
			holder.badge.setVisibility(View.VISIBLE);
			holder.badge.setMessage("1");
			// Only request 0 carries the header, so the request block shows one title above all
			// requests.
			if (i == 0) {
				holder.header.setText(StringIds.im_addfriends_top);
				holder.header.setVisibility(View.VISIBLE);
			} else {
				holder.header.setVisibility(View.GONE);
				holder.itemView.setTag(2);
			}

			holder.container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.startActivity(AddFriendsFragment.getIntent(context));
				}
			});

			ImageLoaderUtils.loadHeadImage(context, friend.avatar, holder.avatar);

			holder.itemView.setContentDescription(friend.firstPinyin);
		}
	}
}
