/*
 * Feeds a ListView with one row per AddNewFriends entry. For each position, getView either reuses
 * a recycled row, finding its ViewHolder through the view tag, or inflates a new row and binds a
 * fresh holder. It then fills in the avatar, nickname and a fixed subtitle, and styles the operate
 * button by whether the entry is already a friend. Button clicks go to the OnFriendActionListener
 * set through setListener. The click lambdas read mListener only when clicked, so the listener can
 * be set after rows are drawn.
 */
package messager.app.im.ui.fragment.addfriends.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.model.entity.AddNewFriends;

import app.common.util.ImageLoader;

import im.app.ColorRes;
import im.app.DrawableRes;
import im.app.IdRes;
import im.app.LayoutIds;
import im.app.StringIds;

import java.util.ArrayList;

public class AddFriendsAdapter extends BaseAdapter {

    /**
     * The constructor stores the caller's list itself, so the count and items follow that list; a
     * null list makes getCount throw.
     */
    public ArrayList<AddNewFriends> mFriends;
    public Context mContext;
    /**
     * While this is null, button clicks are accepted but do nothing.
     */
    public OnFriendActionListener mListener;

    public AddFriendsAdapter(Context context, ArrayList<AddNewFriends> friends) {
        this.mContext = context;
        this.mFriends = friends;
    }

    public void setListener(OnFriendActionListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mFriends.size();
    }

    @Override
    public Object getItem(int position) {
        return mFriends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated with a null parent, so the root's layout parameters are not
            // resolved against the list.
            convertView = LayoutInflater.from(mContext).inflate(LayoutIds.add_new_friends_item, null);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets recycled rows skip the view lookups and take the
            // branch below.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AddNewFriends friends = mFriends.get(position);
        if (friends != null) {
            ImageLoader.load(mContext, friends.getAvatar(), holder.mLogo);
            holder.mTitle.setText(friends.getNickName());
            holder.mSubTitle.setText(StringIds.im_add_friends_sub_title);
            // Each branch sets the background, text, text colour and listener, because a recycled
            // row still carries the other branch's styling. For example, a row first drawn for a
            // friend (gray, look) and then reused for a non-friend must get the theme background
            // and the add text back.
            if (friends.isMyFriends()) {
                holder.mOperateBtn.setBackgroundResource(DrawableRes.add_new_friends_gray_btn);
                holder.mOperateBtn.setText(StringIds.im_add_friends_look_btn);
                holder.mOperateBtn.setTextColor(ContextCompat.getColor(mContext,ColorRes.default_text_three_color));
                // The lambda captures this binding's entry, so a click reports the item shown at
                // that moment, not whatever a later position holds.
                holder.mOperateBtn.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onLookClick(friends);
                    }
                });
            } else {
                holder.mOperateBtn.setBackgroundResource(DrawableRes.add_new_friends_theme_btn);
                holder.mOperateBtn.setText(StringIds.im_add_friends_ok);
                holder.mOperateBtn.setTextColor(ContextCompat.getColor(mContext, ColorRes.white));
                holder.mOperateBtn.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onAddClick(friends);
                    }
                });
            }
        }

        return convertView;
    }

    /**
     * Holds the four views of one row, found once by id when the holder is built and then reused
     * while the row is recycled.
     */
    public static class ViewHolder {
        @BindView(IdRes.logo)
        public ImageView mLogo;

        // title
        @BindView(IdRes.title)
        public TextView mTitle;

        // sub_title
        @BindView(IdRes.sub_title)
        public TextView mSubTitle;

        @BindView(IdRes.operate_btn)
        public Button mOperateBtn;


        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onLookClick fires for entries that are already friends, and onAddClick fires for all other
     * entries.
     */
    public interface OnFriendActionListener {
        void onLookClick(AddNewFriends friends);

        void onAddClick(AddNewFriends friends);
    }
}
