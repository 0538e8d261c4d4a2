/*
 * Shows friends' avatars in a RecyclerView and reports each avatar tap, with the tapped view,
 * position and friend, to an optional listener.
 */
package im.group.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import common.app.base.view.RoundImageView;
import common.app.im.model.entity.Friends;

import app.media.picker.ImageLoaderUtils;

import im.app.R;

import java.util.List;

public class SelectMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Friends> friends;
    public Context context;
    public OnAvatarClickListener itemClickListener;

    public SelectMemberAdapter(Context context, List<Friends> friends) {
        this.friends = friends;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AvatarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_member_ico, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AvatarViewHolder vh = (AvatarViewHolder) holder;
        final Friends bean = friends.get(position);
        ImageLoaderUtils.loadHeadImage(context, bean.avatar, vh.avatar);
        // The listener is read at bind time, so one set later only reaches rows bound afterwards,
        // and with no listener a recycled holder keeps any listener it already had.
        if (null != itemClickListener) {
            // The position is captured at bind, so it no longer matches if items move without a
            // rebind.
            vh.avatar.setOnClickListener(view -> itemClickListener.onItemClick(view, position, bean));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null != friends ? friends.size() : 0;
    }

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView avatar;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatar = (RoundImageView) itemView.findViewById(R.id.select_member_ico_item);
        }
    }

    public void setOnItemClickListener(OnAvatarClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the tapped avatar view with the position and friend captured when the row was
     * bound.
     */
    public interface OnAvatarClickListener {
        void onItemClick(View view, int position, Friends bean);
    }
}
