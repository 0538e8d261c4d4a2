/*
 * Hosts the chat home screen: a ViewPager of two child pages, ChatFragment and GroupChatFragment,
 * kept in step with a two-tab SimpleTabView, plus a bubble popup menu opened from the right-hand
 * button. initViews fills the fragment list and builds the popup, and initEvents attaches the
 * pager adapter and the tab and page listeners over that list. A Search event arriving through
 * succeed slides the content up by the event's offset and then opens SearchFragment; a result with
 * request code 1 slides it back down. Showing the popup dims the window to 0.8 alpha and each
 * dismissal restores it to 1.
 */
package messager.app.im.ui.fragment.new_chat;

import androidx.fragment.app.FragmentPagerAdapter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Space;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.mvp.base.BaseFragment;
import app.media.ScreenUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import chat.core.R;
import messager.app.im.ui.view.popup.PopupUtils;

import common.app.ActivityRouter;
import common.app.im.ui.fragment.qrcode.QRCodeFragment;
import common.app.ui.view.SimpleTabView;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.event.Search;
import messager.app.im.ui.fragment.chat.ChatFragment;
import messager.app.im.ui.fragment.chat.GroupChatFragment;
import messager.app.im.ui.fragment.contact.item.new_invitation.NewInvitationFragment;
import messager.app.im.ui.fragment.search.NewSearchFragment;
import messager.app.im.ui.fragment.search.SearchFragment;
import messager.app.im.ui.view.bubble.BubbleLayout;

/**
 * 新的聊天首页
 */
public class NewChatFragment extends BaseFragment {

