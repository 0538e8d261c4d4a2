/*
 * Lists the user's friends in one of two modes, decided by whether ThreadLocalForward holds
 * pending ForwardData. In contact mode, adapter rows 0 to 2 are search, group creation and
 * invitations, and the other rows open a chat; in forward mode, row 0 is search and the other rows
 * open the forward dialog. friendsList is shared by the presenter and the chosen adapter, and
 * onDataChanged refreshes whichever adapter initViews created. The right-hand letter index scrolls
 * to the first friend with the touched initial, shifted past the header rows.
 */
package messager.app.im.ui.fragment.new_chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;

import app.common.util.Logger;
import app.media.ScreenUtils;
import app.common.mvp.base.BaseFragment;

import app.common.event.model.ActionEvent;

import im.core.AnimIds;
import im.core.DimenIds;
import im.core.LayoutIds;
import im.core.R2;

import app.im.forward.ForwardDialogFragment;
import app.im.newfriends.NewFriendsAdapter;
import app.im.newfriends.NewFriendsAdapter2;
import im.friends.request.NewFriendsListPresenter;
import im.friends.request.NewFriendsView;
import im.friends.request.NewFriendsPresenter;

import java.util.ArrayList;

import messager.app.im.event.Search;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.contact.item.new_invitation.NewInvitationFragment;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.group.select_meb.CreateGroupFragment;
import messager.app.im.ui.fragment.search.SearchFragment;
import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RecyclerViewDivider;
import messager.app.im.ui.view.RightIndexView;

public class MyContactFragment extends BaseFragment<NewFriendsPresenter> implements NewFriendsView {

    @BindView(R2.id.friends_new_re_list)
    public RecyclerView mFriendsNewReList;
    @BindView(R2.id.friends_new_tv_center_tip)
    public CenterTipView mFriendsNewTvCenterTip;
    @BindView(R2.id.friends_new_right_container)
    public RightIndexView mFriendsNewRightContainer;

    @BindView(R2.id.friends_new_empty_img)
    public ImageView mFriendsNewEmptyImg;

    @BindView(R2.id.friends_new_empty_message)
    public TextView mFriendsNewEmptyMessage;
    @BindView(R2.id.friends_new_empty)
    public RelativeLayout mFriendsNewEmpty;

    public NewFriendsAdapter friendsAdapter;
    public NewFriendsAdapter2 forwardAdapter;
    /**
     * Non-null selects forward mode; it is read once in initViews and tested again by the click,
     * data and result handlers.
     */
    public ForwardData forwardData;
    public LinearLayoutManager layoutManager;
    public ArrayList<Friends> friendsList;
    public Search search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_mycontact, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initViews() {
        friendsList = new ArrayList<>();
        forwardData = ThreadLocalForward.getInstance().getMessage();
        // The presenter receives the same list instance that the adapter below displays.
        new NewFriendsListPresenter(this, friendsList);
        // mPresenter is called right after the presenter is constructed, so it must already be
        // assigned at this point.
        mPresenter.loadData();

        // Hides the index while the list is still empty.
        updateRightIndexVisibility();

        layoutManager = new LinearLayoutManager(mActivity);
        mFriendsNewReList.setLayoutManager(layoutManager);

        mFriendsNewReList.addItemDecoration(new RecyclerViewDivider(
                DividerItemDecoration.VERTICAL,
                15263976,
                mActivity,
                DimenIds.dimen_12dp,
                DimenIds.dp_20
        ));

        // This mode choice must agree with onDataChanged, which notifies forwardAdapter or
        // friendsAdapter based on the same null test.
        if (forwardData != null) {
            this.forwardAdapter = new NewFriendsAdapter2(friendsList, mActivity);
            mFriendsNewReList.setAdapter(this.forwardAdapter);
            setupForwardClickListener();
        } else {
            this.friendsAdapter = new NewFriendsAdapter(friendsList, mActivity);
            mFriendsNewReList.setAdapter(this.friendsAdapter);
            setupFriendsClickListener();
        }
    }

