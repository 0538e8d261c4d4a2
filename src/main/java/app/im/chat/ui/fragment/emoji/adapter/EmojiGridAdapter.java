package app.im.chat.ui.fragment.emoji.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import app.common.EmojiRegistry;

/**
 * 一页表情（7 列 × 3 行）：前面是本页的表情，最后一格是删除键（getItem 为 null）。
 */
public class EmojiGridAdapter extends BaseAdapter {

    public final Context context;
    public final List<String> emojis;
    public final int itemSize;
    public final int emojiType;

    public EmojiGridAdapter(Context context, List<String> emojis, int itemSize, int emojiType) {
        this.context = context;
        this.emojis = emojis;
        this.itemSize = itemSize;
        this.emojiType = emojiType;
    }

    @Override
    public int getCount() {
        return emojis.size() + 1;
    }

    /**
     * 表情代码；最后一格（删除键）为 null
     */
    @Override
    public String getItem(int position) {
        return position < emojis.size() ? emojis.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String code = getItem(position);
        if (code == null) {
            image.setImageResource(android.R.drawable.ic_input_delete);
            image.setContentDescription("删除");
        } else {
            image.setImageResource(EmojiRegistry.getEmojiResId(emojiType, code));
            image.setContentDescription(code);
        }
        return image;
    }
}
