/*
 * Shows a voice call record row containing only the message body text. The layout is chosen by
 * comparing getDirect with RECEIVE rather than through MessageHelper. Taps do nothing, and
 * onSendFinished does not ask the adapter to refresh.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import imkit.app.R;
import app.im.conversation.adapter.ConversationAdapter;

import messager.app.im.ui.view.bubble.BubbleLayout;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class ConRowVoiceCall extends BaseConRow {
    public TextView contentText;

    public ConRowVoiceCall(Fragment activity, XsyMessage msg, int position, ConversationAdapter adapter) {
        super(activity, msg, position, adapter);
    }

    @Override
    public void findViews() {
        contentText = (TextView) findViewById(R.id.tv_chatcontent);
        bubbleLayout = (BubbleLayout) findViewById(R.id.voice_call_bubble);
    }

    @Override
    public void inflateLayout() {


        inflater.inflate(message.getDirect() == XsyMessage.Direct.RECEIVE ?
                R.layout.row_received_voice_call : R.layout.row_sent_voice_call, this);
    }

    @Override
    public void fillContent() {
        MessageBody body = message.getBody();
        // The text is shown as stored in the body, with no formatting.
        contentText.setText(body.getText());
    }

    @Override
    public void onContentClick() {
    }

    @Override
    public void onSendFinished() {

    }
}
