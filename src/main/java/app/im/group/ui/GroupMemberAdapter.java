package app.im.group.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.media.picker.ImageLoaderUtils;
import common.app.base.view.RoundImageView;
import common.app.im.model.entity.GroupMember;

/**
 * 单个成员禁言列表：每行头像、名字和“禁言”勾选框，勾选状态来自 chat_group_id（"1" 已禁言）。
 * 点勾选框把新状态、成员和位置交给 OnJinYanClickListener，列表由调用方在结果回来后刷新。
 * ownerId 是群主账号，群主那一行不能操作。
 */
public class GroupMemberAdapter extends BaseAdapter {

    public final Context context;
    public final List<GroupMember> members;
    public final String ownerId;
    public OnJinYanClickListener listener;

    public GroupMemberAdapter(Context context, List<GroupMember> members, String ownerId) {
        this.context = context;
        this.members = members;
        this.ownerId = ownerId;
    }

    public void setOnJinYanClickListener(OnJinYanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return members.size();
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
            holder = new ViewHolder(context);
            convertView = holder.row;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final GroupMember member = members.get(position);
        ImageLoaderUtils.loadHeadImage(context, member.getAvatar(), holder.avatar);
        holder.name.setText(TextUtils.isEmpty(member.getNickName()) ? member.getUserName() : member.getNickName());
        holder.jinyan.setOnClickListener(null);
        holder.jinyan.setChecked("1".equals(member.getChat_group_id()));
        holder.jinyan.setEnabled(!TextUtils.equals(member.getAccount(), ownerId));
        holder.jinyan.setOnClickListener(v -> {
            if (listener != null) {
                listener.onJinYanChanged(((CheckBox) v).isChecked(), member, position);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public final LinearLayout row;
        public final RoundImageView avatar;
        public final TextView name;
        public final CheckBox jinyan;

        public ViewHolder(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            avatar = new RoundImageView(context);
            int size = (int) (40 * density);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(0xFF333333);
            name.setPadding(pad, 0, pad, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            jinyan = new CheckBox(context);
            jinyan.setText("禁言");
            row.addView(jinyan);
        }
    }

    public interface OnJinYanClickListener {
        void onJinYanChanged(boolean isJinYan, GroupMember member, int position);
    }
}
