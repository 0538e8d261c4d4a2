/*
 * Binds the image and the name label of one emoji grid cell into EmojiPhizAdapter's ViewHolder,
 * and nulls both on unbind. A second unbind throws because the target reference is already
 * cleared.
 */
package messager.app.im.ui.fragment.emoji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.im.ViewIds;

public class EmojiPhizAdapter$ViewHolder_ViewBinding implements Unbinder {
    public EmojiPhizAdapter.ViewHolder target;

    public EmojiPhizAdapter$ViewHolder_ViewBinding(EmojiPhizAdapter.ViewHolder target, View source) {
        this.target = target;
        // The lookup throws if the item layout lacks this ID or holds a view of another class.
        target.emojiImg = Utils.findRequiredViewAsType(source, ViewIds.emoji_img, "field 'emojiImg'", ImageView.class);
        target.emojiName = Utils.findRequiredViewAsType(source, ViewIds.emoji_name, "field 'emojiName'", TextView.class);
    }

    @Override public void unbind() {
        EmojiPhizAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.emojiImg = null;
        target.emojiName = null;
    }
}
