/*
 * Drives a friend-picking screen that either starts a new group or invites friends into an
 * existing one, acting as the view for a GroupMembersPresenter that fills the shared allFriends
 * and searchResults lists and calls back here. initViews builds the adapters and presenter that
 * initEvents then wires listeners to, so it has to run first. The contact list, the
 * selected-avatar strip, the search results and the search strip all receive the same
 * selectedFriends list, so every add or remove is followed by notifying the adapters that show it.
 * A normal layout (sticky letter header plus A–Z index bar) and a search layout swap visibility,
 * and submit hands the selection to the presenter.
 */
package messager.app.im.ui.fragment.group.select_meb;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;

import app.common.util.Logger;
import app.common.util.SpanUtils;
import app.common.mvp.base.BaseFragment;
import app.common.event.model.ActionEvent;

import im.app.AnimIds;
import im.app.ColorRes;
import im.app.DimenIds;
import im.app.DrawableRes;
import im.app.LayoutIds;
import im.app.R2;
import im.app.StringIds;
import im.group.select.ContactListAdapter;
import im.group.select.SearchFriendsAdapter;
import im.group.select.SelectMemberAdapter;
import app.group.members.GroupMembersPresenter;
import app.group.members.GroupMembersPresenterImpl;
import app.group.members.GroupMembersView;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.ui.fragment.contact.item.invitation.InvitationFragment;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.group.GroupNameFragment;
import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RecyclerViewDivider;
import messager.app.im.ui.view.RightIndexView;

/**
 * 描述: 创建群组
 */

public class CreateGroupFragment extends BaseFragment<GroupMembersPresenter> implements GroupMembersView {

