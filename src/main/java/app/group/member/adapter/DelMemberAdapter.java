/*
 * Backs a list of group members on the member-removal screen, one row per member with a check box,
 * avatar and name. Rows are reused through a holder kept in the view's tag. The row whose account
 * matches the signed-in account gets a fixed background and cannot be clicked. Every other row
 * passes clicks, with its check box and member, to the listener from setClickListener, so that
 * listener has to be set before such a row is tapped.
 */
package app.group.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.GroupMember;
import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.media.picker.ImageLoaderUtils;
import app.common.util.Logger;

import app.ColorRes;
import app.DrawableRes;
import app.IdRes;
import app.LayoutIds;

import java.util.List;

public class DelMemberAdapter extends BaseAdapter {
    public List<GroupMember> members;
    public Context context;
    public OnMemberClickListener clickListener;
    /**
     * Read once in the constructor, so a later change of the signed-in account is not seen until a
     * new adapter is built.
     */
    public Account account;

    public interface OnMemberClickListener {
        void onMemberClick(CheckBox checkBox, GroupMember member);
    }

    public void setClickListener(OnMemberClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public DelMemberAdapter(Context context, List<GroupMember> members) {
        this.context = context;
        this.members = members;
        account = AppManager.getInstance().getAccount();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return this.members != null ? this.members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a member when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DelMemberViewHolder holder;
        View view = convertView;
        // A new row is inflated and its views looked up only when there is no recycled row;
        // otherwise the holder from the tag is reused.
        if (view == null) {
            holder = new DelMemberViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.group_list_del,null,false);
            holder.container =view.findViewById(IdRes.group_del_parent);
            holder.checkBox = view.findViewById(IdRes.del_group_ck);
            holder.avatar =view.findViewById(IdRes.iv_group_del_header);
            holder.name = view.findViewById(IdRes.tv_del_friends_name);
            view.setTag(holder);
        } else {
            holder = (DelMemberViewHolder) view.getTag();
        }

        GroupMember friends = (GroupMember) getItem(position);
        Logger.log("DelMemberAdapter", "account:\t" + (account != null ? account.innerAccount : null) + "\t" + "friends.account:\t" + friends.account);
        // A member is the signed-in user only when the whole account string matches; with no
        // account or no innerAccount, every row is treated as removable.
        if (account != null && account.innerAccount != null && account.innerAccount.equals(friends.account)) {
            holder.container.setBackgroundColor(ContextCompat.getColor(context, ColorRes.del_member_owner));
            // A recycled row may still hold a listener from an earlier bind; turning clickability
            // off keeps that listener from firing on the user's own row.
            holder.container.setClickable(false);
            Logger.log("DelMemberAdapter", "=============");
        } else {
            // The listener is set again on every bind, so a reused row reports the member it shows
            // now, not the one it showed before.
            holder.container.setBackgroundResource(DrawableRes.group_name_selector);
            holder.container.setClickable(true);
            final CheckBox checkBox = holder.checkBox;
            holder.container.setOnClickListener(v-> clickListener.onMemberClick(checkBox,friends));
            Logger.log("DelMemberAdapter", "+++++++++++");
        }

        //头像
        ImageLoaderUtils.loadHeadImage(parent.getContext(), friends.getAvatar(),holder.avatar);

        //名称 备注>昵称>用户名
        String markName = "";
        if(!TextUtils.isEmpty(markName)) {
            holder.name.setText(markName);
        }else if(!TextUtils.isEmpty(members.get(position).nickName)) {
            holder.name.setText(members.get(position).nickName);
        }else {
            holder.name.setText(members.get(position).userName);
        }
        return view;
    }

    /**
     * Caches the four child views of a row so each bind skips findViewById.
     */
    public static class DelMemberViewHolder {
        public CheckBox checkBox;
        public RoundImageView avatar;
        public TextView name;
        public RelativeLayout container;
    }

}
