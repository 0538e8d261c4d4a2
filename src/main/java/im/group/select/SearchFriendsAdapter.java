/*
 * Backs a list widget of search results, showing each friend's avatar and nickname with a check
 * box that is ticked when the friend is in the shared selectedFriends list. Rows are recycled
 * through a holder kept in the view's tag, and the adapter never changes either list itself.
 */
package im.group.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.Friends;

import app.media.picker.ImageLoaderUtils;

import im.app.R;

import java.util.List;

public class SearchFriendsAdapter extends BaseAdapter {
    public List<Friends> friends;
    public List<Friends> selectedFriends;

    public SearchFriendsAdapter(List<Friends> friends, List<Friends> selectedFriends) {
        this.friends = friends;
        this.selectedFriends = selectedFriends;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no items.
        return null != friends ? friends.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and searched for its children; a recycled row reuses the
        // holder from its tag.
        if (null == convertView) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflating with no parent means the layout params on the XML root are not applied.
            convertView = inflater.inflate(R.layout.list_item_search4group, null, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_search_friends_name);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.group_search_ck);
            holder.avatar = (RoundImageView) convertView.findViewById(R.id.group_search_ico);
            holder.parent = (RelativeLayout) convertView.findViewById(R.id.search_friends_parent);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Friends smri = friends.get(position);
        // Selection is decided by List.contains, so it depends on how Friends defines equals.
        boolean isSelected = selectedFriends.contains(smri);
        holder.checkBox.setChecked(isSelected);
        // An unfocusable check box does not take focus from the row, so taps on the row still
        // reach the list's item click handling.
        holder.checkBox.setFocusable(false);
        holder.checkBox.setFocusableInTouchMode(false);
        ImageLoaderUtils.loadHeadImage(parent.getContext(), smri.avatar, holder.avatar);
        holder.nameText.setText(smri.getNickName());

        return convertView;
    }

    public static class ViewHolder {
        public RoundImageView avatar;
        public TextView nameText;
        public CheckBox checkBox;
        public RelativeLayout parent;
    }

}
