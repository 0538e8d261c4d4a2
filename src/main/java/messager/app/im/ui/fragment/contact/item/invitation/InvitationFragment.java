/*
 * Builds the invite-contacts screen: a one-row strip of invite options, a search bar that slides
 * the page up, and a lettered contact list with a sticky section header and a side letter index.
 * initViews creates the presenter over the shared contacts list, loads the option labels and
 * icons, and hides the list until refreshList finds contacts. initEvents wires the option clicks
 * and the search slide. The presenter reports back through refreshList and succeed.
 * onActivityResult slides the page back down using the offset saved by the search click.
 */
package messager.app.im.ui.fragment.contact.item.invitation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import common.app.base.view.TopBackBar;
import common.app.im.model.entity.LocalContact;

import app.common.util.Logger;
import app.media.ScreenUtils;
import app.core2.mvp.base.BaseDialogFragment;
import app.common.mvp.base.BaseFragment;
import app.common.ui.widget.list.adapter.OptionAdapter;

import chat.app.ArrayRes;
import chat.app.ColorRes;
import chat.app.DimenIds;
import chat.app.DrawableRes;
import chat.app.LayoutIds;
import chat.app.R2;
import chat.app.StringIds;
import chat.app.im.ui.decoration.SpaceItemDecoration;

import app.chat.model.ShareNotice;
import app.im.invitation.adapter.LocalContactAdapter;
import app.im.invitation.presenter.InvitationPresenter;
import app.im.invitation.presenter.InvitationPresenterContract;
import app.im.invitation.presenter.InvitationView;
import app.im.invitation.presenter.SearchAnimationListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import messager.app.im.event.Search;
import messager.app.im.ui.dialog.share.ShareDialogFragment;
import messager.app.im.ui.fragment.contact.item.localcontact.LocalContactFragment;
import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RecyclerViewDivider;
import messager.app.im.ui.view.RightIndexView;

/**
 * Implements InvitationView so the presenter can call refreshList and succeed.
 */
public class InvitationFragment extends BaseFragment<InvitationPresenterContract> implements InvitationView {

    @BindView(R2.id.contact_invitation_topbar)
    public TopBackBar mContactInvitationTopbar;
    @BindView(R2.id.contact_invitation_rv)
    public RecyclerView mContactInvitationRv;

    @BindView(R2.id.search)
    public TextView mTvSearch;
    @BindView(R2.id.invitation_parent)
    public LinearLayout mInvitationParent;
    @BindView(R2.id.invitation_contact_recyclerView)
    public RecyclerView mInvitationContactRecyclerView;
    @BindView(R2.id.tv_friends_header)
    public TextView mTvFriendsHeader;
    @BindView(R2.id.invitation_default_tab_text_color_center_tip)
    public CenterTipView mLcoalContactTvCenterTip;
    @BindView(R2.id.invitation_contact_vg_right_container)
    public RightIndexView mLcoalContactVgRightContainer;
    @BindView(R2.id.invitation_recy)
    public RelativeLayout mInvitationRecy;
    public LocalContactAdapter contactAdapter;
    /**
     * The same list instance goes to the presenter and to the adapter, so the adapter shows
     * whatever the presenter puts in it.
     */
    public ArrayList<LocalContact> contacts = new ArrayList<>();
    /**
     * Side index entries built in initContactList: "↑", "*", A to Z, then "#", 29 in all.
     */
    public ArrayList<String> indexLetters = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    public String[] tabTitles;
    public int[] tabIcons;
    public IWXAPI wxApi;
    public Tencent tencentApi;
    public OptionAdapter optionAdapter;

    public boolean hideTopBar = false;
    /**
     * Pixels the page was slid up by the last search click; 0 means it is not slid, which
     * onActivityResult checks before sliding back.
     */
    public int scrollOffset = 0;

