/*
 * Shows a pushed article card. fillContent parses the message body as JSON into a Share2Con and
 * fills the title, digest, image and time from it. Every tap target on the card, and
 * onContentClick, calls openLink, which opens the link stored in that parsed object.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.app.im.pojo.Share2Con;

import com.google.gson.Gson;

import lib.core.navigation.web.link.LinkOpener;
import app.media.picker.ImageLoaderUtils;
import chat.app.R;
import app.im.conversation.adapter.ConversationAdapter;
import app.common.FormatUtils;

import org.tigase.messenger.chat.MessageBody;
import org.tigase.messenger.chat.XsyMessage;

public class ConRowPush extends BaseConRow {

    public TextView title;
    public ImageView image;
    public TextView description;
    public TextView seeAllText;
    public TextView timeText2;
    /**
     * Holds the last parsed card, and stays null until fillContent parses a non-null result.
     */
    public Share2Con share;
    public Gson gson5 = new Gson();
    public LinearLayout contentLayout;

    public ConRowPush(Fragment fragment, XsyMessage message, int pos, ConversationAdapter adapter) {
        super(fragment, message, pos, adapter);
    }

    @Override
    public void onContentClick() {
        openLink();
    }

    @Override
    public void findViews() {
        title = findViewById(R.id.new_push_title);
        contentLayout = findViewById(R.id.new_push_content);
        timeText2 = findViewById(R.id.new_push_time);
        image = findViewById(R.id.new_push_img);
        description = findViewById(R.id.new_push_des);
        seeAllText = findViewById(R.id.new_push_see_all);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(R.layout.push_notice_new, this);
    }

    @Override
    public void fillContent() {
        MessageBody t = message.getBody();
        // share is set here and read by openLink, so clicks rely on an earlier fill. A body that
        // parses to nothing leaves the row unfilled.
        share = gson5.fromJson(t.getText(), Share2Con.class);
        if (share == null) {
            return;
        }
        ImageLoaderUtils.loadHeadImage(activity, share.mIocLink, image);
        description.setText(share.mDigst);
        title.setText(share.mTitle);
        // mTime is parsed as a decimal long; a null or non-numeric value makes parseLong throw.
        timeText2.setText(FormatUtils.formatTimestamp(Long.parseLong(share.mTime)));
        // Four views share the same action as onContentClick.
        seeAllText.setOnClickListener(v -> openLink());
        title.setOnClickListener(v -> openLink());
        image.setOnClickListener(v -> openLink());
        contentLayout.setOnClickListener(v -> openLink());
    }

    @Override
    public void onSendFinished() {
        adapter.postRefresh();
    }

    /**
     * Does nothing before a successful fill, or when the link is empty.
     */
    public final void openLink() {
        if (share != null && !TextUtils.isEmpty(share.mLink))
            LinkOpener.with(context).open(share.mLink);
    }
}
