/*
 * Shows the device's local contacts in a RecyclerView, with a letter index bar on the right and a
 * loading state while the list fills. initViews builds the presenter and the adapter over the same
 * contacts list, starts the presenter and shows the loading state. updateContactList, the view
 * callback, hides the loading views and refreshes the adapter. Touching the index bar shows the
 * touched label in a center tip and scrolls to the first contact whose firstPinyin equals it. Row
 * clicks and add-friend clicks are passed on to the presenter.
 */
package messager.app.im.ui.fragment.contact.item.localcontact;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;
import common.app.im.model.entity.LocalContact;

import app.common.util.Logger;
import app.common.mvp.base.BaseFragment;

import chat.module.DrawableRes;
import chat.module.IdRes;
import chat.module.LayoutIds;
import chat.module.ColorRes;
import chat.module.StringIds;

import app.contact.local.presenter.LocalContactPresenter;
import app.contact.local.presenter.LocalContactPresenterImpl;
import app.contact.local.presenter.LocalContactView;
import app.contact.local.adapter.LocalContactAdapter;

import java.util.ArrayList;

import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RecyclerViewDivider;
import messager.app.im.ui.view.RightIndexView;

public class LocalContactFragment extends BaseFragment<LocalContactPresenter> implements LocalContactView {
    /**
     * Kept so the index-bar listener can ask which adapter positions are currently on screen.
     */
    public LinearLayoutManager layoutManager;
    /**
     * The presenter constructor and the adapter both receive this one list. updateContactList only
     * notifies the adapter, so rows appear only if this same list instance is the one that gets
     * filled.
     */
    public ArrayList<LocalContact> contacts = new ArrayList<>();
    /**
     * Labels for the right index bar. setupIndexBar appends 29 entries per call, so a second call
     * would leave every label in the list twice.
     */
    public ArrayList<String> indexStr = new ArrayList<>();
    public LocalContactAdapter adapter;
    @BindView(IdRes.local_contact_topbar)
    public TopBackBar mLocalcontatcTopbar;
    @BindView(IdRes.lcoal_contact_recyclerView)
    public RecyclerView mLcoalContactRecyclerView;
    @BindView(IdRes.tv_friends_header)
    public TextView mTvFriendsHeader;
    @BindView(IdRes.lcoal_default_tab_text_color_center_tip)
    public CenterTipView mLcoalContactTvCenterTip;
    @BindView(IdRes.lcoal_contact_vg_right_container)
    public RightIndexView mLcoalContactVgRightContainer;
    @BindView(IdRes.lcoal_contact_create_group_empty)
    public ImageView mLcoalContactCreateGroupEmpty;
    @BindView(IdRes.lcoal_contact_create_group_empty_msg)
    public TextView mLcoalContactCreateGroupEmptyMsg;
    @BindView(IdRes.contact_loading_anim)
    public ImageView mContactLoadingAnim;
    @BindView(IdRes.contact_loading_msg)
    public TextView mContactLoadingMsg;
    /**
     * Set only by showLoading(true), while showLoading(false) stops it, so the true call has to
     * come first.
     */
    public AnimationDrawable loadingAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_local_contact, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        mLocalcontatcTopbar.setOnBackClickListener(v -> mActivity.finish());
        mLocalcontatcTopbar.setTitle(StringIds.add_local_contact, ColorRes.default_titlebar_title_color);
        // mPresenter is not assigned anywhere in this class, so mPresenter.start() and the click
        // handlers depend on this constructor call linking the presenter to the fragment.
        new LocalContactPresenterImpl(contacts, this);//注入view和presenter
        // Created before setupIndexBar runs, because that method registers its add-friend listener
        // on the adapter.
        adapter = new LocalContactAdapter(contacts, mActivity);
        mPresenter.start();
        // Hides the list, header and index bar and starts the frame animation until
        // updateContactList turns the loading state off.
        showLoading(true);

