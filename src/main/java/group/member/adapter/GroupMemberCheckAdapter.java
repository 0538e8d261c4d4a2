/*
 * Shows group members in a ListView, each row with avatar, nickname and a checkbox that is ticked
 * when the member also appears in `list1`. getView inflates a row only when no recycled view is
 * given, caches its child views in a ViewHolder stored as the view's tag, and reads that tag back
 * on reuse. Both lists are kept by reference, so the caller's later changes show on the next
 * redraw.
 */
package group.member.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.GroupMember;

import app.media.picker.ImageLoaderUtils;

import chat.app.IdRes;
import chat.app.LayoutIds;

import java.util.List;

public class GroupMemberCheckAdapter extends BaseAdapter {
    public List<GroupMember> list;
    /**
     * Members whose checkbox is shown ticked; the test uses contains, so it relies on GroupMember
     * equality.
     */
    public List<GroupMember> list1;

    public GroupMemberCheckAdapter(List<GroupMember> list, List<GroupMember> list1) {
        this.list = list;
        this.list1 = list1;
    }


    @Override
    public int getCount() {
        // A null list yields no rows; getItem and getView read the list directly and so are only
        // reached when the count is above zero.
        return list != null ? list.size() : 0;
    }


    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.list_item_search4group, null, false);
            holder.tv_search_friends_name = (TextView) view.findViewById(IdRes.tv_search_friends_name);
            holder.group_search_ck = (CheckBox) view.findViewById(IdRes.group_search_ck);
            holder.group_search_ico = (RoundImageView) view.findViewById(IdRes.group_search_ico);
            holder.search_friends_parent = (RelativeLayout) view.findViewById(IdRes.search_friends_parent);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        GroupMember member = list.get(i);
        boolean isContains = list1.contains(member);
        holder.group_search_ck.setChecked(isContains);
        // A focusable checkbox inside a ListView row would take the touch, so the list's own
        // item-click handling would not fire.
        holder.group_search_ck.setFocusable(false);
        holder.group_search_ck.setFocusableInTouchMode(false);
        ImageLoaderUtils.loadHeadImage(viewGroup.getContext(), member.avatar, holder.group_search_ico);
        holder.tv_search_friends_name.setText(member.getNickName());
        return view;
    }

    public static class ViewHolder {
        public TextView tv_search_friends_name;
        public CheckBox group_search_ck;
        public RoundImageView group_search_ico;
        public RelativeLayout search_friends_parent;
    }
}
