/*
 * Renders a product-style received notice from RobotNotice JSON. The row shows a sender icon, a
 * title type, a product image, a main line and a sub line. A link label is shown only when both
 * the link title and the app link URL are non-empty, and a tap opens that URL.
 */
package messager.app.im.ui.fragment.conversion.adapter.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import common.app.base.view.RoundImageView;

import imkit.app.IdRes;
import imkit.app.LayoutIds;
import app.im.conversation.adapter.ConversationAdapter;

import app.common.util.Logger;
import app.media.picker.ImageLoaderUtils;
import lib.core.navigation.web.link.LinkOpener;

import messager.app.im.pojo.RobotNotice;

import org.tigase.messenger.chat.XsyMessage;

public class ConPushType_3 extends BaseConRow {
    public ConPushType_3(Fragment f, XsyMessage message, int position, ConversationAdapter adapter) {
        super(f, message, position, adapter);
    }

    public RoundImageView userHead;
    public TextView noticeTitle;
    public RoundImageView goodsIco;
    public TextView goodsTips;
    public TextView subTips;
    public TextView goodsSeeContent;


    @Override
    public void onContentClick() {

    }

    @Override
    public void findViews() {
        userHead = (RoundImageView) findView(IdRes.con_userhead);
        noticeTitle = (TextView) findView(IdRes.notice_title_1);
        goodsIco = (RoundImageView) findView(IdRes.goods_ico);
        goodsTips= (TextView) findView(IdRes.goods_tips);
        subTips= (TextView) findView(IdRes.sub_tips);
        goodsSeeContent= (TextView) findView(IdRes.goods_see_content);

    }

    @Override
    public void inflateLayout() {
        inflater.inflate(LayoutIds.row_received_notice_type_3, this);
    }

    @Override
    public void onSendFinished() {


    }

    @Override
    public void fillContent() {
        String ext = this.message.getBody().getText();
        // Gson returns null for an empty body, which ends the fill early and leaves the views as
        // they were.
        RobotNotice notice = gson.fromJson(ext, RobotNotice.class);
        if (notice == null) {
            return;
        }
        // The whole parsed notice is logged through its toString on every fill.
        Logger.log("ConPushType_3",notice.toString());
        ImageLoaderUtils.loadHeadImage(context, notice.mIco, userHead);

            noticeTitle.setText(notice.mUrlTitleType);
            // The product image goes through the same head-image loader as the sender icon, but
            // into goodsIco.
            ImageLoaderUtils.loadHeadImage(context, notice.mImg, goodsIco);
            goodsTips.setText(notice.mTitle);
            subTips.setText(notice.mSubTitle);

            // The label is hidden if either the link title or the URL is empty; its text is still
            // assigned below.
            if(TextUtils.isEmpty(notice.mUrlTitle)||TextUtils.isEmpty(notice.getAppLinkUrl())){
                goodsSeeContent.setVisibility(GONE);

            }else{
                goodsSeeContent.setVisibility(VISIBLE);
            }
            goodsSeeContent.setText(notice.mUrlTitle);

            // The listener is replaced on every fill and opens the URL of the notice parsed in
            // that fill.
            goodsSeeContent.setOnClickListener((v)->{

                LinkOpener.with(activity).open(notice.getAppLinkUrl());

            });
    }

    public final View findView(int id) {
        return findViewById(id);
    }
}