    /**
     * The flag is stored as a String under "PARAM_DATA"; getBundleData turns it back into a
     * boolean.
     */
    public static BaseFragment newInstance(boolean hideTopBar) {
        BaseFragment contentFragment = new InvitationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("PARAM_DATA", String.valueOf(hideTopBar));
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void getBundleData(boolean isFirstTime) {
        super.getBundleData(isFirstTime);
        if (mParamData instanceof Search) {
        } else if (mParamData instanceof String) {
            // Boolean.parseBoolean gives true only for "true", in any case; any other string gives
            // false.
            hideTopBar = Boolean.parseBoolean((String) mParamData);
        }
    }

    @Override
    public void initViews() {
        setLeftDrawable(mTvSearch, DrawableRes.common_search, getDimension(DimenIds.search_drawable_size));
        mContactInvitationTopbar.setOnBackClickListener(v -> mActivity.finish());
        mContactInvitationTopbar.setTitle(StringIds.invitate_user, ColorRes.default_titlebar_title_color);
        if (hideTopBar) {
            mContactInvitationTopbar.setVisibility(View.GONE);
        }
        // Built before initContactList, which calls mPresenter; it gets the shared contacts list.
        new InvitationPresenter(InvitationFragment.this, contacts);
        mTvSearch.setText(StringIds.search);
        tabTitles = getResources().getStringArray(ArrayRes.contatc_invitation);
        // Icon order must match the titles and the click positions 0, 1 and 2 handled in
        // initEvents.
        tabIcons = new int[]{DrawableRes.invite_lcoal, DrawableRes.invite_wechat, DrawableRes.invite_qq};
        initShareSdk();
        // The list stays hidden until refreshList sees at least one contact.
        setContentVisible(false);
        initContactList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_invitation, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initEvents() {
        // A horizontal grid with span 1 lays the options out in a single scrolling row.
        mContactInvitationRv.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));
        mContactInvitationRv.addItemDecoration(new SpaceItemDecoration(mActivity, 0));
        optionAdapter = new OptionAdapter(mActivity, tabTitles, tabIcons, (v, position) -> {
            // Positions other than 0, 1 and 2 do nothing.
            switch (position) {
                case 0://本地通讯录
                    targetFragment(LocalContactFragment.class.getName());
                    break;
                case 1://微信邀请
                    List<String> weiTips = Arrays.asList(getResources().getStringArray(ArrayRes.weixin_tips));
                    // The first argument picks the share kind (0 here, 1 for the QQ option), and
                    // the tips array is copied into an ArrayList for the dialog.
                    BaseDialogFragment shareDialogFragment = ShareDialogFragment.newInstance(0,new ArrayList<String>(weiTips));
                    shareDialogFragment.show(getChildFragmentManager(), shareDialogFragment.getClass().getSimpleName());
                    break;
                case 2://qq邀请
                    List<String> qqTips = Arrays.asList(getResources().getStringArray(ArrayRes.qq_tips));
                    BaseDialogFragment qqDialogFragment = ShareDialogFragment.newInstance(1,new ArrayList<String>(qqTips));
                    qqDialogFragment.show(getChildFragmentManager(), qqDialogFragment.getClass().getSimpleName());
                    break;
            }
        });
        optionAdapter.setTextSize(getDimension(DimenIds.dimen_12sp));
        mContactInvitationRv.setAdapter(optionAdapter);
        mTvSearch.setOnClickListener(v -> {
            int[] locations = new int[2];
            mTvSearch.getLocationOnScreen(locations);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTvSearch.getLayoutParams();
            // Distance from the search bar's top margin edge to just below the status bar, e.g.
            // screen y 300, status bar 60, margin 20 gives 220 px.
            scrollOffset = locations[1] - ScreenUtils.getStatusBarHeight() - layoutParams.topMargin;
            // Slides the whole page up by scrollOffset over 100 ms; setFillAfter keeps it there
            // once the animation ends.
            TranslateAnimation upAnimation = new TranslateAnimation(0, 0, 0, -scrollOffset);
            upAnimation.setDuration(100);
            upAnimation.setFillAfter(true);
            upAnimation.setAnimationListener(new SearchAnimationListener(this));
            mInvitationParent.startAnimation(upAnimation);
        });
    }