    /**
     * Large letter shown in the middle while a finger drags along the right index bar.
     */
    @BindView(R2.id.tv_center_tip)
    public CenterTipView mTvCenterTip;
    /**
     * A–Z index bar; touching a letter scrolls mRecyclerView to the first friend with that first
     * pinyin.
     */
    @BindView(R2.id.vg_right_container)
    public RightIndexView mVgRightContainer;
    @BindView(R2.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Sticky section header drawn over the list; its text and translationY are updated in
     * onScrolled.
     */
    @BindView(R2.id.tv_friends_header)
    public TextView mTvFriendsHeader;
    @BindView(R2.id.create_group_topbar)
    public TopBackBar mCreateGroupTopbar;
    /**
     * Container of the normal mode; hidden while loading or searching.
     */
    @BindView(R2.id.create_group_normal)
    public RelativeLayout mCreateGroupNormal;
    @BindView(R2.id.create_group_search_list)
    public ListView mCreateGroupSearchList;
    @BindView(R2.id.create_group_search)
    public EditText mCreateGroupSearch;
    @BindView(R2.id.create_group_empty)
    public ImageView mCreateGroupEmpty;
    @BindView(R2.id.create_group_empty_msg)
    public TextView mCreateGroupEmptyMsg;
    @BindView(R2.id.create_group_loading_anim)
    public ImageView mCreateGroupLoadingAnim;
    @BindView(R2.id.create_group_loading_msg)
    public TextView mCreateGroupLoadingMsg;
    @BindView(R2.id.create_group_loading)
    public LinearLayout mCreateGroupLoading;

    /**
     * Shows the selected count and also acts as the submit button in normal mode.
     */
    @BindView(R2.id.recyclerView_ico_count)
    public TextView mRecyclerViewIcoCount;
    @BindView(R2.id.recyclerView_ico)
    public RecyclerView mRecyclerViewIco;
    /**
     * Parent of the selected-avatar strip, hidden whenever nothing is selected.
     */
    @BindView(R2.id.recyclerView_ico_parent)
    public RelativeLayout mRecyclerViewIcoParent;
    /**
     * Search-mode counterpart of mRecyclerViewIcoCount: shows the count and submits.
     */
    @BindView(R2.id.create_group_search_ok)
    public TextView mCreateGroupSearchOk;
    @BindView(R2.id.create_group_search_rv)
    public RecyclerView mCreateGroupSearchRv;
    /**
     * Container of the search mode, shown in place of mCreateGroupNormal.
     */
    @BindView(R2.id.create_group_search_parent)
    public RelativeLayout mCreateGroupSearchParent;

    /**
     * Main contact list adapter; it also reads selectedFriends, so it is refreshed when the
     * selection changes.
     */
    public ContactListAdapter friendsAdapter;
    public LinearLayoutManager linearLayoutManager;
    //已添加好友
    public List<Friends> selectedFriends = new ArrayList<>();
    /**
     * Horizontal strip of selected avatars in normal mode; clicking one deselects it.
     */
    public SelectMemberAdapter selectedIcoAdapter;
    public LinearLayoutManager icoLayoutManager;
    public SearchFriendsAdapter searchListAdapter;
    public SelectMemberAdapter searchSelectedAdapter;
    public LinearLayoutManager searchLayoutManager;
    public AnimationDrawable mLoadingAnimation;
    /**
     * Stays null when the fragment was opened without a GroupType, which puts the screen in create
     * mode.
     */
    public GroupType groupType;
    // ViewState
    public int viewState = 257;

    /**
     * Filled by the presenter, which receives this same list object, so the field must not be
     * reassigned.
     */
    public List<Friends> allFriends = new ArrayList<>();
    /**
     * Filled by the presenter on each search and shown by searchListAdapter.
     */
    public List<Friends> searchResults = new ArrayList<>();
    /**
     * Labels for the right index bar, built in initEvents.
     */
    public ArrayList<String> indices = new ArrayList<>();

    /**
     * Called once the presenter has filled allFriends: hides the loading view, then shows either
     * the list header, index bar and search box, or the empty image and message when there are no
     * friends.
     */
    @Override
    public void onChatFriendsLoaded() {
        setLoading(false);
        friendsAdapter.notifyDataSetChanged();
        if (allFriends.size() > 0) {
            setViewsVisible(true, mTvFriendsHeader, mVgRightContainer, mCreateGroupSearch);
            setViewsVisible(false, mCreateGroupEmpty, mCreateGroupEmptyMsg);
        } else {
            setViewsVisible(false, mTvFriendsHeader, mVgRightContainer, mCreateGroupSearch);
            setViewsVisible(true, mCreateGroupEmpty, mCreateGroupEmptyMsg);
        }

    }

    @Override
    public void onSearchFriendsLoaded() {
        searchListAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the conversation for the group just changed, passing an empty string when invitePeople
     * is empty, then closes this activity with the same down-up transition used for back.
     */
    @Override
    @Deprecated
    public void onGroupMembersAdded(ImGroup group) {
        Logger.log("ConversionFragment", group.invitePeople);
        Chat chat;
        chat = new Chat(group.getGroupId(), group.getGroupName(), TextUtils.isEmpty(group.invitePeople) ? "" : group.invitePeople, 1, group.mInviteId, group.groupOwner);
        targetFragment4P(ConversionFragment.class.getName(), chat);
        mActivity.finish();
        mActivity.overridePendingTransition(AnimIds.down_up_exit, AnimIds.down_up_enter);
    }

    /**
     * Re-enables the top bar's right button so the user can try again.
     */
    @Override
    public void onAddMembersFailed() {
        mCreateGroupTopbar.getRighter().setEnabled(true);
    }

    /**
     * Moves on to GroupNameFragment with the account string supplied by the presenter.
     */
    @Override
    public void showFriendAccounts(String account) {
        targetFragment4S(GroupNameFragment.class.getName(), account);
    }

    /**
     * Invite mode: marks the group's existing members in the contact adapter before the friend
     * list loads, so they appear as already in the group.
     */
    @Override
    public void showGroupIds(List<String> accounts) {
        friendsAdapter.setSelectedAccounts(accounts);
        mPresenter.loadChatFriends();
    }

    /**
     * mParamData is filled by the base class; any value that is not a GroupType leaves groupType
     * null.
     */
    @Override
    public void getBundleData(boolean onCreate) {
        super.getBundleData(true);
        if (mParamData instanceof GroupType) groupType = (GroupType) mParamData;
    }

    @Override
    public void initEvents() {
        // Both the search-mode OK label and the normal-mode count label submit the same selection.
        mCreateGroupSearchOk.setOnClickListener(view -> submit());
        mRecyclerViewIcoCount.setOnClickListener(view -> submit());

        // 移除已选
        selectedIcoAdapter.setOnItemClickListener((view, position, friend) -> {
            // Deselects a friend tapped in the normal-mode strip and refreshes the strip, count
            // and main list.
            selectedFriends.remove(friend);
            refreshSelectedViews();
        });

        // In search mode only the OK label and search strip are updated, because the normal views
        // are hidden.
        searchSelectedAdapter.setOnItemClickListener((view, position, friends) -> {
            selectedFriends.remove(friends);
            mCreateGroupSearchOk.setText(String.format(getString(StringIds.select_ok), String.valueOf(selectedFriends.size())));
            searchSelectedAdapter.notifyDataSetChanged();
        });
        // With no friends, tapping the empty image opens the invitation screen.
        mCreateGroupEmpty.setOnClickListener(view -> targetFragment(InvitationFragment.class.getName()));

        // Focus is cleared before the focus listener below is attached, so the screen opens in
        // normal mode.
        mCreateGroupSearch.clearFocus();
        bindSearchListeners();
        mCreateGroupSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus switches to search mode and drops any selection made in normal
                // mode; losing focus does nothing here.
                if (b) {
                    viewState = 256;
                    selectedFriends.clear();
                    refreshViewState();
                    setSearchLayout(true);
                }
            }
        });
        // Tapping a contact toggles it in selectedFriends; both branches then refresh the strip,
        // count and list.
        friendsAdapter.setOnItemClickListener((position, friend) -> {
            if (selectedFriends.contains(friend)) {
                selectedFriends.remove(friend);
                refreshSelectedViews();
            } else {
                selectedFriends.add(friend);
                refreshSelectedViews();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 获取可视的第一个view
                View topView = recyclerView.findChildViewUnder(0.f, 1.f);
                // The child under y = 1 is the first visible row; when it carries a content
                // description, that text becomes the sticky header label.
                if (topView != null && topView.getContentDescription() != null) {
                    mTvFriendsHeader.setText(String.valueOf(topView.getContentDescription()));
                }

                // 吸顶标题栏正下方的view，用于计算标题栏的偏移
                View transInfoView = recyclerView.findChildViewUnder(0, mTvFriendsHeader.getMeasuredHeight() + 1);
                // Looks at the row just below the header. With tag 1 and a positive top, the
                // header is shifted by top minus header height: a 40 px header over a row at top
                // 25 gets translationY -15, so the next section pushes it up. Tag 2 resets the
                // shift; other tags leave it unchanged.
                if (transInfoView != null && transInfoView.getTag() != null) {
                    int transViewStatus = (int) transInfoView.getTag();
                    int dealtY = transInfoView.getTop() - mTvFriendsHeader.getMeasuredHeight();
                    if (transViewStatus == 1) {
                        if (transInfoView.getTop() > 0) {
                            mTvFriendsHeader.setTranslationY(dealtY);
                        } else {
                            mTvFriendsHeader.setTranslationY(0);
                        }
                    } else if (transViewStatus == 2) {
                        mTvFriendsHeader.setTranslationY(0);
                    }
                }
            }
        });

