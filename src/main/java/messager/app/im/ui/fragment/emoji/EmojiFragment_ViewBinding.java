/*
 * Connects the chat input panel of EmojiFragment to its layout: keyboard toggles, the send
 * control, the emoji pager with its horizontal category list, the voice record button, the text
 * field and the more-actions bar. The constructor fills all thirteen fields from the inflated
 * source view. unbind nulls the same thirteen fields so the fragment does not keep views alive
 * after its view is gone. A field added to one method must also be added to the other.
 */
package messager.app.im.ui.fragment.emoji;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.im.ViewIds;

import messager.app.im.ui.fragment.emoji.recoder.view.AudioRecordButton;
import messager.app.im.ui.view.EmojiViewPager;

public class EmojiFragment_ViewBinding implements Unbinder {
    public EmojiFragment target;

    /**
     * Each lookup fails at once with an exception if the layout lacks the ID or the view there has
     * a different class.
     */
    public EmojiFragment_ViewBinding(EmojiFragment target, View source) {
        this.target = target;
        target.mIvTalkKeyboard = Utils.findRequiredViewAsType(source, ViewIds.iv_talk_keyboard, "field 'mIvTalkKeyboard'", ImageView.class);
        // The view is bound as a TextView, not an ImageView, so layout and field types must agree.
        target.mIvMoreSend = Utils.findRequiredViewAsType(source, ViewIds.iv_more_send, "field 'mIvMoreSend'", TextView.class);
        target.mIvEmojiKeyboard = Utils.findRequiredViewAsType(source, ViewIds.iv_emoji_keyboard, "field 'mIvEmojiKeyboard'", ImageView.class);
        target.mVpEmotionviewLayout = Utils.findRequiredViewAsType(source, ViewIds.vp_emotionview_layout, "field 'mVpEmotionviewLayout'", EmojiViewPager.class);
        target.mRecyclerviewHorizontal = Utils.findRequiredViewAsType(source, ViewIds.recyclerview_horizontal, "field 'mRecyclerviewHorizontal'", RecyclerView.class);
        // The emotion container is a RelativeLayout in the layout, even though its name suggests a
        // LinearLayout.
        target.mLlEmotionLayout = Utils.findRequiredViewAsType(source, ViewIds.ll_emotion_layout, "field 'mLlEmotionLayout'", RelativeLayout.class);
        // A custom AudioRecordButton must be the view behind this ID, or the type check throws.
        target.mBtTalk = Utils.findRequiredViewAsType(source, ViewIds.bt_talk, "field 'mBtTalk'", AudioRecordButton.class);
        target.mEtConsContent = Utils.findRequiredViewAsType(source, ViewIds.et_cons_content, "field 'mEtConsContent'", EditText.class);
        target.mEmojiTopSend = Utils.findRequiredViewAsType(source, ViewIds.emoji_top_send, "field 'mEmojiTopSend'", LinearLayout.class);
        // These four LinearLayouts form the bar of actions for selected messages.
        target.lShowMoreSelect = Utils.findRequiredViewAsType(source, ViewIds.lShowMoreSelect, "field 'lShowMoreSelect'", LinearLayout.class);
        target.lMoreDel = Utils.findRequiredViewAsType(source, ViewIds.lMoreDel, "field 'lMoreDel'", LinearLayout.class);
        target.lMoreShouCang = Utils.findRequiredViewAsType(source, ViewIds.lMoreShouCang, "field 'lMoreShouCang'", LinearLayout.class);
        target.lMoreCheHui = Utils.findRequiredViewAsType(source, ViewIds.lMoreCheHui, "field 'lMoreCheHui'", LinearLayout.class);
    }

    @Override public void unbind() {
        EmojiFragment target = this.target;
        // The null target marks bindings as cleared, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvTalkKeyboard = null;
        target.mIvMoreSend = null;
        target.mIvEmojiKeyboard = null;
        target.mVpEmotionviewLayout = null;
        target.mRecyclerviewHorizontal = null;
        target.mLlEmotionLayout = null;
        target.mBtTalk = null;
        target.mEtConsContent = null;
        target.mEmojiTopSend = null;
        target.lShowMoreSelect = null;
        target.lMoreDel = null;
        target.lMoreShouCang = null;
        target.lMoreCheHui = null;
    }
}
