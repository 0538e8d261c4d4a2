/*
 * Displays a money transfer message as a card. The icon is chosen from the MSG_TYPE extra, the
 * amount label comes from the TRANSFER_BANLANCE_TAG extra, and the greeting comes from the message
 * body text. Tapping the card asks the conversation host to open TransferDetialFragment, passing
 * the CUSTOM_MSG_ID extra as the trade id.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import imkit.app.R;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;

import messager.app.im.ui.fragment.transfer.detial.TransferDetialFragment;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class ConRowTransfer extends BaseConRow {
    public RelativeLayout container;
    public TextView greetingView;//说明文字
    public TextView balanceView;//余额
    public ImageView iconView;//图标


    public ConRowTransfer(Fragment activity, XsyMessage msg, int position, ConversationAdapter adapter) {
        super(activity, msg, position, adapter);
    }

    @Override
    public void findViews() {
        container = (RelativeLayout) findViewById(R.id.transfer_parent);
        greetingView = (TextView) findViewById(R.id.transfer_greeting);
        balanceView = (TextView) findViewById(R.id.transfer_balance);
        iconView = (ImageView) findViewById(R.id.transfer_ico);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(MessageHelper.isIncoming(message) ? R.layout.row_received_transfer : R.layout.row_sent_transfer, this);
    }

    @Override
    public void fillContent() {

        MessageBody body = message.getBody();

        // A missing extra gives an empty trade id, and the click handler below passes that empty
        // id to the detail fragment unchanged.
        final String tradeId = message.getExtra("CUSTOM_MSG_ID", "");
        String flag = message.getExtra("MSG_TYPE", "");
        // MSG_TYPE defaults to an empty string, so a missing or unknown type matches no case and
        // the icon keeps its layout default.
        switch (flag) {
            case "TRANSFER_BANLANCE":
                iconView.setImageResource(R.drawable.transfer_ico);
                break;
            case "TRANSFER_MONEY_COLLECTION":
                iconView.setImageResource(R.drawable.transfer_ico_colloect);
                break;
            case "TRANSFER_MONEY_COLLECTION_REJECT":
                iconView.setImageResource(R.drawable.transfer_ico_reject);
                break;
        }
        // The amount is shown exactly as stored, with no formatting; a missing extra leaves the
        // label empty.
        String sid = message.getExtra("TRANSFER_BANLANCE_TAG", "");
        balanceView.setText(sid);

        greetingView.setText(body.getText());

        container.setOnClickListener(view -> conversationHost.targetFragment4S(TransferDetialFragment.class.getName(), tradeId));

    }

    @Override
    public void onSendFinished() {
        adapter.postRefresh();
    }

    @Override
    public void onContentClick() {
    }
}
