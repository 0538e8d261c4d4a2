/*
 * Feeds a list of blacklisted users to a ListView, showing each user's avatar and nickname in a
 * row. setUsers swaps in a new list and calls notifyDataSetChanged so the list redraws. getCount
 * treats a null list as empty, while getItem and getView index into the list directly. Rows are
 * recycled through a ViewHolder stored as each row's tag.
 */
package messager.app.im.ui.fragment.setting.item.blacklistsearch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.BlackUser;

import app.media.picker.ImageLoaderUtils;

import im.kit.LayoutIds;

import java.util.List;

public class BlackListSearchAdapter extends BaseAdapter {

    public Context        context;
    public List<BlackUser> users;
    public LayoutInflater inflater;

    public BlackListSearchAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setUsers(List<BlackUser> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads the current list at position; the list asks only for positions below getCount,
        // which is zero while users is null.
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setUsers replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;// 获取控件对象
        if (convertView == null) {
            // A new row is inflated with no parent, and its holder is kept in the tag so a
            // recycled convertView skips the view lookups.
            convertView = inflater.inflate(LayoutIds.search_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BlackUser user = users.get(position);
        // Only the avatar and nickname are filled; the holder's content text and parent layout are
        // left as the row layout sets them.
        ImageLoaderUtils.loadHeadImage(context, user.avatar, holder.mRivSearchListItemIco);
        holder.mTvSearchListItemName.setText(user.nickName);
        return convertView;
    }

    public static class ViewHolder {
        @BindView(4789)
        public RoundImageView mRivSearchListItemIco;
        @BindView(5236)
        public TextView mTvSearchListItemName;
        @BindView(5235)
        public TextView mTvSearchItemContent;
        @BindView(4795)
        public RelativeLayout mRlSearchlistParent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
