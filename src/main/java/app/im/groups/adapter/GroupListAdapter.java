/*
 * Binds a list of ImGroup entries to list rows, reusing each inflated row through a holder kept in
 * the row's tag. Each row shows the group logo, the group name, the member count in parentheses,
 * and an owner marker that is visible only when the signed-in account's innerAccount equals the
 * group's owner. The adapter keeps the caller's list by reference, so entries the presenter adds
 * or removes show up the next time rows are bound.
 */
package app.im.groups.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.ImGroup;

import app.core2.AppManager;
import app.media.picker.ImageLoaderUtils;

import app.IdRes;
import app.LayoutIds;
import app.im.groups.presenter.GroupListPresenter;

import java.util.List;

public class GroupListAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * Shared with the presenter that fills it; getCount reports 0 while it is null, so no row is
     * requested for a null list.
     */
    public List<ImGroup> groups;

    public GroupListAdapter(Context context, List<ImGroup> datas, GroupListPresenter presenter) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        groups = datas;
    }

    @Override
    public int getCount() {
        return groups != null ? groups.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and are not tied to a
        // particular group.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Inflation and the four findViewById lookups run only for a new row; recycled rows take
        // their views from the holder stored in the tag.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = inflater.inflate(LayoutIds.contact_group, null);
            holder.avatar = (RoundImageView) convertView.findViewById(IdRes.riv_group_list_item_ico);
            holder.nameText = (TextView) convertView.findViewById(IdRes.tv_group_list_item_name);
            holder.countText = (TextView) convertView.findViewById(IdRes.tv_group_item_count);
            holder.ownerText = (TextView) convertView.findViewById(IdRes.tv_group_owner);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        //设置条目数据
        ImGroup imGroup = (ImGroup) getItem(position);
        ImageLoaderUtils.loadHeadImage(context, imGroup.groupLogo, holder.avatar);
        holder.nameText.setText(imGroup.groupName);
        // A group with mMemberCount 12 shows "(12)".
        holder.countText.setText("(" + String.valueOf(imGroup.mMemberCount) + ")");
        // equals is called on the account value, so getAccount().innerAccount must be non-null; a
        // null group owner simply hides the marker.
        if (AppManager.getInstance().getAccount().innerAccount.equals(imGroup.getGroupOwner())) {
            holder.ownerText.setVisibility(View.VISIBLE);
        } else {
            holder.ownerText.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class GroupViewHolder {
        public RoundImageView avatar;
        public TextView nameText;
        public TextView countText;
        public TextView ownerText;
    }
}
