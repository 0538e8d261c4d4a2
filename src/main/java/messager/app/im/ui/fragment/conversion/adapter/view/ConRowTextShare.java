/*
 * Shows a shared link card in a chat row. fillContent parses the JSON stored in the
 * MESSAGE_SHARE_DATA extra into the shareData field and fills the title, digest and icon from it.
 * Both click paths read shareData, so fillContent must run before onContentClick or an icon tap.
 * Shares whose data_table is live_video_rooms open the live player activity by class name; all
 * other shares go through openShareLink.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.app.ActivityRouter;
import common.app.im.pojo.Share2Con;

import com.google.gson.Gson;

import app.media.picker.ImageLoaderUtils;
import lib.core.navigation.web.link.LinkOpener;

import imkit.app.R;
import app.chat.message.util.MessageHelper;
import app.im.conversation.adapter.ConversationAdapter;

import messager.app.im.ui.view.bubble.BubbleLayout;

import org.tigase.messenger.chat.XsyMessage;

public class ConRowTextShare extends BaseConRow {
    public TextView titleView;
    public TextView digestView;
    public TextView typeView;
    public ImageButton iconButton;
    public Share2Con shareData;
    public Gson gson = new Gson();

    public ConRowTextShare(Fragment activity, XsyMessage msg, int position, ConversationAdapter adapter) {
        super(activity, msg, position, adapter);
    }

    @Override
    public void onContentClick() {

        // Uses the same routing as the icon tap set in fillContent: a live room share opens the
        // player, with the icon link passed as the background url and data_id passed as the room
        // id.
        if (shareData.data_table != null && shareData.data_table.equals("live_video_rooms")) {
            Intent intent = ActivityRouter.getIntent(context, "com.live.app.ui.activity.txlive.liveplayer.LivePlayerActivity");
            intent.putExtra("bgurl", shareData.mIocLink);
            intent.putExtra("roomId", shareData.data_id);
            context.startActivity(intent);

        } else {
            openShareLink();
        }


    }

    @Override
    public void findViews() {
        titleView = (TextView) findViewById(R.id.share_chat_content);
        digestView = (TextView) findViewById(R.id.share_digst);
        typeView = findViewById(R.id.tvType);
        iconButton = findViewById(R.id.share_ico);
        bubbleLayout = (BubbleLayout) findViewById(R.id.share_bubble);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(MessageHelper.isIncoming(message) ? R.layout.row_received_share : R.layout.row_sent_share, this);
    }

    @Override
    public void fillContent() {
        String data = message.getExtra("MESSAGE_SHARE_DATA", "");
        // An empty or missing extra is replaced by "{}", so Gson builds a Share2Con with null
        // fields rather than returning null, and the field reads below still work.
        shareData = gson.fromJson(TextUtils.isEmpty(data) ? "{}" : data, Share2Con.class);
        digestView.setText(shareData.mDigst);
        ImageLoaderUtils.loadHeadImage(activity, shareData.mIocLink, iconButton);
        titleView.setText(shareData.mTitle);

        // The type label is shown only for live room shares; for all other shares it is cleared
        // and removed from the layout.
        if (shareData.data_table != null && shareData.data_table.equals("live_video_rooms")) {
            typeView.setText("直播分享");
            typeView.setVisibility(VISIBLE);
        } else {
            typeView.setText("");
            typeView.setVisibility(GONE);
        }

        iconButton.setOnClickListener(v -> {
            if (shareData.data_table != null && shareData.data_table.equals("live_video_rooms")) {
                Intent intent = ActivityRouter.getIntent(context, "com.live.app.ui.activity.txlive.liveplayer.LivePlayerActivity");
                intent.putExtra("bgurl", shareData.mIocLink);
                intent.putExtra("roomId", shareData.data_id);
                context.startActivity(intent);

            } else {
                openShareLink();
            }

        });


    }

    @Override
    public void onSendFinished() {
        adapter.postRefresh();
    }


    public final void openShareLink() {
        // Null or empty links are ignored, so tapping a share without a link does nothing.
        if (!TextUtils.isEmpty(shareData.mLink)) {
            LinkOpener
                    .with(context)
                    .open(shareData.mLink);
        }
    }
}
