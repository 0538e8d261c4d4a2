/*
 * Backs an emoji grid with a list of emoji keys. Each cell shows the drawable that EmojiRegistry
 * maps from phizType and the key, under a label cut from the key. Cells are recycled through a
 * ViewHolder stored in the view's tag. The holder sizes every image as an itemSize by itemSize
 * square.
 */
package messager.app.im.ui.fragment.emoji.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.im.LayoutIds;
import app.common.EmojiRegistry;

import java.util.List;

public class EmojiPhizAdapter extends BaseAdapter {
    public Context context;
    public List<String> emojis;
    public int itemSize;
    public int phizType;

    public EmojiPhizAdapter(Context context, List<String> emojis, int itemSize, int phizType) {
        this.context = context;
        this.emojis = emojis;
        this.itemSize = itemSize;
        this.phizType = phizType;
    }

    /**
     * Static accessor that the inner ViewHolder uses to read the outer adapter's itemSize.
     */
    public static int getItemSize(EmojiPhizAdapter adapter) {
        return adapter.itemSize;
    }

    @Override public int getCount() {
        return emojis.size();
    }

    @Override public Object getItem(int position) {
        return emojis.get(position);
    }

    /**
     * The ID is just the position, so IDs are not stable if the list changes.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new view is inflated and its holder is created only when there is no recycled view.
        // Otherwise the holder is taken back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.item_emoji_phiz, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Keys shorter than two characters make the substring below throw. For example, "[ab]"
        // gives the label "ab".
        String emojiName = emojis.get(position);
        viewHolder.emojiImg.setImageResource(EmojiRegistry.getEmojiResId(phizType, emojiName));
        // label: the key without its first and last character and without "daih"
        viewHolder.emojiName.setText(emojiName.substring(1, emojiName.length() - 1).replace("daih", ""));
        return convertView;
    }

    public class ViewHolder {
        @BindView(3914) public ImageView emojiImg;
        @BindView(3915) public TextView emojiName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Width and height are both itemSize pixels, so every emoji image is square; for
            // example, 120 gives a 120×120 image.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getItemSize(EmojiPhizAdapter.this), getItemSize(EmojiPhizAdapter.this));
            emojiImg.setLayoutParams(layoutParams);
        }
    }
}
