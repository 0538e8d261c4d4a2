/*
 * Screen for inviting contacts, with entries to a QR page, a scanner, the local contact list and
 * QQ or WeChat sharing, plus a search bar that slides the whole content up when tapped. initViews
 * creates the presenter and the Tencent and WXAPI handles, and initEvents wires the entry buttons.
 * The share buttons open ShareDialogFragment with a tip list, and a ShareNotice arriving in
 * succeed decides which presenter share call runs with those handles. slideOffset records how far
 * the content was slid so that onActivityResult can slide it back.
 */
package messager.app.im.ui.fragment.contact.item.new_invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import common.app.ActivityRouter;
import common.app.base.view.TopBackBar;
import common.app.im.ui.fragment.qrcode.QRCodeFragment;

import app.common.util.Logger;
import app.media.ScreenUtils;
import app.core2.mvp.base.BaseDialogFragment;
import app.common.mvp.base.BaseFragment;

import chat.module.ArrayIds;
import chat.module.ColorRes;
import chat.module.DimenIds;
import chat.module.DrawableRes;
import chat.module.IdRes;
import chat.module.LayoutIds;
import chat.module.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messager.app.im.ui.dialog.share.ShareDialogFragment;
import messager.app.im.ui.fragment.contact.item.localcontact.LocalContactFragment;
import messager.app.im.ui.view.DrawableCenterTextView;

import app.chat.model.ShareNotice;
import app.im.invite.share.SearchAnimationListener;
import app.im.invite.share.ShareActions;
import app.im.invite.share.ShareView;
import app.im.invite.share.SharePresenter;

public class NewInvitationFragment extends BaseFragment<ShareActions> implements ShareView {

    @BindView(IdRes.contact_invitation_topbar)
    public TopBackBar mContactInvitationTopbar;
    @BindView(IdRes.new_invitation_qr)
    public View mNewInvitationQr;
    @BindView(IdRes.new_invitation_scan)
    public View mNewInvitationScan;
    @BindView(IdRes.new_invitation_contatc)
    public View mNewInvitationContatc;
    @BindView(IdRes.new_invitation_qq)
    public View mNewInvitationQq;
    @BindView(IdRes.new_invitation_wechat)
    public View mNewInvitationWechat;
    @BindView(IdRes.contact_invitation_parent)
    public LinearLayout mContactInvitationParent;
    @BindView(IdRes.search)
    public DrawableCenterTextView mSearch;
    @BindView(IdRes.ic_qq)
    public ImageView mIcQq;
    @BindView(IdRes.ic_qq_tv)
    public TextView mIcQqTv;
    @BindView(IdRes.ic_wechat)
    public ImageView mIcWechat;
    @BindView(IdRes.ic_wechat_tv)
    public TextView mIcWechatTv;
    /**
     * Created in initShareSdk and passed to the presenter when succeed picks a QQ share.
     */
    public Tencent tencent;
    /**
     * Created in initShareSdk and passed to the presenter when succeed picks a WeChat share.
     */
    public IWXAPI  wxApi;
    /**
     * Pixels the content is currently slid up; 0 means at rest, and onActivityResult uses that to
     * skip the reverse slide.
     */
    public int slideOffset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_new_invitation, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        // mPresenter, used in succeed, is not assigned in this class and depends on this
        // constructor receiving the view.
        new SharePresenter(this);
        mContactInvitationTopbar.setOnBackClickListener(v -> mActivity.finish());
        mContactInvitationTopbar.setTitle(StringIds.new_invation_title, ColorRes.default_titlebar_title_color);
        setLeftDrawable(mSearch, DrawableRes.common_search, getDimension(DimenIds.search_drawable_size));
        mSearch.setText(StringIds.search);
        mSearch.setOnClickListener(v -> {
            Logger.d("NewInvitationFragment","=========1========");
            int[] location = new int[2];
            mSearch.getLocationOnScreen(location);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mSearch.getLayoutParams();
            // Distance from the search bar's top on screen to just below the status bar, less the
            // bar's top margin. Example: top at 400px, status bar 60px and margin 20px give 320px,
            // so after the slide the bar's top sits at 80px.
            slideOffset = location[1] - ScreenUtils.getStatusBarHeight() - lp.topMargin;
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -slideOffset);
            animation.setDuration(100);
            // Keeps the content at the slid position after the 100 ms animation ends instead of
            // snapping back.
            animation.setFillAfter(true);
            animation.setAnimationListener(new SearchAnimationListener(this));
            Logger.d("NewInvitationFragment","=========2========");
            mContactInvitationParent.startAnimation(animation);
        });
        initShareSdk();
    }

    /**
     * Creates the two SDK handles that succeed hands to the presenter; they stay null until
     * initViews has run.
     */
    public final void initShareSdk() {
        tencent = Tencent.createInstance("", mActivity);
        wxApi = WXAPIFactory.createWXAPI(mActivity, "", false);
        wxApi.registerApp("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request code 1 reverses the slide, and only while the content is still
        // offset. Resetting slideOffset to 0 keeps a repeated result from sliding it down again.
        if (requestCode == 1) {
            if (0 != slideOffset) {
                TranslateAnimation animation = new TranslateAnimation(0, 0, -slideOffset, 0);
                animation.setDuration(100);
                animation.setFillAfter(true);
                mContactInvitationParent.startAnimation(animation);
                slideOffset = 0;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initEvents() {
        mNewInvitationQr.setOnClickListener(v -> ActivityRouter.startActivity(mActivity, "com.app.my.MyQR"));
        mNewInvitationScan.setOnClickListener(v -> targetFragment(QRCodeFragment.class.getName()));
        // Opens LocalContactFragment, the contact list defined alongside this screen, by its class
        // name.
        mNewInvitationContatc.setOnClickListener(v -> targetFragment(LocalContactFragment.class.getName()));

        mNewInvitationQq.setOnClickListener((View v) -> {
            // The string array is copied into a new ArrayList for the dialog. The first argument
            // is 1 for this button and 0 for the WeChat button.
            List<String> rings = Arrays.asList(getResources().getStringArray(ArrayIds.qq_tips));
            BaseDialogFragment newInstance = ShareDialogFragment.newInstance(1, new ArrayList<>(rings));
            newInstance.show(getChildFragmentManager(), newInstance.getClass().getSimpleName());
        });
        mNewInvitationWechat.setOnClickListener((View v) -> {
            List<String> rings = Arrays.asList(getResources().getStringArray(ArrayIds.weixin_tips));
            BaseDialogFragment newInstance = ShareDialogFragment.newInstance(0, new ArrayList<>(rings));
            newInstance.show(getChildFragmentManager(), newInstance.getClass().getSimpleName());
        });
    }

    @Override
    public void succeed(Object o) {
        // Only ShareNotice results act; anything else is ignored. Postion 0 with type 0 gives
        // shareToWeChat(wxApi, 0), and postion 0 with any other type gives shareToQQ(tencent, 2).
        // Any other postion with type 0 gives shareToWeChat(wxApi, 1), otherwise
        // shareToQQ(tencent, 1).
        if (o instanceof ShareNotice) {
            ShareNotice notice = (ShareNotice) o;
            if (notice.postion == 0) {
                if (notice.type == 0) {
                    mPresenter.shareToWeChat(wxApi, 0);
                } else {
                    mPresenter.shareToQQ(tencent, 2);
                }
            } else {
                if (notice.type == 0) {
                    mPresenter.shareToWeChat(wxApi, 1);
                } else {
                    mPresenter.shareToQQ(tencent, 1);
                }
            }
        }
    }
}
