/*
 * Shows group members as rows with avatar, display name and a role label, and reports taps on
 * other members. Rows are inflated once and their child views cached in a ViewHolder tag, so every
 * bind must reset the visibility and clickability a previous member may have changed. The
 * signed-in account is captured at construction and compared with each member's account to decide
 * which rows stay untappable.
 */
package app.im.group.members.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.GroupMember;
import common.app.lg4e.entity.Account;

import app.common.util.Logger;

import app.core2.AppManager;

import app.media.picker.ImageLoaderUtils;

import chat.main.DrawableRes;
import chat.main.IdRes;
import chat.main.LayoutIds;

import java.util.List;

public class GroupMemberAdapter extends BaseAdapter {

    public List<GroupMember> members;
    public Account account;

    public GroupMemberAdapter(Context context, List<GroupMember> data) {
        this.members = data;
        // The account is read once here; a later change of the signed-in account is not seen until
        // a new adapter is created.
        this.account = AppManager.getInstance().getAccount();
    }

    public OnMemberClickListener listener;

    public void setListener(OnMemberClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.group_manager_add, null,
                    false);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(IdRes.group_del_parent);
            holder.checkBox = (CheckBox) convertView.findViewById(IdRes.del_group_ck);
            holder.avatar = (RoundImageView) convertView.findViewById(IdRes.iv_group_del_header);
            holder.nameText = (TextView) convertView.findViewById(IdRes.tv_del_friends_name);
            holder.tipsText = (TextView) convertView.findViewById(IdRes.tv_del_friends_manager_tips);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GroupMember member = (GroupMember) getItem(position);

        Logger.log("DelMemberAdapter", "account:\t" + account.innerAccount + "\tfriends.account:\t" + member.account);

        // The signed-in user's row and any member whose role is "0" are untappable; member.account
        // must not be null, since equals is called on it.
        boolean isMySelf = member.account.equals(account.innerAccount) || "0".equals(member.role); // 是群主,屏蔽

        // The label is hidden first and shown again only for roles "0" and "2", so a recycled
        // owner row does not keep its label for a plain member.
        int visibility = View.GONE;
        holder.tipsText.setVisibility(visibility);
        // Role "0" gets the owner label text, role "2" the administrator label, and every other
        // role an empty string.
        String labelText = TextUtils.equals(member.role, "0") ? "群主" : (
                TextUtils.equals(member.role, "2") ? "管理员" : "");
        holder.tipsText.setText(labelText);

        if (TextUtils.equals(member.role, "0") || TextUtils.equals(member.role, "2")) {
            holder.tipsText.setVisibility(View.VISIBLE);
        }

        if (isMySelf) {  // 是我自个,屏蔽掉
            holder.itemLayout.setBackgroundResource(DrawableRes.group_owner_item_2_1);
            // Turning clickability off is what stops taps on this row; both branches set the same
            // background.
            holder.itemLayout.setClickable(false);
            Logger.log("DelMemberAdapter", "=============");
        } else {
            holder.itemLayout.setBackgroundResource(DrawableRes.group_owner_item_2_1);
            holder.itemLayout.setClickable(true);
            final CheckBox ckBox = holder.checkBox;
            // A tap hands the row's checkbox and member to the listener, which must be set through
            // setListener before any tappable row is tapped.
            holder.itemLayout.setOnClickListener(v -> listener.onItemClick(ckBox, member));
            Logger.log("DelMemberAdapter", "+++++++++++");
        }

        String loadUrl = member.getAvatar();
        ImageLoaderUtils.loadHeadImage(parent.getContext(), loadUrl, holder.avatar);

        String remarkName = "";
        if (!TextUtils.isEmpty(remarkName)) {
            holder.nameText.setText(remarkName);
        } else {
            // The name falls back from nickname to user name when the nickname is null or empty.
            if (!TextUtils.isEmpty(members.get(position).nickName)) {
                holder.nameText.setText(members.get(position).nickName);
            } else {
                holder.nameText.setText(members.get(position).userName);
            }
        }
        holder.checkBox.setVisibility(View.GONE); // 统一隐藏。
        return convertView;
    }

    /**
     * Holds the five child views found at inflation, so rebinding a recycled row skips the
     * lookups.
     */
    public static class ViewHolder {
        public RelativeLayout itemLayout;
        public CheckBox checkBox;
        public RoundImageView avatar;
        public TextView nameText;
        public TextView tipsText;
    }

    /**
     * Receives the tapped row's checkbox, which is kept hidden, and the member bound to that row.
     */
    public interface OnMemberClickListener {
        void onItemClick(CheckBox ck, GroupMember model);
    }
}
