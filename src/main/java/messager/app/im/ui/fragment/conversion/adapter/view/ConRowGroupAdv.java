/*
 * Renders a group share or advert message in a received or sent layout. When MESSAGE_SHARE_DATA
 * holds Share2Con JSON, it shows the title, digest and icon, and makes the data area visible.
 * Otherwise, or when parsing fails, it hides that area and shows the plain body text. Both a row
 * click and an icon click go through openLink, which opens the share link only when one exists.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.app.im.pojo.Share2Con;

import com.google.gson.Gson;

import imkit.app.IdRes;
import imkit.app.LayoutIds;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;

import app.media.picker.ImageLoaderUtils;
import lib.core.navigation.web.link.LinkOpener;

import messager.app.im.ui.view.bubble.BubbleLayout;

import org.tigase.messenger.chat.XsyMessage;

public class ConRowGroupAdv extends BaseConRow {

    public TextView chatContent;
    public Share2Con share;
    public TextView digestText;
    public ImageButton shareIco;
    public Gson gson4 = new Gson();
    public LinearLayout dataLayout;

    public ConRowGroupAdv(Fragment f, XsyMessage message, int position, ConversationAdapter adapter) {
        super(f, message, position, adapter);
    }

    @Override
    public void onContentClick() {
        openLink();
    }

    @Override
    public void findViews() {
        chatContent = (TextView) findViewById(IdRes.share_chat_content);
        digestText = (TextView) findViewById(IdRes.share_digst);
        shareIco = (ImageButton) findViewById(IdRes.share_ico);
        bubbleLayout = (BubbleLayout) findViewById(IdRes.share_bubble);
        dataLayout=findViewById(IdRes.share_data_layout);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(MessageHelper.isIncoming(message) ? LayoutIds.row_received_group_adve
                : LayoutIds.row_sent_group_adve, this);
    }

    @Override
    public void onSendFinished() {
        // Once a send finishes, the adapter refreshes so the row is redrawn with its new state.
        adapter.postRefresh();
    }

    @Override
    public void fillContent() {
        String gson = message.getAttribute("MESSAGE_SHARE_DATA", "");
        // An empty attribute skips parsing and falls back to the plain body text.
        if(TextUtils.isEmpty(gson)){
            dataLayout.setVisibility(GONE);
            chatContent.setText(message.getBody().getText());
            return;
        }
        // Malformed JSON throws inside fromJson; the catch below gives the same plain-text
        // fallback as a null result.
        try {
            share = gson4.fromJson(gson, Share2Con.class);
            if (share != null) {
                digestText.setText(share.mDigst);
                ImageLoaderUtils.loadHeadImage(activity, share.mIocLink, shareIco);
                chatContent.setText(share.mTitle);
                // The icon gets its own listener, so tapping it opens the same link as a content
                // click.
                shareIco.setOnClickListener((v) -> openLink());
                dataLayout.setVisibility(VISIBLE);
            } else {
                dataLayout.setVisibility(GONE);
                chatContent.setText(message.getBody().getText());
            }
        }catch (Exception e){
            dataLayout.setVisibility(GONE);
            chatContent.setText(message.getBody().getText());
        }
    }

    /**
     * An empty mLink is ignored too, so a click then does nothing. The link opens with context,
     * not activity.
     */
    public final void openLink() {
        // share stays null for plain text messages without share data
        if (share != null && !TextUtils.isEmpty(share.mLink))
            LinkOpener.with(context).open(share.mLink);
    }
}
