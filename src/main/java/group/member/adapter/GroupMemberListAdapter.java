package group.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import common.app.im.model.entity.GroupMember;

import core.lib.ui.base.StickyHeaderAdapter;
import app.media.picker.ImageLoaderUtils;

import chat.app.ColorIds;
import chat.app.DrawableIds;
import chat.app.IdRes;
import chat.app.LayoutIds;

import java.util.List;

/**
 * RecyclerView adapter for a member picker sorted by pinyin initial, with one footer row after the
 * members. Member rows show their initial only when it differs from the row above, plus avatar,
 * name and a checkbox that mirrors selectedMembers. Accounts listed in mRefreshData are drawn
 * locked: tinted, checked and disabled. A click on any other row calls itemClickListener and flips
 * the checkbox; the adapter never edits selectedMembers itself, so the listener must keep it in
 * step or rebinds will undo the tick.
 */
public class GroupMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {
    public List<GroupMember> members;
    public List<GroupMember> selectedMembers;
    public Context context;

    /**
     * Used both as the footer's view type and as the itemView tag of a row that starts a new
     * initial group; TYPE_COUNT tags rows that continue one.
     */
    private static final int TYPE_FRIEND_MESSAGE = 1;
    private static final int TYPE_COUNT = 2;

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    /**
     * Accounts matched against member.account to lock a row; null means no row is locked.
     */
    public List<String> mRefreshData;
    public GroupMemberListAdapter(List<GroupMember> members, Context context, List<GroupMember> selectMembers) {
        this.members = members;
        this.context = context;
        this.selectedMembers = selectMembers;
    }

    @Override
    public boolean hasSameInitialAsNext(int position) {
        // The last position is the footer, which has no successor.
        if (position == getItemCount()-1) return false;

        GroupMember contact = members.get(position);

        // Only positions below count minus 2 are compared: with 3 members (count 4) only position
        // 0 is checked against position 1, and positions 1 and 2 return false.
        if (position < getItemCount()-2 && TextUtils.equals(contact.getFirstPinyin(), members.get(position + 1).getFirstPinyin()))
            return true;

        return false;
    }

    public final boolean hasMembers() {
        return null != members && !members.isEmpty();
    }

    @Override
    public int getItemCount() {
        // one extra footer row after the members
        final int addSize = (members != null && members.size() > 0) ? 1 : 0;
        // An empty list gives zero rows, not a lone footer.
        return members == null ? 0 : members.size() + addSize;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type is returned only when members exist, which matches the extra row
        // getItemCount adds.
        if (hasMembers()) {
            if (position == getItemCount() - 1) {
                return TYPE_FRIEND_MESSAGE;
            }
        }
        return 0;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Nothing to bind without members; the footer exists only when members exist.
        if ((null == members || members.isEmpty())) {
            return;
        }
        if (position == getItemCount() - 1) {
            CountViewHolder countViewHolder = (CountViewHolder) holder;
            countViewHolder.countView.setHeight(5);
            ViewGroup.LayoutParams layoutParams = countViewHolder.countView.getLayoutParams();
            // The layout-params height of 3 px is applied after setHeight(5), collapsing the
            // footer to a thin strip.
            layoutParams.height = 3;
            countViewHolder.countView.setLayoutParams(layoutParams);
        } else {
            final GroupMember member = members.get(position);
            final MemberViewHolder viewHolder =(MemberViewHolder) holder;

            viewHolder.initialView.setText(member.getFirstPinyin());
            // An empty nickname falls back to the user name; both inner branches set the user
            // name, even when it is empty.
            if(!TextUtils.isEmpty(member.getNickName())) {
                viewHolder.nameView.setText(member.getNickName());
            }else{
                if(!TextUtils.isEmpty(member.getUserName())) viewHolder.nameView.setText(member.getUserName());
                else viewHolder.nameView.setText(member.getUserName());
            }

            ImageLoaderUtils.loadHeadImage(context, member.getAvatar(), viewHolder.avatarView);
            if(null!= mRefreshData&&mRefreshData.contains(member.account)){
                viewHolder.sectionLayout.setBackgroundColor(ContextCompat.getColor(context, ColorIds.del_member_owner));
                viewHolder.sectionLayout.setClickable(false);
                viewHolder.itemLayout.setBackgroundColor(ContextCompat.getColor(context, ColorIds.del_member_owner));
                viewHolder.checkBox.setChecked(true);
                viewHolder.checkBox.setEnabled(false);
            }else{
                // Recycled holders may still carry the locked styling, so enabled state,
                // clickability and selector backgrounds are restored here.
                viewHolder.checkBox.setEnabled(true);
                viewHolder.sectionLayout.setClickable(true);
                viewHolder.sectionLayout.setBackgroundResource(DrawableIds.group_name_selector);
                viewHolder.itemLayout.setBackgroundResource(DrawableIds.list_item_bg_selector);

                if (selectedMembers.contains(member)) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }
                // setOnItemClickListener must be called before any row is clicked, since the call
                // has no null check; the position is read at click time, and the listener runs
                // before the checkbox flips.
                viewHolder.sectionLayout.setOnClickListener((view)->{
                    itemClickListener.onItemClick(viewHolder.getLayoutPosition(),member);
                    viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                });

            }

            // Example with initials A, A, B: position 0 shows A, position 1 hides its header
            // because it matches A, and position 2 shows B.
            if (position == 0) {
                viewHolder.initialView.setText(member.getFirstPinyin());
                viewHolder.initialView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.equals(member.getFirstPinyin(), members.get(position - 1).getFirstPinyin())) {
                viewHolder.initialView.setVisibility(View.VISIBLE);
                viewHolder.initialView.setText(member.getFirstPinyin());
                viewHolder.itemView.setTag(TYPE_FRIEND_MESSAGE);
            } else {
                viewHolder.initialView.setVisibility(View.GONE);
                viewHolder.itemView.setTag(TYPE_COUNT);
            }
            viewHolder.itemView.setContentDescription(member.getFirstPinyin());
        }
    }

    /**
     * Holder for the footer row, whose only view is the count text.
     */
    public static class CountViewHolder extends RecyclerView.ViewHolder {
        public TextView countView;

        public CountViewHolder(View view) {
            super(view);
            countView = (TextView) view.findViewById(IdRes.contact_buttom_count);
        }
    }
    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout sectionLayout;
        public TextView initialView;
        public ImageView avatarView;
        public TextView nameView;
        public CheckBox checkBox;
        public RelativeLayout itemLayout;

        public MemberViewHolder(View view) {
            super(view);
            sectionLayout = view.findViewById(IdRes.create_group_parent);
            avatarView = (ImageView) view.findViewById(IdRes.iv_group_header);
            initialView = (TextView) view.findViewById(IdRes.group_header);
            nameView = (TextView) view.findViewById(IdRes.tv_friends_name);
            checkBox = (CheckBox) view.findViewById(IdRes.group_ck);
            itemLayout=view.findViewById(IdRes.friends_new_parent);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 1 with members present builds the footer; every other type builds a member row.
        if (hasMembers()) {
            if (TYPE_FRIEND_MESSAGE == type) {
                return new CountViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.contact_buttom_count, parent, false));
            }
        }
        return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.list_tag_item, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(int position, GroupMember member);
    }


}
