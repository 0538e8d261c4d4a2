/*
 * Builds each row in code as a vertical, centered LinearLayout with an icon above a title. Rows
 * are bound by position from two parallel arrays, and clicks go to OnOptionClickListener with the
 * position read at click time. The item count follows titles alone, so icons may be shorter or
 * null.
 */
package app.common.ui.widget.list.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 图标加文字的选项列表（如邀请方式：通讯录、微信、QQ），点一项回调其视图和序号。
 */
public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.Holder> {

    public interface OnOptionClickListener {
        void onClick(View view, int position);
    }

    public final Context context;
    public final String[] titles;
    public final int[] icons;
    public final OnOptionClickListener listener;
    /**
     * The default 0 keeps the TextView's own size; only a positive value set through setTextSize
     * is applied in onBindViewHolder.
     */
    public int textSizePx;

    public OptionAdapter(Context context, String[] titles, int[] icons, OnOptionClickListener listener) {
        this.context = context;
        this.titles = titles;
        this.icons = icons;
        this.listener = listener;
    }

    /**
     * 文字大小（像素）
     */
    public void setTextSize(int px) {
        textSizePx = px;
        // Rebinds every row so the new size also reaches views already on screen.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        // Converts 12dp of padding to pixels with the screen density, e.g. 36px at density 3.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        item.addView(icon);
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        item.addView(title);
        return new Holder(item, icon, title);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(titles[position]);
        // Rows past the end of icons, or every row when icons is null, skip setting an image.
        if (icons != null && position < icons.length) {
            holder.icon.setImageResource(icons[position]);
        }
        if (textSizePx > 0) {
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        // The position is read from the holder when the click happens rather than captured at bind
        // time, so it stays current after items move. It can be RecyclerView.NO_POSITION while the
        // row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null titles array gives an empty list instead of failing.
        return titles == null ? 0 : titles.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;

        public Holder(View itemView, ImageView icon, TextView title) {
            super(itemView);
            this.icon = icon;
            this.title = title;
        }
    }
}
