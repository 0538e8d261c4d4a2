/*
 * Shows friends, plus pending friend requests in contact mode, in a RecyclerView with an
 * alphabetical side index. The mode is fixed in initViews by whether ThreadLocalForward holds a
 * ForwardData. Forward mode uses NewFriendsAdapter2 over friends only, and a tap opens a forward
 * dialog. Contact mode uses NewFriendsAdapter over both lists, and a tap opens add-friend,
 * local-contact or conversation screens depending on the row. Both lists are created here and
 * handed to NewFriendsListPresenter; onDataChanged then refreshes the active adapter. Row 0 posts
 * its screen offset as a Search event, and succeed can close the activity while forwarding.
 */
package messager.app.im.ui.fragment.contact.item.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.event.Chat;
import common.app.im.model.entity.AddNewFriends;
import common.app.im.model.entity.Friends;

import app.common.util.Logger;
import app.media.ScreenUtils;
import app.common.mvp.base.BaseFragment;
import app.core2.EventBus;
import app.common.event.model.ActionEvent;

import chat.app.R;
import im.friends.request.NewFriendsPresenter;
import im.friends.request.NewFriendsView;
import im.friends.request.NewFriendsListPresenter;
import app.im.newfriends.NewFriendsAdapter;
import app.im.newfriends.NewFriendsAdapter2;
import app.im.forward.ForwardDialogFragment;

import java.util.ArrayList;

import messager.app.im.event.Search;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.addfriends.AddFriendsFragment;
import messager.app.im.ui.fragment.contact.item.localcontact.LocalContactFragment;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RecyclerViewDivider;
import messager.app.im.ui.view.RightIndexView;

public class FriendsFragment extends BaseFragment<NewFriendsPresenter> implements NewFriendsView {

    @BindView(R.id.friends_new_re_list)
    public RecyclerView mFriendsNewReList;
    @BindView(R.id.friends_new_tv_center_tip)
    public CenterTipView mFriendsNewTvCenterTip;
    @BindView(R.id.friends_new_right_container)
    public RightIndexView mFriendsNewRightContainer;
    @BindView(R.id.friends_new_empty_img)
    public ImageView mFriendsNewEmptyImg;
    @BindView(R.id.friends_new_empty_message)
    public TextView mFriendsNewEmptyMessage;
    @BindView(R.id.friends_new_empty)
    public RelativeLayout mFriendsNewEmpty;

    public ArrayList<Friends> friends;
    /**
     * Read only in contact mode, by NewFriendsAdapter and by the side-index scroll offset.
     */
    public ArrayList<AddNewFriends> newFriends;
    public LinearLayoutManager layoutManager;
    public int offsetY;
    public ForwardData forwardData;
    public NewFriendsAdapter2 forwardAdapter;//转发入口
    public NewFriendsAdapter contactAdapter;//联系人入口
    public Search searchEvent;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_new_friends, viewGroup, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void initViews() {
        friends = new ArrayList<>();
        newFriends = new ArrayList<>();
        // Read before the presenter and adapters are built, because it decides which adapter and
        // click handler this screen uses.
        forwardData = ThreadLocalForward.getInstance().getMessage();

        // The presenter receives the same two lists the adapter reads, and loadData is called
        // before an adapter is attached.
        new NewFriendsListPresenter(this, friends, newFriends);
        mPresenter.loadData();
        // Runs while friends is still empty, so the side index starts out hidden.
        updateRightIndexVisibility();
        layoutManager = new LinearLayoutManager(mActivity);
        mFriendsNewReList.setLayoutManager(layoutManager);
        mFriendsNewReList.addItemDecoration(new RecyclerViewDivider(LinearLayoutManager.VERTICAL, 0xe8e8e8, mActivity, R.dimen.dimen_12dp, R.dimen.dp_20));

        if (forwardData != null) {
            forwardAdapter = new NewFriendsAdapter2(friends, mActivity);
            mFriendsNewReList.setAdapter(forwardAdapter);
            bindForwardClick();
        } else {
            contactAdapter = new NewFriendsAdapter(friends, newFriends, mActivity);
            mFriendsNewReList.setAdapter(contactAdapter);
            bindContactClick();
        }
    }

