/*
 * Search screen whose mode, held in searchType, decides which list is shown, what runs as the user
 * types and what a tapped row opens. getBundleData sets the mode and an optional Search parameter.
 * initViews builds the adapter for that mode and a presenter over the friends and groups lists.
 * initEvents wires the listeners that call the presenter, and the presenter reports back through
 * showFriends and showGroups. The adapters and the presenter share those two list instances, so
 * clearing them here also empties what the list shows.
 */
package messager.app.im.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;

import app.common.util.Logger;
import app.common.util.SpanUtils;
import app.media.ScreenUtils;

import app.core2.AppManager;
import app.common.mvp.base.BaseFragment;

import chat.module.ColorRes;
import chat.module.DrawableRes;
import chat.module.AnimIds;
import chat.module.IdRes;
import chat.module.LayoutIds;

import app.search2.SearchPresenter;
import app.search2.SearchPresenterImpl;
import app.search2.SearchView;

import app.search.adapter.FriendSearchAdapter;
import app.search.adapter.GroupSearchAdapter;

import app.im.forward.ForwardDialogFragment;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.event.Search;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.detial.group.GDetialFragment;
import messager.app.im.ui.fragment.detial.single.DetailFragment;
import messager.app.im.ui.fragment.group.circle.browse.GroupBrowserFragment;

/**
 * @ClassName: NewSearchFragment
 * @Description: 现在的搜索主界面
 */

public class NewSearchFragment extends BaseFragment<SearchPresenter> implements SearchView {
    @BindView(IdRes.search_back)
    public TextView mSearchBack;
    @BindView(IdRes.xsearch_button)
    public Button mSearchButton;
    @BindView(IdRes.search_content)
    public EditText mSearchContent;
    @BindView(IdRes.search_empty)
    public TextView mSearchEmpty;
    @BindView(IdRes.search_list)
    public ListView mSearchList;
    @BindView(IdRes.search_searchText)
    public TextView mSearchSearchText;
    @BindView(IdRes.online_search)
    public LinearLayout mOnlineSearch;
    @BindView(IdRes.search_line)
    public View mSearchLine;

    /**
     * Only the adapter for the current mode is created: friendAdapter in chat-message and contact
     * mode, groupAdapter in group mode, neither in online mode.
     */
    public GroupSearchAdapter groupAdapter;
    public FriendSearchAdapter friendAdapter;

    /**
     * These lists are only cleared and refilled, never reassigned, so the adapters and the
     * presenter keep working on the same instances.
     */
    public List<Friends> friends = new ArrayList<>();
    public List<ImGroup> groups = new ArrayList<>();

    /**
     * Set in initViews from ThreadLocalForward; when it is non-null, tapping a contact opens the
     * forward dialog instead of the contact's details.
     */
    public ForwardData forwardData;
    public Search searchParam;
    /**
     * The mode used when no Search parameter arrives. Every switch in this class matches one of
     * four literal mode strings, and an unknown value matches none of them.
     */
    public String searchType = "PARAM_SEARCH_CONTACT";

    /**
     * With 0, only an empty keyword takes the clearing branch: "" gives 0<=0 and 0>=0, so the list
     * is cleared, while "a" has length 1 and goes on to search.
     */
    public int queryThreshold = 0;//查询条件


    @Override
    public void getBundleData(boolean isSaveData) {

        // Passes true whatever isSaveData says.
        super.getBundleData(true);
        // Only a Search param overrides the type. Otherwise searchParam stays null, and contact
        // search then skips the source-based search.
        if (mParamData instanceof Search) {
            searchParam = (Search) mParamData;
            searchType = searchParam.type;
        }
    }