    @BindView(R.id.top_bg)
    public LinearLayout mTopBg;
    @BindView(R.id.tabview)
    public SimpleTabView mTabView;
    @BindView(R.id.right_btn)
    public ImageView mRightImgBtn;
    @BindView(R.id.conntact_vp)
    public ViewPager mConntactVp;
    @BindView(R.id.conntact_parent)
    public LinearLayout mConntactParent;
    @BindView(R.id.conntact_vp_top_line)
    public Space mConntactVpTopLine;
    /**
     * Pages in pager order; index 0 is the chat page and the tab view treats every other index as
     * its second tab.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public PopupWindow popupMenu;
    public LinearLayout createGroupLayout;
    public LinearLayout addFriendsLayout;
    public LinearLayout openQrcodeLayout;
    public LinearLayout lookGroupLayout;
    /**
     * Last search parameter used for a slide; onActivityResult reads its offsetY to undo the
     * slide, and it is null until create-group or a Search event sets it.
     */
    public Search searchParam;
    /**
     * Set in onPause and cleared in onResume; succeed ignores Search events while it is true, so a
     * backgrounded fragment neither animates nor navigates.
     */
    public boolean paused = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_newchat, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void initEvents() {
        // Uses the list size at the moment this runs, so the pages already in the list are kept
        // alive rather than destroyed when swiped away.
        mConntactVp.setOffscreenPageLimit(fragments.size());
        mConntactVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // Runs only when the adapter creates a page, not on each selection, so the
                // spacer's visibility follows the page most recently instantiated.
                mConntactVpTopLine.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                return fragments.get(position);
            }

        });
        mConntactVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The pager drives the tabs here and the tab listener below drives the pager,
                // keeping both in step whichever one the user touches.
                if (0 == position) {//聊天
                    mTabView.selectFirstTab();
                } else {
                    mTabView.selectSecondTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
        /**
         * 设置TabView监听
         */
        mTabView.setOnTabSelectedListener(position -> mConntactVp.setCurrentItem(position));
    }

    @Override
    public void initViews() {
        // Top padding equal to the status-bar height is added only when the host is the main
        // activity and the device is not on API 22.
        if (ActivityRouter.isInstanceof(getActivity(), "com.app.base.activity.MainActivity")
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
            mTopBg.setPadding(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);
        }
        mRightImgBtn.setOnClickListener(view -> {
            // Taps while the popup is open are ignored. Gravity 0 means x and y count from the
            // window's top-left: x is the button's left edge minus the popup width, so a button at
            // x 900 with a 300-pixel popup puts it at 600, and y is the fixed popup-height
            // dimension, not the button's own y.
            if (!popupMenu.isShowing()) {
                setWindowAlpha(0.8f);
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int popuWidth = getDimension(R.dimen.popu_width);
                int popuHeight = getDimension(R.dimen.popu_height);
                popupMenu.showAtLocation(view, 0, location[0] - popuWidth, popuHeight);
            }
        });
        // Building the popup after setting the click listener works because popupMenu is only read
        // when the button is tapped.
        initPopupMenu();
        fragments.add(ChatFragment.newInstance("child"));
        fragments.add(GroupChatFragment.newInstance("child"));
    }

    public final void initPopupMenu() {
        BubbleLayout contentView = (BubbleLayout) LayoutInflater.from(mActivity).inflate(R.layout.common_bubble_popup, null);
        popupMenu = PopupUtils.createPopup(mActivity, contentView);
        createGroupLayout = (LinearLayout) contentView.findViewById(R.id.tv_create_group);
        addFriendsLayout = (LinearLayout) contentView.findViewById(R.id.tv_add_friends);
        openQrcodeLayout = (LinearLayout) contentView.findViewById(R.id.tv_open_qrcode);
        lookGroupLayout = (LinearLayout) contentView.findViewById(R.id.tv_look_group);

        createGroupLayout.setOnClickListener(view -> {
            // Stored in the field rather than a local so that onActivityResult can later read its
            // offsetY.
            searchParam = new Search(0);
            searchParam.type = "PARAM_SEARCH_GROUP";
            targetFragment4PForResult(NewSearchFragment.class.getName(), searchParam);
            mActivity.overridePendingTransition(R.anim.search_enter, R.anim.search_exit);
            popupMenu.dismiss();
        });
        addFriendsLayout.setOnClickListener(view -> {
            targetFragment4S(NewInvitationFragment.class.getName(), "PARAM_SEARCH_CONTACT");
            popupMenu.dismiss();
        });
        openQrcodeLayout.setOnClickListener(v -> {
            popupMenu.dismiss();
            targetFragment(QRCodeFragment.class.getName());
        });
        // Every dismissal, including those from the menu items, restores the full window opacity
        // that was dimmed when the popup opened.
        popupMenu.setOnDismissListener(() -> {
            //设置窗口透明度
            setWindowAlpha(1f);
        });

        lookGroupLayout.setOnClickListener(v -> {
            popupMenu.dismiss();
            // Unlike create-group, this parameter is a local, so it does not replace searchParam
            // for onActivityResult.
            Search search = new Search(0);
            search.type = "PARAM_SEARCH_CONTACT";
            targetFragment4PForResult(SearchFragment.class.getName(), search);
            mActivity.overridePendingTransition(R.anim.search_enter, R.anim.search_exit);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reverses the slide made in succeed: with offsetY 120 the content starts 120 pixels above
        // its place and moves down to 0 in 100 ms, and fillAfter keeps it at rest there.
        if (requestCode == 1 && null != searchParam) {
            TranslateAnimation slideOut = new TranslateAnimation(0,
                    0,
                    -searchParam.offsetY,
                    0);
            slideOut.setDuration(100);
            slideOut.setFillAfter(true);
            mConntactParent.startAnimation(slideOut);
        }
    }

    @Override
    public void succeed(Object m) {
        if (m instanceof Search) {
            // Events that arrive while paused are dropped entirely, without updating searchParam.
            if (paused) {
                return;
            }
            searchParam = (Search) m;
            // Moves the content up by offsetY over 100 ms and holds it there via fillAfter; only
            // when the animation ends is the contact search opened, reusing the same Search object
            // with its type overwritten.
            TranslateAnimation slideOut = new TranslateAnimation(0,
                    0,
                    0,
                    -searchParam.offsetY);
            slideOut.setDuration(100);
            slideOut.setFillAfter(true);
            slideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    searchParam.type = "PARAM_SEARCH_CONTACT";
                    targetFragment4PForResult(SearchFragment.class.getName(), searchParam);
                    mActivity.overridePendingTransition(R.anim.search_enter, R.anim.search_exit);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mConntactParent.startAnimation(slideOut);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setWindowAlpha(float bgAlpha) {
        // Adds the dim-behind flag on every call and sets the window alpha from bgAlpha: 0.8 while
        // the popup is open, 1 after dismissal.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mActivity.getWindow().setAttributes(lp);
    }
}
