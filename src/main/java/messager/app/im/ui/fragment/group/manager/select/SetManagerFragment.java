/*
 * Lets the user pick members of a group and, on confirmation, asks the presenter to set a role for
 * each picked member: "1" when the ManageType passed in has type "SELECT_ADD", "2" otherwise.
 * getBundleData reads that ManageType. initViews then builds the adapters and a
 * GroupMemberSearchPresenterImpl over three shared lists: members, searchResults and
 * selectedMembers. initEvents attaches listeners to those adapters, so it needs initViews to have
 * run first. A CHECK/SEARCH mode flag swaps the alphabetical list and selection strip for a search
 * panel, while the A–Z index and a sticky header drive scrolling of the main list.
 */
package messager.app.im.ui.fragment.group.manager.select;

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
import common.app.im.model.entity.GroupMember;

import app.common.util.Logger;
import app.common.util.SpanUtils;
import app.common.mvp.base.BaseFragment;
import app.common.event.model.ActionEvent;
import app.core2.widget.toast.ToastUtils;

import im.lib.AnimIds;
import im.lib.ColorRes;
import im.lib.DimenIds;
import im.lib.DrawableRes;
import im.lib.LayoutIds;
import im.lib.R;
import im.lib.StringIds;
import group.member.adapter.GroupMemberCheckAdapter;
import group.member.adapter.GroupMemberListAdapter;
import group.member.adapter.SelectMemberAdapter;
import group.member.search.GroupMemberSearchView;
import group.member.search.GroupMemberSearchPresenterImpl;
import group.member.search.GroupMemberSearchPresenter;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.ui.fragment.contact.item.invitation.InvitationFragment;
import messager.app.im.ui.view.CenterTipView;
import messager.app.im.ui.view.RecyclerViewDivider;
import messager.app.im.ui.view.RightIndexView;

/**
 * Selects group members to be added or removed as group managers.
 **/
public class SetManagerFragment extends BaseFragment<GroupMemberSearchPresenter> implements GroupMemberSearchView {

    /**
     * Main member list backed by memberAdapter over members; memberLayoutManager's visible
     * positions drive the index scrolling in initEvents.
     */
    @BindView(R.id.recyclerView_a)
    public RecyclerView mRecyclerView;

    /**
     * Text follows the top row's content description while scrolling, and translationY pushes it
     * up as the next tagged row arrives.
     */
    @BindView(R.id.tv_friends_header)
    public TextView mTvFriendsHeader;
    @BindView(R.id.tv_center_tip)
    public CenterTipView mTvCenterTip;
    /**
     * Letter index on the right; touch moves on it scroll mRecyclerView to the first member with a
     * matching first pinyin.
     */
    @BindView(R.id.vg_right_container)
    public RightIndexView mVgRightContainer;

    @BindView(R.id.group_slecttopbar)
    public TopBackBar mCreateGroupTopbar;

    /**
     * Container for the normal list view; hidden by showLoading(true), showSearchParent(true) and
     * SEARCH mode.
     */
    @BindView(R.id.create_group_normal)
    public RelativeLayout mCreateGroupNormal;
    /**
     * Search-panel list showing searchResults through searchAdapter; tapping a row toggles that
     * member in selectedMembers.
     */
    @BindView(R.id.create_group_search_list)
    public ListView mCreateGroupSearchList;
    @BindView(R.id.create_group_search)
    public EditText mCreateGroupSearch;
    @BindView(R.id.create_group_empty)
    public ImageView mCreateGroupEmpty;
    @BindView(R.id.create_group_empty_msg)
    public TextView mCreateGroupEmptyMsg;
    @BindView(R.id.create_group_loading_anim)
    public ImageView mCreateGroupLoadingAnim;
    @BindView(R.id.create_group_loading_msg)
    public TextView mCreateGroupLoadingMsg;

    @BindView(R.id.create_group_loading)
    public LinearLayout mCreateGroupLoading;
    /**
     * Hidden on every updateSelectionUi call.
     */
    @BindView(R.id.recyclerView_ico_count)
    public TextView mRecyclerViewIcoCount;

    @BindView(R.id.recyclerView_ico)
    public RecyclerView mRecyclerViewIco;

    /**
     * Strip of selected-member icons, shown by updateSelectionUi while selectedMembers is
     * non-empty.
     */
    @BindView(R.id.recyclerView_ico_parent)
    public RelativeLayout mRecyclerViewIcoParent;

    @BindView(R.id.create_group_search_ok)
    public TextView mCreateGroupSearchOk;
    @BindView(R.id.create_group_search_rv)
    public RecyclerView mCreateGroupSearchRv;
    @BindView(R.id.create_group_search_parent)
    public RelativeLayout mCreateGroupSearchParent;