    @Override
    public void initEvents() {
        mFriendsNewRightContainer.setup();
        mFriendsNewRightContainer.setOnRightTouchMoveListener((x, y, visible) -> {
            mFriendsNewRightContainer.updateTip(y, visible, mFriendsNewTvCenterTip);
            for (int i = 0; i < friendsList.size(); i++) {
                if (friendsList.get(i).firstPinyin.equals(y)) {
                    // The offset of 1 in forward mode and 3 otherwise skips the header rows; for
                    // example, a match at list index 4 in contact mode scrolls to adapter position
                    // 7. Only the first friend with that initial is used.
                    mFriendsNewRightContainer.scrollToPosition(i + (forwardData != null ? 1 : 3), mFriendsNewReList, layoutManager);
                    break;
                }
            }
        });
    }

    @Override
    public void onDataChanged() {
        updateRightIndexVisibility();
        // Overrides the line above: the index stays visible only with more than 10 friends, so a
        // list of 5 ends up hidden.
        mFriendsNewRightContainer.setVisibility(friendsList.size() > 10 ? View.VISIBLE : View.GONE);
        if (this.forwardData != null) {
            this.forwardAdapter.notifyDataSetChanged();
        } else {
            this.friendsAdapter.notifyDataSetChanged();
        }

    }

    public final void updateRightIndexVisibility() {
        boolean isEmpty = friendsList.isEmpty();
        mFriendsNewRightContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public final void setupFriendsClickListener() {
        this.friendsAdapter.setOnItemClickListener((position, item, view) -> {
            // Positions follow the contact-mode header layout: 0 is search, 1 is create group and
            // 2 is new invitations.
            if (position == 0) {
                this.openSearch(view);
            } else if (position == 1) {
                // 新朋友，群聊
                CreateGroupFragment.GroupType createGroupFilter = new CreateGroupFragment.GroupType("GROUP_CREATE", "");
                targetFragment4P(CreateGroupFragment.class.getName(), createGroupFilter);
            } else if (position == 2) {
                // 新朋友，请求
                targetFragment(NewInvitationFragment.class.getName());
            } else if (this.friendsAdapter.hasFriends() &&
                    position == this.friendsAdapter.getItemCount() - 1) {
                // 最后一项不做处理。
            } else {
                // 跳转到聊天界面
                Chat dialog = new Chat(0, item.getAccount(), item.getNickName(), item.avatar);
                Logger.debug("NewFriendsFragment", dialog.toString());
                // Passes the friend's account, nickname and avatar to the conversation screen.
                targetFragment4P(ConversionFragment.class.getName(), dialog);
            }
        });
    }

    @Override
    public void succeed(Object o) {
        // Finishes the activity only in forward mode, when an ActionEvent with action 8 arrives;
        // any other result is ignored.
        if (o instanceof ActionEvent && ((ActionEvent) o).action == 8 &&
                this.forwardData != null) {
            mActivity.finish();
        }
    }

    public final void setupForwardClickListener() {
        this.forwardAdapter.setOnItemClickListener((position, item, view) -> {
            if (position == 0) {
                // Puts forwardData back into ThreadLocalForward, the place initViews reads it
                // from, before the search opens.
                ThreadLocalForward.getInstance().setMessage(this.forwardData);
                this.openSearch(view);
            } else {
                // 弹出转发弹窗
                ForwardDialogFragment.showForFriend(item, this.forwardData, getChildFragmentManager());
            }
        });
    }

    public final void openSearch(View view) {
        // 跳转到搜索页面
        int[] outLocation = new int[2];
        // Example: a row at screen y 400 with a 60-pixel status bar gives an offsetY of 340, which
        // is handed to Search together with mode 1.
        view.getLocationOnScreen(outLocation);
        mFriendsNewReList.getLayoutParams();
        int offsetY = outLocation[1] - ScreenUtils.getStatusBarHeight();

        this.searchOffsetY = offsetY;//调整界面
        this.search = new Search(1, this.searchOffsetY);
        this.search.type = "PARAM_SEARCH_CONTACT";

        // Started for a result; the enter and exit animations are applied right after the start.
        targetFragment4PForResult(SearchFragment.class.getName(), this.search);

        mActivity.overridePendingTransition(AnimIds.search_enter, AnimIds.search_exit);
    }

    /**
     * Last offset computed by openSearch; it is 0 until a search has been opened.
     */
    public int searchOffsetY;
}
