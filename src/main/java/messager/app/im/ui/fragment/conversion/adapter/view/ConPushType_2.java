/*
 * Renders a second kind of received notice from RobotNotice JSON in the message body. The row
 * shows an icon, a title type, a data line from mTitle, and a link label. The label is visible
 * only when both the link title and the app link URL are non-empty, and a tap opens the URL with
 * no explicit page title.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import common.app.base.view.RoundImageView;

import imkit.app.IdRes;
import imkit.app.LayoutIds;
import app.im.conversation.adapter.ConversationAdapter;

import app.media.picker.ImageLoaderUtils;
import lib.core.navigation.web.link.LinkOpener;

import messager.app.im.pojo.RobotNotice;

import org.tigase.messenger.chat.XsyMessage;

public class ConPushType_2 extends BaseConRow {
    public ConPushType_2(Fragment f, XsyMessage message, int position, ConversationAdapter adapter) {
        super(f, message, position, adapter);
    }

    public RoundImageView userHead;
    public TextView noticeTitle;
    public LinearLayout titleParent;
    /**
     * ConPushType_2_ViewBinding assigns this same field from IdRes.chat_see_content, which is also
     * the id findViews uses.
     */
    @BindView(3687)
    public TextView mChatSeeContent;
    public TextView dataText;


    @Override
    public void onContentClick() {

    }

    @Override
    public void findViews() {
        userHead = (RoundImageView) findView(IdRes.con_userhead);
        noticeTitle = (TextView) findView(IdRes.notice_title_1);
        titleParent = (LinearLayout) findView(IdRes.notice_title_parent);
        mChatSeeContent = (TextView) findView(IdRes.chat_see_content);
        dataText = (TextView) findView(IdRes.notice_type_2_data);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(LayoutIds.row_received_notice_type_2, this);
    }

    @Override
    public void onSendFinished() {


    }

    @Override
    public void fillContent() {
        String ext = this.message.getBody().getText();
        // An empty body yields null and the method returns before touching any view.
        RobotNotice notice = gson.fromJson(ext, RobotNotice.class);
        if (notice == null) {
            return;
        }
        ImageLoaderUtils.loadHeadImage(context, notice.mIco, userHead);

            noticeTitle.setText(notice.mUrlTitleType);
            mChatSeeContent.setText(notice.mUrlTitle);

            // The label is hidden if the link title or the URL is empty. Its text is still set,
            // both before and after this check.
            if(TextUtils.isEmpty(notice.mUrlTitle)||TextUtils.isEmpty(notice.getAppLinkUrl())){
                mChatSeeContent.setVisibility(GONE);

            }else{
                mChatSeeContent.setVisibility(VISIBLE);
            }
            // The data line shows the notice's mTitle; the title view above shows mUrlTitleType
            // instead.
            dataText.setText(notice.mTitle);

            mChatSeeContent.setText(notice.mUrlTitle);

            // The listener is reset on each fill and opens getAppLinkUrl() from the notice
            // captured here.
            mChatSeeContent.setOnClickListener((v)->{

                LinkOpener.with(activity).open(notice.getAppLinkUrl());

            });

    }

    public final View findView(int id) {
        return findViewById(id);
    }
}
