/*
 * Fills a RecyclerView with group member avatars and names, all built from one layout and
 * MemberViewHolder. In normal mode the members are followed by an add cell and then a delete cell.
 * In edit mode only members are shown, each with its delete icon visible. An empty or null list
 * shows a single add cell. getItemCount and onBindViewHolder both read editMode, so callers must
 * refresh the adapter after changing it. Clicks are forwarded to OnMemberClickListener.
 */
package app.im.group.manage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.R;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.Friends;

import app.media.picker.ImageLoaderUtils;

import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Friends> members;
    public Context context;
    /**
     * Public and never set inside this class; the item count and each cell's role depend on it.
     */
    public boolean editMode;
    public OnMemberClickListener listener;

    public GroupMemberAdapter(Context context, List<Friends> members) {
        super();
        this.members = members;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Worked counts: null or empty gives 1 (the add cell), 3 members give 5 in normal mode and
        // 3 in edit mode.
        if(members == null || members.size() == 0) {
            return 1;
        } else {
            if(members.size() > 0) {
                if(!editMode) {
                    return members.size() + 2;
                } else {
                    return members.size();
                }
            }
            return members.size() + 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because every holder comes from onCreateViewHolder, which always builds a
        // MemberViewHolder.
        MemberViewHolder holder = (MemberViewHolder) viewHolder;
        // In edit mode every position is a member. With no members this branch is skipped, and the
        // single cell is drawn as the add cell below.
        if(editMode && members != null && members.size() != 0){
            // Visibility is set in both branches because holders are recycled between modes and
            // positions.
            holder.deleteView.setVisibility(View.VISIBLE);
            final Friends member = members.get(position);
            ImageLoaderUtils.loadHeadImage(context, member.avatar, holder.avatarView);
            holder.nameView.setText(member.nickName);
            // The listener is checked at bind time here, so one set after binding reaches these
            // rows only after they are bound again.
            if(listener != null) {
                holder.avatarView.setOnClickListener(v -> {
                    listener.onMemberClick(v, position, member);
                });
            }
        }else {
            holder.deleteView.setVisibility(View.GONE);
            // With 3 members the count is 5: position 4 is the delete cell, 3 is the add cell and
            // 0 to 2 are members. With no members position 0 is the only cell and becomes the add
            // cell.
            if (position == getItemCount() - 1) {
                if (null != members && members.size() != 0) {
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_group_del));
                    // Unlike the edit branch, the listener is checked on click, so one set later
                    // still takes effect.
                    holder.avatarView.setOnClickListener(v -> {

                        if (listener != null) {
                            // The isLast flag is always true here, since this is the only place
                            // onDeleteClick is raised.
                            listener.onDeleteClick(v, position, true);
                        }
                    });
                } else {
                    holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_group_add));
                    holder.avatarView.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onAddClick(v, position);
                        }
                    });
                }
                // The name is cleared because a recycled holder may still show a member's name.
                holder.nameView.setText("");
            } else if (position == getItemCount() - 2) {
                holder.avatarView.setImageDrawable(context.getResources().getDrawable(R.drawable.chat_group_add));
                holder.avatarView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAddClick(v, position);
                    }
                });
                holder.nameView.setText("");
            } else {
                // Only reached when members are present, as every smaller count sends its
                // positions to the branches above.
                final Friends m = members.get(position);
                ImageLoaderUtils.loadHeadImage(context, m.avatar, holder.avatarView);
                holder.nameView.setText(m.nickName);
                holder.avatarView.setOnClickListener(v->{
                    if(listener != null) {
                        listener.onEditClick(v, position, m);
                    }
                });
            }
        }
        
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored, since every cell uses the same layout.
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.select_member_ico, viewGroup, false);
        MemberViewHolder viewHolder = new MemberViewHolder(layout);
        return viewHolder;
    }

    public void setOnItemClickListener(OnMemberClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives cell clicks: edit-mode member avatars, the delete cell, normal-mode member avatars
     * and the add cell.
     */
    public interface OnMemberClickListener {
        void onMemberClick(View view, int position, Friends member);

        void onDeleteClick(View view, int position, boolean isLast);

        void onEditClick(View view, int position, Friends member);

        void onAddClick(View view, int position);
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView avatarView;
        public TextView nameView;
        public ImageView deleteView;

        public MemberViewHolder(View itemView) {
            super(itemView);
            // The three views come from the select_member_ico layout inflated in
            // onCreateViewHolder.
            avatarView = (RoundImageView) itemView.findViewById(R.id.select_member_ico_item);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            deleteView = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }
}
