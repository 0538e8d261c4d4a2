/*
 * Fallback row that inflates row_error and binds its content text view and bubble. Its fill, click
 * and send-finished hooks do nothing, so the row shows only what the layout itself contains.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import imkit.app.IdRes;
import imkit.app.LayoutIds;
import app.im.conversation.adapter.ConversationAdapter;

import org.tigase.messenger.chat.XsyMessage;

public class ConRowError extends BaseConRow {

    public TextView contentView;

    public ConRowError(Fragment f, XsyMessage message, int position, ConversationAdapter adapter) {
        super(f, message, position, adapter);
    }

    @Override
    public void findViews() {
        contentView = findViewById(IdRes.con_chat_content);
        // bubbleLayout is an inherited field; it is assigned here from the text_bubble id in
        // row_error.
        bubbleLayout = findViewById(IdRes.text_bubble);
    }


    @Override
    public void inflateLayout() {
        inflater.inflate(LayoutIds.row_error, this);
    }

    @Override
    public void onSendFinished() {
    }


    /**
     * 点击事件
     */

    @Override
    public void onContentClick() {


    }

    @Override
    public void fillContent() {
    }


}
