/*
 * Builds each tab as a bare ImageView sized in dp and binds its icon, flag text and background
 * from the model. Taps and long presses go to one optional listener, together with the whole data
 * list. The adapter keeps no selection of its own: the highlighted tab is whichever model has
 * isSelected set. A caller changes the selection by updating the models and notifying the adapter.
 */
package messager.app.im.ui.fragment.emoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import messager.app.im.pojo.EmojiTabModel;

/**
 * 输入面板底部的表情分类标签：每项一个图标，选中的项底色加深。
 */
public class EmojiTabAdapter extends RecyclerView.Adapter<EmojiTabAdapter.TabHolder> {

    public interface OnTabClickListener {
        void onItemClick(View view, int position, List<EmojiTabModel> datas);

        void onItemLongClick(View view, int position, List<EmojiTabModel> datas);
    }

    /**
     * Opaque ARGB colours: a light grey for the selected tab and a near-white for the others.
     */
    public static final int COLOR_SELECTED = 0xFFE0E0E0;
    public static final int COLOR_NORMAL = 0xFFF7F7F7;

    public final Context context;
    public final List<EmojiTabModel> datas;
    public OnTabClickListener listener;

    public EmojiTabAdapter(Context context, List<EmojiTabModel> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * May be left unset. Taps then do nothing, but long presses are still consumed.
     */
    public void setOnClickItemListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        ImageView icon = new ImageView(context);
        // Each tab is 56dp by 40dp with 8dp padding; at density 3.0 that is 168 by 120 px with 24
        // px padding.
        icon.setLayoutParams(new RecyclerView.LayoutParams((int) (56 * density), (int) (40 * density)));
        int pad = (int) (8 * density);
        icon.setPadding(pad, pad, pad, pad);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new TabHolder(icon);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        EmojiTabModel model = datas.get(position);
        holder.icon.setImageDrawable(model.icon);
        // The flag string also serves as the accessibility description.
        holder.icon.setContentDescription(model.flag);
        holder.icon.setBackgroundColor(model.isSelected ? COLOR_SELECTED : COLOR_NORMAL);
        holder.icon.setOnClickListener(v -> {
            if (listener != null) {
                // The holder's position is read at tap time because the bound position can go
                // stale after items move. It is -1 (NO_POSITION) if the item has been removed.
                listener.onItemClick(v, holder.getAdapterPosition(), datas);
            }
        });
        holder.icon.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(v, holder.getAdapterPosition(), datas);
            }
            // Returns true even with no listener, which consumes the long press so no click fires
            // after it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public TabHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