        // Seeds the header with the first friend's pinyin when the list is already filled.
        if (allFriends != null && allFriends.size() > 0) {
            mTvFriendsHeader.setText(allFriends.get(0).getPinyin());
        }

        // 获取右边栏索引
        for (int i = 0; i < 26; i++) {
            // Adds the letters A to Z and then "#", giving 27 index entries.
            indices.add(String.valueOf((char) ('A' + i)));
        }
        indices.add("#");


        mVgRightContainer.setData(indices);
        mVgRightContainer.setOnRightTouchMoveListener(new RightIndexView.OnRightTouchMoveListener() {
            @Override
            public void onTouchMove(int item, String word, boolean visible) {
                // The centre tip follows the finger and is hidden, but keeps its space, when the
                // touch ends.
                if (visible) {
                    mTvCenterTip.setVisibility(View.VISIBLE);
                    Logger.log("CreateGroupFragment", word);
                    mTvCenterTip.setText(word);
                } else {
                    mTvCenterTip.setVisibility(View.INVISIBLE);
                }
                // Linear scan for the first friend whose first pinyin equals the touched label;
                // when none matches, the list does not move.
                for (int i = 0; i < allFriends.size(); i++) {
                    if (allFriends.get(i).getFirstPinyin().equals(word)) {
                        mRecyclerView.stopScroll();
                        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
                        // A target at or above the first visible row is scrolled to the top. A
                        // visible target is aligned to the top by scrolling its child's top: with
                        // first visible 10 and target 13 it uses child 3. A target below the
                        // screen is only brought into view.
                        if (i <= firstItem) {
                            mRecyclerView.scrollToPosition(i);
                        } else if (i <= lastItem) {
                            int top = mRecyclerView.getChildAt(i - firstItem).getTop();
                            mRecyclerView.scrollBy(0, top);
                        } else {
                            mRecyclerView.scrollToPosition(i);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * 尝试提交
     */
    public final void submit() {
        // An empty selection shows a tip; otherwise invite mode adds the friends to groupType's
        // group with its flag, and create mode passes them to onFriendsSelected.
        if (selectedFriends.size() > 0) {
            if (isGroupInvite()) {
                mPresenter.addGroupMembers3(groupType.groupId, selectedFriends, groupType.flag);
            } else {
                mPresenter.onFriendsSelected(selectedFriends);
            }
            Logger.log("CreateGroupFragment", selectedFriends.toString());
        } else {
            showMsg(StringIds.create_group_tips);
        }
    }

    public final boolean isGroupInvite() {
        // Invite mode requires a GroupType whose type is exactly "GROUP_INVITE".
        return groupType != null && groupType.type.equals("GROUP_INVITE");
    }

    /**
     * 搜索相关监听，选择好友后不退出搜索
     */
    public final void bindSearchListeners() {
        // Tapping a search result toggles it in selectedFriends without leaving search mode, then
        // empties the query and results so the next name can be typed.
        mCreateGroupSearchList.setOnItemClickListener((adapterView, view, i, l) -> {
            Logger.log("CreateGroupFragment", "=========================111111==================");
            Adapter adapter = adapterView.getAdapter();
            Friends friends = (Friends) adapter.getItem(i);
            if (selectedFriends.contains(friends)) {
                selectedFriends.remove(friends);
            } else {
                selectedFriends.add(friends);
            }
            // Emptying the text fires afterTextChanged with blank text, which sends no query.
            mCreateGroupSearch.setText("");
            searchResults.clear();
            searchListAdapter.notifyDataSetChanged();
            mCreateGroupSearchOk.setText(String.format(getString(StringIds.select_ok), String.valueOf(selectedFriends.size())));
            searchSelectedAdapter.notifyDataSetChanged();
        });

        mCreateGroupSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Queries with trimmed text; blank or whitespace-only input sends nothing.
                String text = mCreateGroupSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) mPresenter.searchFriends(text);
            }
        });
    }

    @Override
    public void initViews() {
        // Shown first because setLoading(true) creates the animation that setLoading(false) later
        // stops.
        setLoading(true);
        mCreateGroupSearch.setHint(SpanUtils.createSizedText(getHostContext(), StringIds.search, DimenIds.hintsize));
        // The search adapter reads selectedFriends as well, so it can mark results that are
        // already picked.
        searchListAdapter = new SearchFriendsAdapter(searchResults, selectedFriends);
        mCreateGroupSearchList.setAdapter(searchListAdapter);
        mCreateGroupTopbar.setOnLeftClickListener(view -> onBackPressed());
        mCreateGroupTopbar.setMiddleTitle(StringIds.create_group, ColorRes.default_titlebar_title_color);

        setViewsVisible(false, mTvFriendsHeader, mTvCenterTip, mVgRightContainer);

        // Gives the presenter this view and the two lists it fills; mPresenter is used right
        // below.
        new GroupMembersPresenterImpl(this, allFriends, searchResults);

        //RecyclerView 控件绑定适配器
        friendsAdapter = new ContactListAdapter(allFriends, mActivity, selectedFriends);
        linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(LinearLayoutManager.VERTICAL, 15263976, mActivity));
        mRecyclerView.setAdapter(friendsAdapter);

        // Invite mode loads the group's member ids first, and showGroupIds then loads the friends;
        // create mode loads the friends directly.
        if (isGroupInvite()) {
            mPresenter.loadGroupIds(groupType.groupId);
        } else {
            mPresenter.loadChatFriends();
        }

        // 初始化已选头像
        selectedIcoAdapter = new SelectMemberAdapter(mActivity, selectedFriends);
        icoLayoutManager = new LinearLayoutManager(mActivity);
        icoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewIco.setLayoutManager(icoLayoutManager);
        mRecyclerViewIco.setAdapter(selectedIcoAdapter);

        // 初始化搜索已选
        searchSelectedAdapter = new SelectMemberAdapter(mActivity, selectedFriends);
        searchLayoutManager = new LinearLayoutManager(mActivity);
        searchLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCreateGroupSearchRv.setLayoutManager(searchLayoutManager);
        mCreateGroupSearchRv.setAdapter(searchSelectedAdapter);
    }


    /**
     * Applies the same transition as when a group is opened after members are added.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mActivity.overridePendingTransition(AnimIds.down_up_exit, AnimIds.down_up_enter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_create_group, container, false);
        // mUnbinder is kept so the bound views can be released later.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void succeed(Object data) {
        // Finishes the activity only for ActionEvent actions 8 and 9; other data is ignored.
        if (data instanceof ActionEvent) {
            int what = ((ActionEvent) data).action;
            if (9 == what || 8 == what) {
                mActivity.finish();
            }
        }
    }

    /**
     * 更新已选图标
     */
    public final void refreshSelectedViews() {
        // Hides the strip when empty, refreshes the strip and the main list, and sets the count: 3
        // selected fills select_ok with "3".
        mRecyclerViewIcoParent.setVisibility(selectedFriends.size() > 0 ? View.VISIBLE : View.GONE);
        selectedIcoAdapter.notifyDataSetChanged();
        friendsAdapter.notifyDataSetChanged();
        mRecyclerViewIcoCount.setText(String.format(getString(StringIds.select_ok), String.valueOf(selectedFriends.size())));
    }

    public final void refreshViewState() {
        // 257 shows the normal layout and drops the search box's focus; any other value shows the
        // search layout.
        if (257 == viewState) {
            // normal模式
            mCreateGroupNormal.setVisibility(View.VISIBLE);
            mCreateGroupSearchParent.setVisibility(View.GONE);
            mCreateGroupSearch.clearFocus();
        } else {
            // search模式
            mCreateGroupNormal.setVisibility(View.GONE);
            mCreateGroupSearchParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses GONE, not INVISIBLE, so hidden views give up their space.
     */
    public final void setViewsVisible(boolean visible, View... views) {
        for (int i = 0; i < views.length; i++) {
            if (visible) views[i].setVisibility(View.VISIBLE);
            else views[i].setVisibility(View.GONE);
        }
    }


    /**
     * The call with true must come before the one with false, because only the true branch sets
     * mLoadingAnimation. The cast needs the drawable set just before to be an AnimationDrawable.
     */
    public final void setLoading(boolean show) {
        if (show) {
            mCreateGroupNormal.setVisibility(View.GONE);
            mCreateGroupLoadingAnim.setVisibility(View.VISIBLE);
            mCreateGroupLoadingMsg.setVisibility(View.VISIBLE);
            mCreateGroupLoading.setVisibility(View.VISIBLE);
            mCreateGroupLoadingAnim.setImageResource(DrawableRes.waitting);
            mLoadingAnimation = (AnimationDrawable) mCreateGroupLoadingAnim.getDrawable();
            mLoadingAnimation.start();
        } else {
            mLoadingAnimation.stop();
            mCreateGroupNormal.setVisibility(View.VISIBLE);
            mCreateGroupLoadingAnim.setVisibility(View.GONE);
            mCreateGroupLoadingMsg.setVisibility(View.GONE);
            mCreateGroupLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the normal and search containers without touching viewState or focus.
     */
    public final void setSearchLayout(boolean show) {
        if (show) {
            mCreateGroupNormal.setVisibility(View.GONE);
            mCreateGroupSearchParent.setVisibility(View.VISIBLE);
        } else {
            mCreateGroupNormal.setVisibility(View.VISIBLE);
            mCreateGroupSearchParent.setVisibility(View.GONE);
        }
    }

    /**
     * 群组类型
     */
    public static class GroupType implements Parcelable {
        /**
         * Compared with "GROUP_INVITE" to choose invite mode.
         */
        public String type;
        public String groupId;
        /**
         * Passed to addGroupMembers3 in invite mode; the two-argument constructor leaves it at 0.
         */
        public int flag;

        public GroupType(String type, String groupId) {
            this.type = type;
            this.groupId = groupId;
        }

        /**
         * Omits flag, so two values that differ only in flag print alike.
         */
        @Override
        public String toString() {
            return "GroupType{" +
                    "mType='" + type + '\'' +
                    ", mGIdl='" + groupId + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (type, groupId, flag) must match the read order in the Parcel
            // constructor, or the fields come back shifted.
            dest.writeString(this.type);
            dest.writeString(this.groupId);
            dest.writeInt(flag);
        }

        public GroupType(String type, String groupId, int flag) {
            this.type = type;
            this.groupId = groupId;
            this.flag = flag;
        }

        public GroupType(Parcel in) {
            this.type = in.readString();
            this.groupId = in.readString();
            this.flag = in.readInt();
        }

        /**
         * Lets Android rebuild a GroupType from a Parcel, for example when it travels in a Bundle.
         */
        public static final Parcelable.Creator<GroupType> CREATOR = new Parcelable.Creator<GroupType>() {
            @Override
            public GroupType createFromParcel(Parcel source) {
                return new GroupType(source);
            }

            @Override
            public GroupType[] newArray(int size) {
                return new GroupType[size];
            }
        };
    }

}
