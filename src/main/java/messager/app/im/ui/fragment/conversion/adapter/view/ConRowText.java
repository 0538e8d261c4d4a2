/*
 * Renders a plain text chat row, and shows a sticker image instead of the text when the text
 * matches a registered emoji keyword. inflateLayout must run before findViews, because the ids are
 * looked up in the inflated received or sent layout. fillContent decides whether an incoming
 * burn-after-reading message is still hidden behind a placeholder. refreshContent draws the text
 * or the sticker, sets the bubble colour and syncs the multi-select checkbox. Long presses open
 * the ContextMenu activity for a result with request code 3, carrying the row position.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.util.ImageLoader;

import imkit.app.R;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;
import app.common.EmojiRegistry;
import app.common.MessageFormatter;

import messager.app.im.ui.dialog.conmenu.ContextMenu;
import messager.app.im.ui.view.bubble.BubbleLayout;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class ConRowText extends BaseConRow {
    public TextView contentText;
    public ImageView emojiImage;

    public ConRowText(Fragment activity, XsyMessage msg, int position, ConversationAdapter adapter) {
        super(activity, msg, position, adapter);
    }

    @Override
    public void onContentClick() {

    }


    @Override
    public void findViews() {
        contentText = (TextView) findViewById(R.id.con_chat_content);
        emojiImage = (ImageView) findViewById(R.id.emoji_img);
        bubbleLayout = (BubbleLayout) findViewById(R.id.text_bubble);
    }

    @Override
    public void inflateLayout() {
        // Incoming and outgoing messages use different layouts; both must contain the ids looked
        // up in findViews, because fillContent uses contentText and emojiImage without null
        // checks.
        inflater.inflate(MessageHelper.isIncoming(message) ? R.layout.row_received_message : R.layout.row_sent_message, this);
    }

    @Override
    public void fillContent() {
        // Only incoming burn-after-reading messages are masked. A first-read time of 0 means the
        // receiver has not opened the message yet, so a placeholder string replaces the text and
        // the countdown label is hidden.
        if (MessageHelper.isIncoming(message) && MessageHelper.isBurnAfterReading(message)) {
            long firstTime = MessageHelper.getBurnFirstReadTime(message);
            if (firstTime == 0) {
                contentText.setText(contentText.getResources().getString(R.string.xpy_yhji_look));//阅后即焚显示
                if (ydjfTimeText != null) {
                    ydjfTimeText.setVisibility(GONE);
                }

            } else {
                // Once the message has been read, the adapter drives the countdown and the real
                // content is drawn. The remaining-time label shows only while getRemainShowTime2
                // is positive: 5 shows "5", and 0 hides the label.
                adapter.showCountdown(message, ydjfTimeText);

                refreshContent();

                if (ydjfTimeText != null) {
                    long showTime = adapter.getRemainShowTime2(message);
                    if (showTime > 0) {
                        ydjfTimeText.setVisibility(VISIBLE);
                        ydjfTimeText.setText(showTime + "");
                    } else {
                        ydjfTimeText.setVisibility(GONE);
                    }
                }

            }

        } else {
            refreshContent();
        }


        // Tapping a still-unopened burn message is what reveals it: the adapter starts the
        // countdown and refreshContent replaces the placeholder. Tapping an already-read or normal
        // message does nothing here.
        contentText.setOnClickListener(v -> {
            if (MessageHelper.isIncoming(message) && MessageHelper.isBurnAfterReading(message)) {
                long firstTime = MessageHelper.getBurnFirstReadTime(message);
                if (firstTime == 0) {

                    adapter.showCountdown(message, ydjfTimeText);

                    refreshContent();
                }
            }

        });

        contentText.setOnLongClickListener(v -> {
            // The menu is opened for a result with request code 3, and the bundle carries the row
            // position, the TXT type ordinal and the message direction.
            conversationHost.startActivityForResult(new Intent(activity, ContextMenu.class)
                            .putExtras(ContextMenu.buildSimpleBundle(position,
                                    XsyMessage.Type.TXT.ordinal(), MessageHelper.isIncoming(message))),
                    3);
            return true;
        });

        emojiImage.setOnLongClickListener(view -> {
            // The sticker variant differs from the text long press only by calling buildBundle
            // with an extra true argument instead of buildSimpleBundle.
            conversationHost.startActivityForResult(new Intent(activity, ContextMenu.class)
                            .putExtras(ContextMenu.buildBundle(position, XsyMessage.Type.TXT.ordinal(),
                                    MessageHelper.isIncoming(message), true)),
                    3);
            return true;
        });

    }

    @Override
    public void onSendFinished() {
        adapter.postRefresh();
    }


    /**
     * Draws either the sticker or the formatted text, then syncs the selection checkbox. It is
     * called from fillContent and from the tap handler that reveals a burn message.
     */
    public final void refreshContent() {
        MessageBody txtBody = message.getBody();
        // we use the key word to implements the emoji icon like chatting
        Integer rawid = EmojiRegistry.getEmojiResId(3, txtBody.getText());

        // Returns without changing anything if any view is missing, for example when it is called
        // before findViews has assigned them.
        if (emojiImage == null || contentText == null || bubbleLayout == null) {
            return;
        }

        // A positive resource id from the registry means the text matched a sticker. The image
        // replaces the text, and the bubble is made transparent so that no coloured bubble sits
        // behind the sticker.
        if (rawid != null && rawid > 0) {
            ImageLoader.loadResImage(context, rawid, emojiImage);
            emojiImage.setVisibility(VISIBLE);
            contentText.setVisibility(GONE);
            bubbleLayout.setBgColor(android.R.color.transparent);
        } else {
            emojiImage.setVisibility(GONE);
            contentText.setVisibility(VISIBLE);
            if (MessageHelper.isIncoming(message)) {
                bubbleLayout.setBgColor(R.color.left_bubble);
            } else {
                bubbleLayout.setBgColor(R.color.right_bubble);
            }
            // The text is formatted with the view's current text size, so any inline content
            // MessageFormatter produces is sized to match the surrounding text.
            contentText.setText(MessageFormatter.format(1, context.getApplicationContext(), contentText.getTextSize(), txtBody.getText()));
        }

        if (adapter.isSelectMode()) {//如果是选择模式。
            checkBox.setVisibility(VISIBLE);
            checkBox.setClickable(true);

            // A selection state of 0 leaves each message's own flag alone. A state of 1 marks the
            // message selected, and any other non-zero value clears it, so select-all or
            // select-none overrides per-row choices.
            if (adapter.getSelectionState() != 0) {//如果已经勾选全选或全不选。设置勾选状态
                message.setSelected(adapter.getSelectionState() == 1 ? true : false);
            }

        } else {
            checkBox.setClickable(true);
            checkBox.setVisibility(GONE);
        }

        // The checkbox mirrors the message flag after the select-all override above has been
        // applied.
        checkBox.setChecked(message.isSelected());

    }
}
