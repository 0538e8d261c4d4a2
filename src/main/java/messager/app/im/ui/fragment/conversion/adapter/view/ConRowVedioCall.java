/*
 * Shows a video call record row whose only content is the message body text inside the bubble.
 * Taps do nothing, and a finished send asks the adapter to refresh.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import imkit.app.R;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;

import messager.app.im.ui.view.bubble.BubbleLayout;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class ConRowVedioCall extends BaseConRow {
    public TextView contentText;

    public ConRowVedioCall(Fragment activity, XsyMessage msg, int position, ConversationAdapter adapter) {
        super(activity, msg, position, adapter);
    }

    @Override
    public void onContentClick() {
    }

    @Override
    public void findViews() {
        bubbleLayout = (BubbleLayout) findViewById(R.id.vedio_call_bubble);
        contentText = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    public void inflateLayout() {
        // The direction chooses between the received and sent call layouts, and both must contain
        // vedio_call_bubble and tv_chatcontent.
        inflater.inflate(MessageHelper.isIncoming(message) ? R.layout.row_received_video_call : R.layout.row_sent_video_call, this);
    }

    @Override
    public void fillContent() {
        MessageBody body = message.getBody();
        contentText.setText(body.getText());
    }

    @Override
    public void onSendFinished() {
        adapter.postRefresh();
    }
}