    public GroupMemberListAdapter memberAdapter;
    public GroupMemberCheckAdapter searchAdapter;
    /**
     * Set by getBundleData only when the bundle data is a ManageType; initViews and searches read
     * mType.groupId, so it must be set by then.
     */
    public ManageType mType;
    /**
     * Assigned only in showLoading(true); showLoading(false) stops it, so loading has to be shown
     * before it is hidden.
     */
    public AnimationDrawable loadingAnim;
    /**
     * One list shared by memberAdapter, searchAdapter, iconAdapter and searchResultAdapter; each
     * change to it is followed by notify calls so all four redraw.
     */
    public ArrayList<GroupMember> selectedMembers = new ArrayList<>();
    public LinearLayoutManager memberLayoutManager;
    /**
     * Starts as CHECK. Focus on the search box sets SEARCH. A search-list tap that leaves nothing
     * selected sets CHECK again.
     */
    public int selectMode = CHECK;
    private final static int CHECK = 0x101;
    private final static int SEARCH = 0x100;
    public LinearLayoutManager iconLayoutManager;
    public SelectMemberAdapter iconAdapter;
    public SelectMemberAdapter searchResultAdapter;
    public LinearLayoutManager searchLayoutManager;
    /**
     * Given to the presenter and memberAdapter; the sticky header and letter index read it by
     * position.
     */
    public List<GroupMember> members = new ArrayList<>();
    public List<GroupMember> searchResults = new ArrayList<>();
    /**
     * Filled in initEvents with 27 entries, A to Z and then "#", and handed to mVgRightContainer.
     */
    public ArrayList<String> indexLetters = new ArrayList<>();

