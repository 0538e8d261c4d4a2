/*
 * Drives a grid of group member cells followed by action cells. When the viewer is owner or member
 * (flags set by the four-argument constructor or the setters), the grid shows every member, then
 * an add cell, then a delete cell. Otherwise it shows the members and only an add cell. An empty
 * or null member list yields no cells at all, not even action cells. getCount sets the layout and
 * getView maps each position against it.
 */
package app.group.member.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.im.model.entity.GroupMember;

import app.core2.AppManager;
import app.media.picker.ImageLoaderUtils;
import app.common.util.ImageLoader;
import app.common.util.Logger;

import app.DrawableRes;
import app.IdRes;
import app.LayoutIds;

import java.util.List;

/**
 * 自定义gridview适配器
 *
 */
public class GroupGridAdapter extends BaseAdapter {

    public Context context;
    public List<GroupMember> members;
    public LayoutInflater inflater;
    /**
     * These two flags choose between the one-action and two-action layouts; after a setter changes
     * them, the grid only changes once the adapter is notified and redraws.
     */
    public boolean isOwner;
    public boolean isMember;

    public GroupGridAdapter(Context context, List<GroupMember> members) {
        this.context = context;
        this.members = members;
        inflater = LayoutInflater.from(context);
    }
    /**
     * isOwner needs an exact match between owner and the signed-in innerAccount. isMember is true
     * when accout contains innerAccount anywhere as a substring. With no account or an empty
     * innerAccount, both flags stay false.
     */
    public GroupGridAdapter(Context context, List<GroupMember> members,  String owner,String accout) {
        this.context = context;
        this.members = members;
        inflater = LayoutInflater.from(context);
        AppManager appManager = AppManager.getInstance();
        if(appManager.getAccount() != null
                && !TextUtils.isEmpty(appManager.getAccount().innerAccount)){
            this.isOwner = appManager.getAccount().innerAccount.equals(owner);
        }
        if(appManager.getAccount() != null
                && !TextUtils.isEmpty(appManager.getAccount().innerAccount)){
            this.isMember = accout.contains(appManager.getAccount().innerAccount);
        }
    }
    public void setMember(boolean member) {
        this.isMember = member;
    }

    public void setOwner(boolean owner) {
        this.isOwner = owner;
    }

    @Override
    public int getCount() {
        Logger.log("XGridViewAdapter",members != null?members.size()+"":"0");
        int num = members != null?members.size():0;
        // Example with 5 members: an owner or member gets 7 cells (0–4 members, 5 add, 6 delete),
        // anyone else gets 6 (0–4 members, 5 add), and 0 members gives 0 cells.
        if((isMember || isOwner) && num> 0){
            return num+2;
        }else if(num > 0){
            return num+1;
        }else
            return num;
    }

    @Override
    public Object getItem(int arg0) {
        // Member positions return a GroupMember, while positions of action cells return the
        // position itself as an Integer, so callers must check the type.
        if(members.size()>arg0){
            return members.get(arg0);
        }
        else return arg0;

    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder = null;
        View itemView = convertView;
        // A cell is inflated only when none is recycled; otherwise the holder stored in the tag is
        // reused.
        if (itemView == null) {
            viewHolder = new GridViewHolder();
            // 获取items布局文件
            itemView = inflater.inflate(LayoutIds.list_group_member, null);
            viewHolder.avatar = (ImageView) itemView
                    .findViewById(IdRes.list_group_member_iv);
            viewHolder.name = (TextView) itemView
                    .findViewById(IdRes.list_group_member_tv);


            // 设置数据
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) itemView.getTag();
        }

        // This branch must stay in step with getCount: two trailing action cells here, one in the
        // else branch.
        if(isOwner ||isMember){
            // Because position is below the member count here, members.get cannot go out of range.
            if(position < getCount()-2){

                GroupMember member = members.get(position) ;
                ImageLoaderUtils.loadHeadImage(parent.getContext(), member.getAvatar(), viewHolder.avatar);

                String markName = "";
                if(!TextUtils.isEmpty(markName)) {
                    viewHolder.name.setText(markName);
                }else if(!TextUtils.isEmpty(members.get(position).nickName)) {
                    viewHolder.name.setText(members.get(position).nickName);
                }else {
                    viewHolder.name.setText(members.get(position).userName);
                }
                Logger.log("XGridViewAdapter","================="+position);

            }else if(position == getCount()-2){
                ImageLoader.loadDrawable(context,DrawableRes.chat_group_add,viewHolder.avatar);
                // The name is cleared so a recycled cell does not keep showing a member's name
                // under the action icon.
                viewHolder.name.setText("");
                Logger.log("XGridViewAdapter","+++++++++++++++++++"+position);
            }else {
                ImageLoader.loadDrawable(context,DrawableRes.chat_group_del,viewHolder.avatar);
                viewHolder.name.setText("");
                Logger.log("XGridViewAdapter","----------------"+position);
            }
        }else{
            // With only the add cell at the end, every position before the last one is a member.
            if(position < getCount()-1){

                GroupMember member = members.get(position) ;
                ImageLoaderUtils.loadHeadImage(parent.getContext(), member.getAvatar(), viewHolder.avatar);

                String markName = "";
                if(!TextUtils.isEmpty(markName)) {
                    viewHolder.name.setText(markName);
                }else if(!TextUtils.isEmpty(members.get(position).nickName)) {
                    viewHolder.name.setText(members.get(position).nickName);
                }else {
                    viewHolder.name.setText(members.get(position).userName);
                }
            }else{
                ImageLoader.loadDrawable(context,DrawableRes.chat_group_add,viewHolder.avatar);
                viewHolder.name.setText("");
            }
        }


        return itemView;
    }

    public class GridViewHolder {
        public ImageView avatar;
        public TextView name;
    }
}