    @Override
    public void succeed(Object response) {
        // Maps postion and type to a share call: postion 0 with type 0 shares to WeChat with 0,
        // otherwise QQ with 2; any other postion with type 0 shares to WeChat with 1, otherwise QQ
        // with 1.
        if (response instanceof ShareNotice) {
            ShareNotice notice = (ShareNotice) response;
            if (notice.postion == 0) {
                if (notice.type == 0) {
                    mPresenter.shareToWeChat(wxApi, 0);
                } else {
                    mPresenter.shareToQQ(tencentApi, 2);
                }
            } else {
                if (notice.type == 0) {
                    mPresenter.shareToWeChat(wxApi, 1);
                } else {
                    mPresenter.shareToQQ(tencentApi, 1);
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.log("InvitationFragment", requestCode + "===========================" + scrollOffset);
        // Only request code 1 slides the page back, and only if a search slide is still in effect.
        if (requestCode == 1 && scrollOffset != 0) {
            TranslateAnimation downAnimation = new TranslateAnimation(0, 0, -scrollOffset, 0);
            downAnimation.setDuration(100);
            downAnimation.setFillAfter(true);
            mInvitationParent.startAnimation(downAnimation);
            // Reset so a later result does not slide the page down a second time.
            scrollOffset = 0;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refreshList() {
        // The adapter is only notified when contacts is not empty; an empty list just hides the
        // content.
        if (contacts.size() > 0) {
            setContentVisible(true);
            contactAdapter.notifyDataSetChanged();
        } else {
            setContentVisible(false);
        }
    }

    /**
     * Creates the QQ and WeChat API objects bound to the host activity; the share calls in succeed
     * use them.
     */
    public final void initShareSdk() {
        tencentApi = Tencent.createInstance("", mActivity);
        wxApi = WXAPIFactory.createWXAPI(mActivity, "", false);
        wxApi.registerApp("");
    }

    public final void setContentVisible(boolean visible) {
        if (visible) {
            mInvitationRecy.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the list's layout space, so the page does not shift when contacts
            // arrive.
            mInvitationRecy.setVisibility(View.INVISIBLE);
        }
    }

    public final void initContactList() {
        contactAdapter = new LocalContactAdapter(contacts, mActivity);
        // A focus tap on a row hands that contact to the presenter.
        contactAdapter.setOnFocusClickListener((view, contact) -> {
            mPresenter.focusContact(contact);
        });
        mPresenter.loadContacts();
        layoutManager = new LinearLayoutManager(mActivity);
        mInvitationContactRecyclerView.setLayoutManager(layoutManager);
        mInvitationContactRecyclerView.addItemDecoration(new RecyclerViewDivider(LinearLayoutManager.VERTICAL, Color.LTGRAY, mActivity));
        mInvitationContactRecyclerView.setAdapter(contactAdapter);
        mInvitationContactRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The child at y = 1 is the topmost visible row; its content description drives
                // the sticky header text.
                View stickyInfoView = recyclerView.findChildViewUnder(0f, 1f);
                if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
                    String sss = String.valueOf(stickyInfoView.getContentDescription()).toUpperCase().trim();
                    char c = sss.charAt(0);
                    Logger.log("InvitationFragment", sss.length() + "\t" + sss.toCharArray().length + "\t" + c + "\t" + (c > 65 && c < 90));
                    // Shows the header only when the description starts with A to Z (65 to 90) or
                    // '#'; the text is then set from the raw description.
                    if (c >= 65 && c <= 90 || c == '#') {
                        mTvFriendsHeader.setVisibility(View.VISIBLE);
                    } else {
                        mTvFriendsHeader.setVisibility(View.GONE);
                    }
                    mTvFriendsHeader.setText(String.valueOf(stickyInfoView.getContentDescription()));
                    Logger.log("InvitationFragment", sss);

                }
                // The item just below the header decides whether the header is pushed up
                View transInfoView = recyclerView.findChildViewUnder(0f, (float) mTvFriendsHeader.getMeasuredHeight() + 1);

                // The tag must be an Integer, since the cast unboxes it; rows without a tag leave
                // the header's position unchanged.
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    // Negative while the row overlaps the header, e.g. header height 40 and row
                    // top 25 give -15, pushing the header up 15 px.
                    int dealtY = transInfoView.getTop() - mTvFriendsHeader.getMeasuredHeight();
                    if (transViewStatus == 1) {
                        if (transInfoView.getTop() > 0) {
                            mTvFriendsHeader.setTranslationY(dealtY);
                        } else {
                            mTvFriendsHeader.setTranslationY(0);
                        }
                    } else if (transViewStatus == 2) {
                        // Tag 2 rows always put the header back at its resting place.
                        mTvFriendsHeader.setTranslationY(0);
                    }
                }
            }
        });
        if (contacts != null && contacts.size() > 0) {
            // Sets the header from the first contact before any scroll, using the same A to Z or
            // '#' rule as onScrolled.
            char c = contacts.get(0).firstPinyin.trim().charAt(0);
            if (c >= 65 && c <= 90 || c == '#') {
                mTvFriendsHeader.setVisibility(View.VISIBLE);
            } else {
                mTvFriendsHeader.setVisibility(View.GONE);
            }
            mTvFriendsHeader.setText(contacts.get(0).firstPinyin);

        }
        if (contacts != null && contacts.size() > 0) {
            mTvFriendsHeader.setText(contacts.get(0).firstPinyin);
        }
        indexLetters.add("↑");
        indexLetters.add("*");
        // Adds 'A' through 'Z' as one-letter strings.
        for (int i = 0; i < 26; i++) {
            indexLetters.add(String.valueOf((char) (i + 65)));
        }
        indexLetters.add("#");
        // setData gets the list filled above, so the index must be built first.
        mLcoalContactVgRightContainer.setData(indexLetters);
        mLcoalContactVgRightContainer.setOnRightTouchMoveListener(new RightIndexView.OnRightTouchMoveListener() {
            @Override
            public void onTouchMove(int postion, String letter, boolean isTouch) {
                if (isTouch) {
                    mLcoalContactTvCenterTip.setVisibility(View.VISIBLE);
                    Logger.log("InvitationFragment", letter);
                    mLcoalContactTvCenterTip.setText(letter);
                } else {
                    mLcoalContactTvCenterTip.setVisibility(View.INVISIBLE);
                }
                // Scrolls to the first contact whose firstPinyin equals the touched letter
                // exactly; if none match, the list does not move.
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).firstPinyin.equals(letter)) {
                        mInvitationContactRecyclerView.stopScroll();
                        int firstItem = layoutManager.findFirstVisibleItemPosition();
                        int lastItem = layoutManager.findLastVisibleItemPosition();
                        // A target at or above the first visible row is brought in by
                        // scrollToPosition.
                        if (i <= firstItem) {
                            mInvitationContactRecyclerView.scrollToPosition(i);
                        } else if (i <= lastItem) {
                            // Child index is the adapter position minus the first visible
                            // position, e.g. first 10 and i 14 give child 4; scrolling by its top
                            // lifts that row to the top.
                            View view = mInvitationContactRecyclerView.getChildAt(i - firstItem);
                            int top = view.getTop();
                            mInvitationContactRecyclerView.scrollBy(0, top);
                        } else {
                            mInvitationContactRecyclerView.scrollToPosition(i);
                        }
                        // Stops at the first match so later rows with the same letter are ignored.
                        return;
                    }
                }
            }
        });
    }
}
