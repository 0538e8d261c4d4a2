package messager.app.im.pojo;

import android.graphics.drawable.Drawable;

/**
 * 表情面板底部的一个分类标签：图标、分类名 flag、是否选中。
 */
public class EmojiTabModel {
    public Drawable icon;
    public String flag;
    public boolean isSelected;
}