    @Override
    public void initEvents() {
        mFriendsNewRightContainer.init();
        mFriendsNewRightContainer.setOnRightTouchMoveListener((position, pinyin, actionDown) -> {
            mFriendsNewRightContainer.updateTip(pinyin, actionDown, mFriendsNewTvCenterTip);
            // jump to the first friend whose pinyin initial matches the touched letter
            for (int i = 0; i < friends.size(); i++) {
                if (friends.get(i).firstPinyin.equals(pinyin)) {
                    // In forward mode only row 0 comes before the friends. In contact mode, rows 0
                    // to 2 (handled separately in bindContactClick) and one row per newFriends
                    // entry come first. With 2 requests, friend index 4 scrolls to 4 + 2 + 3 = 9.
                    mFriendsNewRightContainer.scrollTo(i + (forwardData != null ? 1 : newFriends.size() + 3), mFriendsNewReList, layoutManager);
                    break;
                }
            }
        });
    }

    public final void updateRightIndexVisibility() {
        boolean empty = friends.isEmpty();
        mFriendsNewRightContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDataChanged() {
        updateRightIndexVisibility();
        // Overrides the line above: the side index shows only with two or more friends, so a
        // single friend hides it.
        mFriendsNewRightContainer.setVisibility(friends.size() > 1 ? View.VISIBLE : View.GONE);
        if (forwardData != null) {
            forwardAdapter.notifyDataSetChanged();
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void succeed(Object data) {
        if (data instanceof ActionEvent) {
            // Only an ActionEvent whose action is 8 matters here, and it closes the hosting
            // activity only in forward mode.
            if (8 == ((ActionEvent) data).action) {
                if (forwardData != null)
                    mActivity.finish();
            }
        }
    }

    public final void bindContactClick() {
        contactAdapter.setOnItemClickListener((position, friend, view) -> {
            // Rows 0, 1 and 2 are fixed entries: 0 reports its screen offset, 1 opens
            // AddFriendsFragment and 2 opens LocalContactFragment.
            if (0 == position) {
                postScrollOffset(view);
                return;
            }
            if (1 == position) {
                targetFragment(AddFriendsFragment.class.getName());
                return;
            }
            if (2 == position) {
                targetFragment(LocalContactFragment.class.getName());
                return;
            }
            // When the adapter reports friends, a tap on the last row does nothing.
            if (contactAdapter.hasFriends() && contactAdapter.getItemCount() - 1 == position) {
                return;
            }
            // Opens a conversation with the tapped friend's account, nickname and avatar.
            Chat search = new Chat(0, friend.getAccount(),
                    friend.getNickName(), friend.avatar);
            Logger.log("NewFriendsFragment", search.toString());
            targetFragment4P(ConversionFragment.class.getName(), search);
        });
    }

    public final void bindForwardClick() {
        forwardAdapter.setOnItemClickListener((position, friend, view) -> {
            if (0 == position) {
                // Stores forwardData back into ThreadLocalForward before posting, so the pending
                // forward message stays available there.
                ThreadLocalForward.getInstance().setMessage(forwardData);
                postScrollOffset(view);
                return;
            }
            ForwardDialogFragment.showForFriend(friend, forwardData, getChildFragmentManager());
        });
    }

    public final void postScrollOffset(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mFriendsNewReList.getLayoutParams();
        // Screen y of the tapped row minus the status bar height; a row at y 300 with a 72-pixel
        // status bar gives 228.
        offsetY = location[1] - ScreenUtils.getStatusBarHeight();
        // The first argument is 1 here and 2 in FocusFragment's version, so subscribers can tell
        // which list posted the offset.
        searchEvent = new Search(1, offsetY);
        EventBus.get().post(searchEvent);
    }
}
