/*
 * Shows a list of friends in a RecyclerView with an alphabetical side index, in one of two modes
 * fixed once in initViews. If ThreadLocalForward holds a pending ForwardData, a tap opens a
 * forward dialog for that friend; otherwise a tap opens a conversation. The friends list is
 * created here and passed to both the presenter and the adapter, so onDataChanged only has to
 * refresh visibility and notify the adapter. A tap on row 0 instead posts that row's screen offset
 * through the EventBus as a Search event.
 */
package messager.app.im.ui.fragment.contact.item.focus;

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
import common.app.im.model.entity.Friends;

import app.media.ScreenUtils;
import app.common.mvp.base.BaseFragment;
import app.core2.EventBus;

import chat.app.R;
import im.friends.focus.FocusPresenter;
import im.friends.focus.FocusView;
import im.friends.focus.FocusListPresenter;
import im.friends.focus.list.FocusListAdapter;
import app.im.newfriends.NewFriendsAdapter2;
import app.im.forward.ForwardDialogFragment;

import java.util.ArrayList;

import messager.app.im.event.Search;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RecyclerViewDivider;
import messager.app.im.ui.view.RightIndexView;

public class FocusFragment extends BaseFragment<FocusPresenter> implements FocusView {

    @BindView(R.id.focus_new_re_list)
    public RecyclerView mFocusNewReList;
    @BindView(R.id.focus_new_tv_center_tip)
    public CenterTipView mFocusNewTvCenterTip;
    @BindView(R.id.focus_new_right_container)
    public RightIndexView mFocusNewRightContainer;
    @BindView(R.id.focus_new_empty_img)
    public ImageView mFocusNewEmptyImg;
    @BindView(R.id.focus_new_empty_message)
    public TextView mFocusNewEmptyMessage;
    @BindView(R.id.focus_new_empty)
    public RelativeLayout mFocusNewEmpty;

    /**
     * Created in initViews and passed by reference to the presenter and to whichever adapter is
     * built, so replacing it later would cut the screen off from the presenter's data.
     */
    public ArrayList<Friends> friends;
    public LinearLayoutManager layoutManager;
    /**
     * Last value computed by postScrollOffset, kept so searchEvent and this field agree.
     */
    public int offsetY;
    /**
     * Non-null means forward mode; it is read once in initViews and decides which adapter is
     * built, so only one of forwardAdapter and contactAdapter is ever assigned.
     */
    public ForwardData forwardData;
    public NewFriendsAdapter2 forwardAdapter;
    public FocusListAdapter contactAdapter;
    public Search searchEvent;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View root = layoutInflater.inflate(R.layout.fragment_new_focus, viewGroup, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void initViews() {
        friends = new ArrayList<>();
        // The presenter gets the same friends list the adapter will read, and loadFriends is
        // called before any adapter is attached.
        new FocusListPresenter(this, friends);
        mPresenter.loadFriends();
        // Runs before the adapter is set, so while friends is still empty the empty view shows and
        // the side index is hidden.
        updateEmptyState();
        layoutManager = new LinearLayoutManager(mActivity);
        mFocusNewReList.setLayoutManager(layoutManager);
        mFocusNewReList.addItemDecoration(new RecyclerViewDivider(LinearLayoutManager.VERTICAL, 0xe8e8e8, mActivity, R.dimen.dimen_12dp, R.dimen.dp_20));

        forwardData = ThreadLocalForward.getInstance().getMessage();
        if (forwardData != null) {
            forwardAdapter = new NewFriendsAdapter2(friends, mActivity);
            mFocusNewReList.setAdapter(forwardAdapter);
            bindForwardClick();

        } else {
            contactAdapter = new FocusListAdapter(friends, mActivity);
            mFocusNewReList.setAdapter(contactAdapter);
            bindContactClick();
        }
    }

    @Override
    public void initEvents() {
        mFocusNewRightContainer.init();
        mFocusNewRightContainer.setOnRightTouchMoveListener(new RightIndexView.OnRightTouchMoveListener() {
            @Override
            public void onTouchMove(int position, String pinyin, boolean actionDown) {
                // Shows the touched letter in the centre tip view while the finger is down.
                mFocusNewRightContainer.updateTip(pinyin, actionDown, mFocusNewTvCenterTip);
                // jump to the first friend whose pinyin initial matches the touched letter
                for (int i = 0; i < friends.size(); i++) {
                    if (friends.get(i).firstPinyin.equals(pinyin)) {
                        // Adds one because row 0 is not a friend (taps on it are handled apart in
                        // the click binders), so friend i sits at row i+1; if the first friend
                        // under the touched letter is at index 3, the list scrolls to row 4.
                        mFocusNewRightContainer.scrollTo(i + 1, mFocusNewReList, layoutManager);
                        break;
                    }
                }
            }
        });
    }

    public final void updateEmptyState() {
        boolean empty = friends.isEmpty();
        // With an empty list the empty view shows and the side index hides; otherwise the reverse.
        mFocusNewEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mFocusNewRightContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDataChanged() {
        updateEmptyState();
        // Overrides the index visibility just set by updateEmptyState: the side index shows only
        // with more than 20 friends, so 20 friends hide it and 21 show it.
        mFocusNewRightContainer.setVisibility(friends.size() > 20 ? View.VISIBLE : View.GONE);
        if (forwardData != null) {
            forwardAdapter.notifyDataSetChanged();
        } else {
            contactAdapter.notifyDataSetChanged();
        }
    }

    public final void bindContactClick() {
        contactAdapter.setOnItemClickListener((position, friend, view) -> {
            // Row 0 does not open a chat; it only reports its position on screen.
            if (0 == position) {
                postScrollOffset(view);
                return;
            }
            if (forwardData != null) {
                ForwardDialogFragment.showForFriend(friend, forwardData, getChildFragmentManager());
            } else {
                // The Chat is built from the tapped friend's account, nickname and avatar and
                // handed to ConversionFragment.
                Chat search = new Chat(0, friend.getAccount(),
                        friend.getNickName(), friend.avatar);
                targetFragment4P(ConversionFragment.class.getName(), search);
            }
        });
    }

    public final void postScrollOffset(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        mFocusNewReList.getLayoutParams();
        // Screen y of the tapped row minus the status bar height; a row at y 300 with a 72-pixel
        // status bar gives 228.
        offsetY = location[1] - ScreenUtils.getStatusBarHeight();
        // The first argument is 2 here and 1 in FriendsFragment's version, so subscribers can tell
        // the two lists apart.
        searchEvent = new Search(2, offsetY);
        EventBus.get().post(searchEvent);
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

}
