/*
 * Renders a received notice row from a message body holding RobotNotice JSON. The row shows an
 * icon, a title, the first Ext entry's key and value as subtitle and balance, and the notice
 * subtitle as a remark. A link label appears only when both the link title and the app link URL
 * are non-empty. Tapping the label opens that URL with a page title taken from the first non-empty
 * Ext key, or else from the title type.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.app.base.view.RoundImageView;

import imkit.app.IdRes;
import imkit.app.LayoutIds;
import app.im.conversation.adapter.ConversationAdapter;

import java.util.List;

import app.media.picker.ImageLoaderUtils;
import lib.core.navigation.web.link.LinkOpener;

import messager.app.im.pojo.RobotNotice;

import org.tigase.messenger.chat.XsyMessage;

public class ConPushType_1 extends BaseConRow {
    public ConPushType_1(Fragment f, XsyMessage message, int position, ConversationAdapter adapter) {
        super(f, message, position, adapter);
    }

    public RoundImageView userHead;
    public TextView noticeTitle;
    public LinearLayout titleParent;
    public TextView noticeSubTitle;
    public TextView balanceText;
    public TextView remarkText;
    public TextView seeContentText;



    @Override
    public void onContentClick() {

    }

    @Override
    public void findViews() {
        // These lookups need the children added by inflateLayout; findViewById returns null for
        // any id the inflated layout does not contain.
        userHead = (RoundImageView) findView(IdRes.con_userhead);
        noticeTitle = (TextView) findView(IdRes.notice_title_1);
        titleParent = (LinearLayout) findView(IdRes.notice_title_parent);
        noticeSubTitle= (TextView) findView(IdRes.notice_sub_title_1);
        balanceText= (TextView) findView(IdRes.change_balance);
        remarkText= (TextView) findView(IdRes.change_remarket);
        seeContentText= (TextView) findView(IdRes.wallet_see_content);

    }

    @Override
    public void inflateLayout() {
        inflater.inflate(LayoutIds.row_received_notice_type_1, this);
    }

    @Override
    public void onSendFinished() {


    }

    @Override
    public void fillContent() {
        String ext = this.message.getBody().getText();
        // Gson returns null for an empty body, so the row then returns early and its views keep
        // whatever they already showed.
        RobotNotice notice = gson.fromJson(ext, RobotNotice.class);
        if (notice == null) {
            return;
        }
        ImageLoaderUtils.loadHeadImage(context, notice.mIco, userHead);

            noticeTitle.setText(notice.mUrlTitleType);
            List<RobotNotice.Ext> exts=notice.mExt;
            // Only the first Ext entry is shown. For example, [{key "Income", value "12.50"}] puts
            // "Income" in the subtitle and "12.50" in the balance. With a null or empty list both
            // views are left unchanged.
            if(exts!=null&&exts.size()>0){
                RobotNotice.Ext ex= exts.get(0);
                balanceText.setText(ex.mValue);
                noticeSubTitle.setText(ex.mKey);
            }
            remarkText.setText(notice.mSubTitle);

            // The label is hidden when either string is empty, because a tap would have no title
            // to show or no URL to open.
            if(TextUtils.isEmpty(notice.mUrlTitle)||TextUtils.isEmpty(notice.getAppLinkUrl())){
                seeContentText.setVisibility(GONE);

            }else{
                seeContentText.setVisibility(VISIBLE);
            }
            // The text is set even while the label is hidden, so the view holds current data if it
            // is shown later.
            seeContentText.setText(notice.mUrlTitle);

            // Each fillContent replaces the previous listener. The lambda reads the notice from
            // this fill, so a tap never opens an older notice.
            seeContentText.setOnClickListener((v)->{
                // The page title falls back to mUrlTitleType. For example, a first Ext key of
                // "Income" gives the title "Income", while an empty key keeps the title type.
                String t=notice.mUrlTitleType;
                List<RobotNotice.Ext> exts2=notice.mExt;
                if(exts2!=null&&exts2.size()>0){
                    RobotNotice.Ext ex= exts2.get(0);
                    if(!TextUtils.isEmpty(ex.mKey)){
                        t=ex.mKey;
                    }
                }
                LinkOpener.with(activity).openWithTitle(notice.getAppLinkUrl(),t);

            });
    }

    public final View findView(int id) {
        return findViewById(id);
    }
}
