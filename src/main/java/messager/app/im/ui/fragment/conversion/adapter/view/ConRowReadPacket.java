/*
 * Shows a red-packet bubble whose layout depends on the message direction. It displays the
 * greeting from the body and, when tapped, asks the presenter to load the packet.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import chat.app.R;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;
import app.common.MessageFormatter;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class ConRowReadPacket extends BaseConRow {
    public RelativeLayout packetParent;
    public TextView greetingText;

    public ConRowReadPacket(Fragment fragment, XsyMessage message, int pos, ConversationAdapter adapter) {
        super(fragment, message, pos, adapter);
    }

    @Override
    public void onContentClick() {

    }

    @Override
    public void findViews() {
        greetingText = findViewById(R.id.red_packet_greeting);
        packetParent = findViewById(R.id.red_packet_parent);
    }

    @Override
    public void inflateLayout() {
        // The layout is chosen from the message direction at inflate time, so both layouts must
        // contain the ids used in findViews.
        inflater.inflate(MessageHelper.isIncoming(message) ? R.layout.row_received_red_packet : R.layout.row_sent_red_packet, this);
    }

    @Override
    public void fillContent() {
        MessageBody t = message.getBody();
        // The greeting is formatted using greetingText's current text size, so findViews must
        // already have set that view.
        CharSequence text = MessageFormatter.formatGreeting(1, context.getApplicationContext(), greetingText.getTextSize(), t.getText());
        greetingText.setText(text);
        packetParent.setOnClickListener(view -> {
            String packetId = message.getAttribute("CUSTOM_MSG_ID", "");
            // Taps are ignored when the message carries no CUSTOM_MSG_ID. Otherwise the message
            // and the id go to the presenter's loadRedPacket.
            if (TextUtils.isEmpty(packetId)) return;
            adapter.getPresenter().loadRedPacket(message, packetId);
        });
    }

    @Override
    public void onSendFinished() {
        adapter.postRefresh();
    }
}