    /**
     * The waitting drawable must be an AnimationDrawable, or the cast on the next steps fails;
     * showing hides mCreateGroupNormal and hiding restores it.
     */
    public final void showLoading(boolean show) {
        if (show) {
            mCreateGroupNormal.setVisibility(View.GONE);
            mCreateGroupLoadingAnim.setVisibility(View.VISIBLE);
            mCreateGroupLoadingMsg.setVisibility(View.VISIBLE);
            mCreateGroupLoading.setVisibility(View.VISIBLE);
            mCreateGroupLoadingAnim.setImageResource(DrawableRes.waitting);
            loadingAnim = (AnimationDrawable) mCreateGroupLoadingAnim.getDrawable();
            loadingAnim.start();
        } else {
            loadingAnim.stop();
            mCreateGroupNormal.setVisibility(View.VISIBLE);
            mCreateGroupLoadingAnim.setVisibility(View.GONE);
            mCreateGroupLoadingMsg.setVisibility(View.GONE);
            mCreateGroupLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the search panel when true, otherwise the normal member list.
     */
    public final void showSearchParent(boolean show) {
        if (show) {
            mCreateGroupNormal.setVisibility(View.GONE);
            mCreateGroupSearchParent.setVisibility(View.VISIBLE);
        } else {
            mCreateGroupNormal.setVisibility(View.VISIBLE);
            mCreateGroupSearchParent.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the search panel. A result tap toggles selection, then clears the query and results.
     * Typing sends a trimmed query to the presenter for the group in mType.
     */
    public final void setupSearch() {
        mCreateGroupSearchList.setOnItemClickListener((parent, view, position, id) -> {
            Logger.log("CreateGroupFragment", "=========================111111==================");
            GroupMember item = (GroupMember) parent.getAdapter().getItem(position);
            if (selectedMembers.contains(item)) {
                selectedMembers.remove(item);
            } else {
                selectedMembers.add(item);
            }

            // Example: one member selected in SEARCH mode, the user taps that member again, size
            // drops to 0, and the view falls back to the normal list.
            if (selectedMembers.size() == 0 && selectMode == SEARCH) {
                selectMode = CHECK;
                updateModeView();
            }
            searchResults.clear();
            // Clearing the text fires afterTextChanged with an empty query, which only notifies
            // searchAdapter, so the just-cleared searchResults draws as an empty list.
            mCreateGroupSearch.setText("");
            // select_ok is a format string that takes the count as a string; with 3 selected, "3"
            // fills it on both the panel button and the top bar.
            mCreateGroupSearchOk.setText(String.format(getString(StringIds.select_ok), String.valueOf(selectedMembers.size())));
            mCreateGroupTopbar.setRightText(String.format(getString(StringIds.select_ok), String.valueOf(selectedMembers.size())));
            searchResultAdapter.notifyDataSetChanged();
        });

        mCreateGroupSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a query of only spaces counts as empty, so no search is sent for
                // it.
                String text = mCreateGroupSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    mPresenter.searchFriends(mType.groupId, text);
                } else {
                    searchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * A null mType gives false, so the remove-role path is chosen; a non-null mType needs a
     * non-null type for equals.
     */
    public final boolean isSelectAdd() {
        return mType != null && mType.type.equals("SELECT_ADD");
    }

    /**
     * Ends loading and chooses between the list chrome (header, index, search box) when members
     * has entries and the empty image with its message when it has none.
     */
    @Override
    public void refreshMemberList() {
        showLoading(false);
        memberAdapter.notifyDataSetChanged();

        if (members.size() > 0) {
            setViewsVisible(true, mTvFriendsHeader, mVgRightContainer, mCreateGroupSearch);
            setViewsVisible(false, mCreateGroupEmpty, mCreateGroupEmptyMsg);
        } else {
            setViewsVisible(false, mTvFriendsHeader, mVgRightContainer, mCreateGroupSearch);
            setViewsVisible(true, mCreateGroupEmpty, mCreateGroupEmptyMsg);
        }
    }

    /**
     * The toast text depends on both the add/remove mode and result; only a success closes the
     * activity.
     */
    @Override
    public void onMemberRoleSet(boolean result) {
        if (isSelectAdd()) {
            if (result) {
                ToastUtils.show(getString(StringIds.group_manager_succ));
                mActivity.finish();
            } else {
                ToastUtils.show(getString(StringIds.group_manager_fail));
            }
        } else {
            if (result) {
                ToastUtils.show(getString(StringIds.group_manager_del_s));
                mActivity.finish();
            } else {
                ToastUtils.show(getString(StringIds.group_manager_del_f));
            }
        }
    }

    @Override
    public void showSearchResults() {
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBundleData(boolean isNewBundle) {
        // Passes true to the parent whatever isNewBundle is, then keeps mParamData if it is a
        // ManageType.
        super.getBundleData(true);

        if (this.mParamData instanceof ManageType) {
            mType = (ManageType) this.mParamData;
        }
    }

    @Override
    public void initViews() {
        // Loading is shown first so that loadingAnim exists when refreshMemberList later calls
        // showLoading(false).
        showLoading(true);

        mCreateGroupSearch.setHint(SpanUtils.createSizedText(getHostContext(), StringIds.search, DimenIds.hintsize));

        // searchAdapter draws searchResults and uses selectedMembers to mark the rows already
        // picked.
        searchAdapter = new GroupMemberCheckAdapter(searchResults, selectedMembers);
        mCreateGroupSearchList.setAdapter(searchAdapter);

        mCreateGroupTopbar.setLeftTitle(StringIds.e_tag_select, ColorRes.default_titlebar_title_color, v -> onBackPressed());
        mCreateGroupTopbar.setRightButton(DrawableRes.white_r_bg, StringIds.e_tag_select_ok, v -> {
            submitSelection();
        });

        setViewsVisible(false, mTvFriendsHeader, mTvCenterTip, mVgRightContainer);
        // The presenter receives the shared lists and the isSelectAdd value as it stands now;
        // mPresenter is used right after this line.
        new GroupMemberSearchPresenterImpl(this, members, searchResults, isSelectAdd());
        memberAdapter = new GroupMemberListAdapter(members, mActivity, selectedMembers);
        memberLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(memberLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                LinearLayoutManager.VERTICAL, 15263976, mActivity));
        mRecyclerView.setAdapter(memberAdapter);
        mPresenter.start();

        // Both SelectMemberAdapters draw selectedMembers in horizontal rows, one under the main
        // list and one in the search panel.
        iconAdapter = new SelectMemberAdapter(mActivity, selectedMembers);
        iconLayoutManager = new LinearLayoutManager(mActivity);
        iconLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewIco.setLayoutManager(iconLayoutManager);
        mRecyclerViewIco.setAdapter(iconAdapter);

        searchResultAdapter = new SelectMemberAdapter(mActivity, selectedMembers);
        searchLayoutManager = new LinearLayoutManager(mActivity);
        searchLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCreateGroupSearchRv.setLayoutManager(searchLayoutManager);
        mCreateGroupSearchRv.setAdapter(searchResultAdapter);

        // Needs mType set by getBundleData; a null mType throws here.
        mPresenter.loadMembers(mType.groupId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Swaps in the down/up transition for the closing screen after the default back handling.
        mActivity.overridePendingTransition(AnimIds.down_up_exit, AnimIds.down_up_enter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every view the binder looks up, or binding fails; mUnbinder
        // keeps the binder for later release.
        View view = inflater.inflate(LayoutIds.fragment_set_manager, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * An ActionEvent with action 8 or 9 closes the activity; any other action or event type is
     * ignored.
     */
    @Override
    public void succeed(Object event) {
        if (event instanceof ActionEvent) {
            int type = ((ActionEvent) event).action;
            switch (type) {
                case 9:
                case 8:
                    mActivity.finish();
                    break;
            }
        }
    }

    @Override
    public void initEvents() {
        mCreateGroupSearchOk.setOnClickListener(v -> {
        });
        mRecyclerViewIcoCount.setOnClickListener(v -> {
        });

        // Tapping a picked icon drops that member; updateSelectionUi redraws the strip, the list
        // checks and the top-bar count.
        iconAdapter.setOnItemClickListener((view, holder, item) -> {
            selectedMembers.remove(item);
            updateSelectionUi();
        });

        // Removal from the search-panel strip updates both count texts but leaves selectMode as it
        // is, even when the list becomes empty.
        searchResultAdapter.setOnItemClickListener((view, holder, item) -> {
            selectedMembers.remove(item);
            mCreateGroupSearchOk.setText(String.format(getString(StringIds.select_ok), String.valueOf(selectedMembers.size())));
            mCreateGroupTopbar.setRightText(String.format(getString(StringIds.select_ok), String.valueOf(selectedMembers.size())));
            searchResultAdapter.notifyDataSetChanged();
        });

        mCreateGroupEmpty.setOnClickListener(v -> {
            targetFragment(InvitationFragment.class.getName());
        });

        mCreateGroupSearch.clearFocus();
        setupSearch();
        // Gaining focus enters SEARCH mode and empties selectedMembers, so picks made in the
        // normal list are dropped on entering search.
        mCreateGroupSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    selectMode = SEARCH;
                    selectedMembers.clear();
                    updateModeView();
                    showSearchParent(true);
                }
            }
        });

        // A list tap toggles membership in selectedMembers; both branches redraw through
        // updateSelectionUi.
        memberAdapter.setOnItemClickListener((position, item) -> {
            if (selectedMembers.contains(item)) {
                selectedMembers.remove(item);
                updateSelectionUi();
            } else {
                selectedMembers.add(item);
                updateSelectionUi();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //找到view tag的改变
                View view = recyclerView.findChildViewUnder(0f, 1f);
                // The row under y=1 is the topmost visible row; when it carries a content
                // description, that becomes the header text.
                if (view != null && view.getContentDescription() != null) {
                    mTvFriendsHeader.setText(String.valueOf(view.getContentDescription()));
                }
                //找到view tag的改变
                View stickyInfoView = recyclerView.findChildViewUnder(0f, mTvFriendsHeader.getMeasuredHeight() + 1);
                // Example: header 40 px tall, the row just below it has tag 1 and top 25, so
                // dealtY is -15 and the header slides 15 px up. A top of 0 or less, or tag 2,
                // resets it to 0.
                if (stickyInfoView != null && stickyInfoView.getTag() != null) {
                    Integer tag = (Integer) stickyInfoView.getTag();
                    int dealtY = stickyInfoView.getTop() - mTvFriendsHeader.getMeasuredHeight();
                    if (tag == 1) {
                        if (stickyInfoView.getTop() > 0) {
                            mTvFriendsHeader.setTranslationY(dealtY);
                        } else {
                            mTvFriendsHeader.setTranslationY(0);
                        }
                    } else if (tag == 2) {
                        mTvFriendsHeader.setTranslationY(0);
                    }
                }
            }
        });
        // Sets the header from the first member's pinyin if members already holds entries at this
        // point.
        if (members != null && members.size() > 0) {
            mTvFriendsHeader.setText(members.get(0).getPinyin());
        }
        // Index letters A-Z followed by "#"
        for (int i = 0; i < 26; i++) {
            // 65 + i walks character codes: i = 0 gives "A" and i = 25 gives "Z".
            indexLetters.add(String.valueOf((char) (65 + i)));
        }
        indexLetters.add("#");
        mVgRightContainer.setData(indexLetters);

        // Shows the touched letter in the center tip while the finger is down, then scrolls to the
        // first member whose first pinyin equals that letter.
        mVgRightContainer.setOnRightTouchMoveListener(new RightIndexView.OnRightTouchMoveListener() {
            @Override
            public void onTouchMove(int position, String letter, boolean isShow) {
                if (isShow) {
                    mTvCenterTip.setVisibility(View.VISIBLE);
                    Logger.log("CreateGroupFragment", letter);
                    mTvCenterTip.setText(letter);
                } else {
                    mTvCenterTip.setVisibility(View.INVISIBLE);
                }
                // Linear scan that stops at the first match; a letter with no matching member
                // leaves the list where it is.
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).getFirstPinyin().equals(letter)) {
                        mRecyclerView.stopScroll();
                        int firstVisiblePos = memberLayoutManager.findFirstVisibleItemPosition();
                        int lastVisiblePos = memberLayoutManager.findLastVisibleItemPosition();
                        // A match at or above the first visible row, or below the last one, goes
                        // through scrollToPosition; a visible match is scrolled by its top offset
                        // so it lands at the top.
                        if (i <= firstVisiblePos) {
                            mRecyclerView.scrollToPosition(i);
                        } else if (i <= lastVisiblePos) {
                            // Child views are indexed from the first visible row. Example: first
                            // visible 10, match at 14, so child 4's top is the distance to scroll.
                            int childTop = mRecyclerView.getChildAt(i - firstVisiblePos).getTop();
                            mRecyclerView.scrollBy(0, childTop);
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
     * While anything is selected, the icon strip is shown and the search box hidden, and vice
     * versa; both adapters are refreshed because they draw from selectedMembers.
     */
    public final void updateSelectionUi() {
        mRecyclerViewIcoParent.setVisibility(selectedMembers.size() > 0 ? View.VISIBLE : View.GONE);
        mCreateGroupSearch.setVisibility(selectedMembers.size() > 0 ? View.GONE : View.VISIBLE);
        iconAdapter.notifyDataSetChanged();
        memberAdapter.notifyDataSetChanged();

        mRecyclerViewIcoCount.setVisibility(View.GONE);
        mCreateGroupTopbar.setRightText(String.format(getString(StringIds.select_ok), String.valueOf(selectedMembers.size())));
    }

    /**
     * CHECK shows the normal list and drops focus from the search box; SEARCH shows the search
     * panel instead.
     */
    public final void updateModeView() {
        if (CHECK == selectMode) {
            mCreateGroupNormal.setVisibility(View.VISIBLE);
            mCreateGroupSearchParent.setVisibility(View.GONE);
            mCreateGroupSearch.clearFocus();
        } else {
            mCreateGroupNormal.setVisibility(View.GONE);
            mCreateGroupSearchParent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one setMemberRole call per selected member, passing "1" when isSelectAdd() is true and
     * "2" otherwise; an empty selection only shows a tip.
     */
    public final void submitSelection() {
        // 1.获取所有选择条目的account
        int size = selectedMembers.size();
        if (size > 0) {
            if (isSelectAdd()) {
                for (int i = 0; i < size; i++) {
                    GroupMember member = selectedMembers.get(i);
                    mPresenter.setMemberRole(mType.groupId, member.account, "1");
                }
            } else {
                for (int i = 0; i < size; i++) {
                    GroupMember member = selectedMembers.get(i);
                    mPresenter.setMemberRole(mType.groupId, member.account, "2");
                }
            }
        } else {
            showMsg(StringIds.create_group_tips);
        }
    }

    /**
     * Hidden views get GONE, not INVISIBLE, so they free their layout space.
     */
    public final void setViewsVisible(boolean visible, View... views) {
        for (int i = 0; i < views.length; i++) {
            if (visible) {
                views[i].setVisibility(View.VISIBLE);
            } else {
                views[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Parcelable carrier for the mode and group id; writeToParcel and the Parcel constructor must
     * keep the order type, groupId, extra.
     */
    public static class ManageType implements Parcelable {

        public String type;
        public String groupId;
        public int extra;

        /**
         * Leaves extra at its default of 0.
         */
        public ManageType(String type, String mGIdl) {
            this.type = type;
            this.groupId = mGIdl;
        }

        public ManageType(Parcel in) {
            type = in.readString();
            groupId = in.readString();
            extra = in.readInt();
        }

        @Override
        public String toString() {
            // The labels mType and mGIdl stand for type and groupId.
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
            dest.writeString(type);
            dest.writeString(groupId);
            dest.writeInt(extra);
        }

        /**
         * Rebuilds a ManageType through the Parcel constructor, so reading follows the same field
         * order as writing.
         */
        public static final Creator<ManageType> CREATOR = new Creator<ManageType>() {
            @Override
            public ManageType createFromParcel(Parcel in) {
                return new ManageType(in);
            }

            @Override
            public ManageType[] newArray(int size) {
                return new ManageType[size];
            }
        };
    }
}