    @Override
    public void initEvents() {
        mSearchBack.setOnClickListener(v -> {
            this.exitSearch();

        });

        mSearchContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-enables the online search row, which a tap on it disables.
                mSearchSearchText.setEnabled(true);
                String keyword = mSearchContent.getText().toString().trim();
                switch (searchType) {
                    // 根据进入搜索的类型进行处理
                    case "PARAM_SEARCH_CHAT_MESSAGE":
                        break;
                    case "PARAM_SEARCH_GROUP":
                        if (keyword.length() <= 0
                                && queryThreshold >= keyword.length()) {
                            groups.clear();
                            groupAdapter.notifyDataSetChanged();
                        } else {
                            // The styled range 0 to 3 spans the three-character "搜索：" prefix, and
                            // the text size is taken from the view so the span matches it.
                            mSearchSearchText.setText(SpanUtils.createStyledSpan("搜索：" + keyword,
                                    0, 3, (int) mSearchSearchText.getTextSize(), ColorRes.default_titlebar_title_color));
                            groupAdapter.setKeyword(keyword);
                            // Old group results are cleared before the online query starts, so
                            // they are not shown while it runs.
                            groups.clear();
                            groupAdapter.notifyDataSetChanged();
                            mPresenter.searchGroupsOnline(keyword);
                        }
                        break;
                    case "PARAM_SEARCH_CONTACT":
                        if (keyword.length() <= 0
                                && queryThreshold >= keyword.length()) {
                            friends.clear();
                            friendAdapter.notifyDataSetChanged();
                        } else {
                            mSearchSearchText.setText(SpanUtils.createStyledSpan("搜索：" + keyword,
                                    0, 3, (int) mSearchSearchText.getTextSize(), ColorRes.default_titlebar_title_color));
                            friendAdapter.setKeyword(keyword);
                            // 判断搜索状态
                            if (searchParam == null) {
                                // This break leaves the whole mode switch: with no Search
                                // parameter only the hint text and the adapter keyword are
                                // updated.
                                break;
                            }
                            // source picks the query: 0 local, 1 friends, 2 focus, 3 fans. Any
                            // other value runs no query.
                            switch (searchParam.source) {
                                case 0:
                                    mPresenter.searchLocal(keyword);
                                    break;
                                case 1:
                                    mPresenter.searchFriends(keyword);

                                    break;
                                case 2:
                                    mPresenter.searchFocus(keyword);
                                    break;
                                case 3:
                                    mPresenter.searchFans(keyword);
                                    break;
                            }
                        }
                        break;
                    case "PARAM_SEARCH_ONLINE":
                        // Online mode only shows or hides the search row here; the query runs when
                        // the row is tapped.
                        if (keyword.length() > 0) {
                            setSearchBarVisible(true);
                            mSearchSearchText.setText(SpanUtils.createStyledSpan("搜索：" + keyword,
                                    0, 3, (int) mSearchSearchText.getTextSize(), ColorRes.default_titlebar_title_color));
                        } else {
                            setSearchBarVisible(false);
                            mSearchSearchText.setText("");
                        }
                        break;
                }
            }
        });
        mSearchSearchText.setOnClickListener(v -> {
            // Disabled so that repeated taps do not send duplicate queries; it is enabled again by
            // the next text change or by onResume.
            mSearchSearchText.setEnabled(false);
            String keyword = mSearchContent.getText().toString().trim();
            mPresenter.searchOnline(keyword);
        });
        mSearchList.setOnItemClickListener((parent, view, position, id) -> {
            switch (searchType) {
                case "PARAM_SEARCH_CONTACT":
                    // In contact mode the list holds friendAdapter, so its items cast to Friends.
                    Friends friend = (Friends) friendAdapter.getItem(position);
                    if (null != forwardData) {
                        ForwardDialogFragment.showForFriend(friend, forwardData, getChildFragmentManager());
                    } else {
                        showFriendInfo(friend);
                    }
                    break;
                case "PARAM_SEARCH_GROUP":
                    ImGroup group = (ImGroup) groupAdapter.getItem(position);
                    // 判断是否在群内，进行路由
                    if (group.mInGroup == 1) {
                        common.app.im.event.Chat ch = new common.app.im.event.Chat(1, group.groupId, group.groupName);
                        targetFragment4P(GDetialFragment.class.getName(), ch);
                    } else {
                        targetFragment4S(GroupBrowserFragment.class.getName(), group.groupId);
                    }
                    break;
                case "PARAM_SEARCH_CHAT_MESSAGE":
                    break;
                case "PARAM_SEARCH_ONLINE":
                    break;
            }


        });


    }

    @Override
    public void initViews() {
        setSearchBarVisible(false);
        // The search icon size is 26 dp converted to pixels for this screen.
        setLeftDrawable(mSearchContent, DrawableRes.common_search, ScreenUtils.dp2px(mActivity, 26.0F));
        switch (searchType) {
            case "PARAM_SEARCH_CHAT_MESSAGE":
                mSearchList.setVisibility(View.VISIBLE);
                mSearchButton.setVisibility(View.VISIBLE);
                mSearchEmpty.setVisibility(View.VISIBLE);
                mSearchList.setEmptyView(mSearchEmpty);
                friendAdapter = new FriendSearchAdapter(mActivity, friends);
                mSearchList.setAdapter(friendAdapter);
                break;
            case "PARAM_SEARCH_CONTACT":
                mSearchList.setVisibility(View.VISIBLE);
                mSearchButton.setVisibility(View.GONE);
                friendAdapter = new FriendSearchAdapter(mActivity, friends);
                mSearchList.setAdapter(friendAdapter);
                mSearchEmpty.setVisibility(View.GONE);
                break;
            case "PARAM_SEARCH_GROUP":
                mSearchList.setVisibility(View.VISIBLE);
                mSearchButton.setVisibility(View.GONE);
                groupAdapter = new GroupSearchAdapter(mActivity, groups);
                mSearchList.setAdapter(groupAdapter);
                mSearchEmpty.setVisibility(View.GONE);
                break;
            case "PARAM_SEARCH_ONLINE":
                mSearchList.setVisibility(View.GONE);
                mSearchButton.setVisibility(View.GONE);
                mSearchEmpty.setVisibility(View.GONE);
                break;
        }
        // The presenter gets the same friends and groups lists the adapters display, so its
        // results show up once notifyDataSetChanged runs.
        new SearchPresenterImpl(this, friends, groups);
        forwardData = ThreadLocalForward.getInstance().getClearMessage();
    }

    /**
     * The online search row and its divider line are always shown or hidden together.
     */
    public final void setSearchBarVisible(boolean isVisible) {
        if (isVisible) {
            mOnlineSearch.setVisibility(View.VISIBLE);
            mSearchLine.setVisibility(View.VISIBLE);
        } else {
            mOnlineSearch.setVisibility(View.GONE);
            mSearchLine.setVisibility(View.GONE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_search, container, false);
        mUnbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // A search still on its way would redraw the views that the unbind clears.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroyView();
    }

    /**
     * setResult comes before finish so the caller gets RESULT_OK. overridePendingTransition right
     * after finish sets the exit animation.
     */
    public final void exitSearch() {
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
        mActivity.overridePendingTransition(AnimIds.search_exit, AnimIds.search_enter);
    }


    /**
     * @description 创建打开搜索界面的 Intent
     */
    public static Intent createIntent(Context context, Search search) {
        // The Search passed here is what getBundleData looks for to take the mode and source.
        return getParIntent(context, search, NewSearchFragment.class.getName());
    }

    @Override
    public void showFriends() {
        // With no friend results, the list is hidden and the online search row is offered instead.
        // With results, the row is hidden and the list refreshed.
        if (friendAdapter.getCount() == 0) {
            // 显示在线搜索栏
            mSearchList.setVisibility(View.GONE);
            setSearchBarVisible(true);
        } else {
            setSearchBarVisible(false);
            mSearchList.setVisibility(View.VISIBLE);
            friendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGroups() {
        // The presenter may report through showGroups in every mode, so contact and online mode
        // refresh friendAdapter here instead.
        switch (searchType) {
            case "PARAM_SEARCH_CHAT_MESSAGE":

                break;
            case "PARAM_SEARCH_CONTACT":
                friendAdapter.notifyDataSetChanged();
                break;
            case "PARAM_SEARCH_GROUP":
                Logger.debug("SearchPresenter", "============");
                // An empty group result shows the empty view in place of the list.
                if (groups == null || groups.size() < 1) {
                    mSearchEmpty.setVisibility(View.VISIBLE);
                    mSearchList.setVisibility(View.GONE);
                } else {
                    mSearchEmpty.setVisibility(View.GONE);
                    mSearchList.setVisibility(View.VISIBLE);
                }
                groupAdapter.notifyDataSetChanged();
                break;
            case "PARAM_SEARCH_ONLINE":
                friendAdapter.notifyDataSetChanged();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        exitSearch();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the online search row after returning to this screen, since a tap disables
        // it.
        mSearchSearchText.setEnabled(true);

    }



    public void showFriendInfo(Friends friend) {
        Account loginUser = AppManager.getInstance().getAccount();
        // Tapping the logged-in user's own row opens the personal info activity by class name.
        // With no account, or any other friend, the detail fragment opens.
        if ((loginUser != null) && (TextUtils.equals(friend.account, loginUser.innerAccount))) {
            // 跳转到个人中心
            ActivityRouter.startActivity(mActivity, "com.app.my.personal_info.PersonalInfoActivity");
        } else {
            targetFragment4P(DetailFragment.class.getName(), friend);
        }
    }
}