        layoutManager = new LinearLayoutManager(mActivity);
        mLcoalContactRecyclerView.setLayoutManager(layoutManager);
        mLcoalContactRecyclerView.addItemDecoration(new RecyclerViewDivider(1, getResources().getColor(ColorRes.default_dividing_line), mActivity));
        mLcoalContactRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, localContact) -> {
            // Only unregistered contacts (isRegister 0) trigger an SMS share to their phone
            // number; clicking a registered contact does nothing here.
            if (localContact.isRegister == 0) {
                mPresenter.shareBySms(localContact.phone);
            }
        });
        setupIndexBar();
    }

    /**
     * Sends add-friend clicks to the presenter and fills the index bar with two leading labels,
     * then A to Z, then '#'.
     */
    public final void setupIndexBar() {
        adapter.setAddFriendListener((View v, LocalContact contact) -> {
            mPresenter.addFriend(contact);
        });
        indexStr.add(getString(StringIds.contact_up));
        indexStr.add(getString(StringIds.contact_star));
        for (int i = 0; i < 26; i++) {
            // 65 is 'A' in ASCII, so i running from 0 to 25 yields the letters A through Z.
            indexStr.add(String.valueOf((char) (i + 65)));
        }
        indexStr.add("#");
        mLcoalContactVgRightContainer.setData(indexStr);
        mLcoalContactVgRightContainer.setOnRightTouchMoveListener(new RightIndexView.OnRightTouchMoveListener() {
            @Override
            public void onTouchMove(int y, String txt,boolean isShow) {
                //移动右侧控件的时候 中间显示控件和要跳转的联系人
                if (isShow){
                    mLcoalContactTvCenterTip.setVisibility(View.VISIBLE);
                    Logger.d("LocalContactFragment",txt);
                    mLcoalContactTvCenterTip.setText(txt);
                }else {
                    mLcoalContactTvCenterTip.setVisibility(View.INVISIBLE);
                }

                // Linear search for the first contact whose firstPinyin equals the touched label;
                // if none matches, the list stays where it is. This runs on release (isShow false)
                // as well as while touching.
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).firstPinyin.equals(txt)) {
                        // Stops any fling in progress so it does not carry the list past the jump
                        // below.
                        mLcoalContactRecyclerView.stopScroll();
                        // Bring the first contact of the touched index to the top of the list
                        int firstIndex=layoutManager.findFirstVisibleItemPosition();
                        int scrollIndex=layoutManager.findLastVisibleItemPosition();
                        // Target at or above the first visible row: scrollToPosition brings it
                        // into view.
                        if(i<=firstIndex){
                            mLcoalContactRecyclerView.scrollToPosition(i);
                        }else if(i<=scrollIndex){
                            int top=mLcoalContactRecyclerView.getChildAt(i-firstIndex).getTop();
                            mLcoalContactRecyclerView.scrollBy(0,top);
                        }else{
                            mLcoalContactRecyclerView.scrollToPosition(i);
                        }
                        // Stops at the first match, so a single touch event causes at most one
                        // jump.
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void updateContactList() {
        // Ends the loading state before the refresh, which relies on showLoading(true) having
        // already run in initViews.
        showLoading(false);
        adapter.notifyDataSetChanged();
    }

    public final void showLoading(boolean isShow) {
        if (isShow) {
            mContactLoadingMsg.setVisibility(View.VISIBLE);
            mContactLoadingAnim.setImageResource(DrawableRes.waitting);
            loadingAnimation = (AnimationDrawable) mContactLoadingAnim.getDrawable();
            loadingAnimation.start();

            mLcoalContactRecyclerView.setVisibility(View.GONE);
            mTvFriendsHeader.setVisibility(View.GONE);
            mLcoalContactVgRightContainer.setVisibility(View.GONE);
        } else {
            loadingAnimation.stop();
            mContactLoadingMsg.setVisibility(View.GONE);
            mContactLoadingAnim.setVisibility(View.GONE);

            mLcoalContactRecyclerView.setVisibility(View.VISIBLE);
            mLcoalContactVgRightContainer.setVisibility(View.VISIBLE);
            // The header mirrors the first contact. It is shown when the trimmed firstPinyin
            // starts with A to Z or '#' ('K' shows it, '*' hides it), and it is hidden when that
            // contact is registered (isRegister 1). With an empty list it stays GONE from the
            // loading state.
            if (contacts!=null&&contacts.size()>0){
                LocalContact contact = contacts.get(0);
                char c=contact.firstPinyin.trim().charAt(0);
                if (c >= 'A'&& c <= 'Z'||c=='#') {
                    mTvFriendsHeader.setVisibility(View.VISIBLE);
                } else {
                    mTvFriendsHeader.setVisibility(View.GONE);
                }
                // The text is the untrimmed firstPinyin, while the visibility test above uses the
                // trimmed value.
                mTvFriendsHeader.setText(contact.firstPinyin);
                if (1 == contact.isRegister) {
                    mTvFriendsHeader.setVisibility(View.GONE);
                }
            }
        }
    }
}
