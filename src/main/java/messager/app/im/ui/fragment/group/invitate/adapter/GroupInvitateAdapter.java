/*
 * Feeds a grid of invited users from a list set by the owning fragment, with each row showing an
 * avatar and a nickname. The same list backs joinUserIds, which turns every entry's user id into
 * one comma-separated string for submission. Rows are recycled through a ViewHolder stored as the
 * row's tag.
 */
package messager.app.im.ui.fragment.group.invitate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;

import app.media.picker.ImageLoaderUtils;

import im.app.IdRes;
import im.app.LayoutIds;

import java.util.List;

import messager.app.im.pojo.GroupInvitateInfo;

public class GroupInvitateAdapter extends BaseAdapter {

    public Context context;
    public List<GroupInvitateInfo.InvitateItemInfo> items;
    public LayoutInflater inflater;

    /**
     * Appends "id," for each item and then drops the last comma; for ids 7 and 9 the loop yields
     * "7,9," and the result is "7,9". A null or empty list gives an empty string.
     */
    public String joinUserIds() {
        String tempString = "";
        if(items == null || items.size() == 0){
            return tempString;
        }

        for (int i = 0; i < items.size(); i++) {
            tempString += items.get(i).mUserId + ",";
        }
        if(!TextUtils.isEmpty(tempString)
                && tempString.endsWith(",")){
            tempString = tempString.substring(0,tempString.length() - 1);
        }
        return tempString;
    }


    public GroupInvitateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list wholesale and tells the grid to redraw from it.
     */
    public void setItems(List<GroupInvitateInfo.InvitateItemInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before setItems is called, shows as an empty grid.
        return items == null?0:items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot, not a particular user, across
        // setItems calls.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GroupInvitateInfo.InvitateItemInfo info = items.get(i);
        ViewHolder holder;
        // New rows are inflated without a parent and get a holder stored as their tag. Recycled
        // rows reuse that holder and skip the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.list_group_member, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ImageLoaderUtils.loadHeadImage(context,info.mUserAvatar, holder.mListGroupMemberIv);
        holder.mListGroupMemberTv.setText(info.mUserNick);
        return convertView;
    }

    /**
     * Holds the row's views, found once per inflated row.
     */
    public static class ViewHolder {
        @BindView(IdRes.list_group_member_iv)
        public RoundImageView mListGroupMemberIv;
        @BindView(IdRes.list_group_member_tv)
        public TextView mListGroupMemberTv;
        @BindView(IdRes.common_type_item_content)
        public LinearLayout mCommonTypeItemContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
