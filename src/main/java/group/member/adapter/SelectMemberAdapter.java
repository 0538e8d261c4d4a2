/*
 * Shows selected group members as a row of avatars with nicknames in a RecyclerView with a single
 * view type. Each bind loads the avatar, sets the name and, only if a listener is set at that
 * moment, forwards avatar taps with the view, the bound position and the member. Members and
 * context are held by reference from the constructor.
 */
package group.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.GroupMember;

import app.media.picker.ImageLoaderUtils;

import chat.app.IdRes;
import chat.app.LayoutIds;

import java.util.List;

public class SelectMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<GroupMember> members;
    public Context context;
    public OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public SelectMemberAdapter(Context context,List<GroupMember> members) {
        this.members = members;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder is never reached with it.
        return members!=null?members.size():0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        GroupMember member=members.get(position);
        ImageLoaderUtils.loadHeadImage(context,member.avatar,viewHolder.avatarView);
        viewHolder.nameView.setText(member.nickName);
        // The listener is checked at bind time; rows bound before setOnItemClickListener get no
        // tap handler until they are bound again.
        if(null!=itemClickListener){
            viewHolder.avatarView.setOnClickListener((view)->{
                // The position is captured at bind time and stays correct only while the list is
                // not changed without a rebind.
                itemClickListener.onItemClick(view,position,member);
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.select_member_ico,parent,false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public RoundImageView avatarView;
        public TextView nameView;
        public ViewHolder(View itemView) {
            super(itemView);
            avatarView=itemView.findViewById(IdRes.select_member_ico_item);
            nameView=itemView.findViewById(IdRes.tv_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, GroupMember member);
    }

}
