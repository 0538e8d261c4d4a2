/*
 * Runs a search screen whose mode comes from a Search parameter: contacts, groups, chat messages
 * or online search. getBundleData has to run before initViews, because initViews reads searchType
 * to decide which adapter exists and which views show. initEvents then turns each text change into
 * a presenter query; the presenter fills the shared friends and groups lists and calls back
 * showFriends or showGroups. A tapped result opens a forward dialog, a friend or group detail, or
 * a group browser. The back view and the back key both leave through finishWithResult.
 */
package messager.app.im.ui.fragment.search;

import android.app.Activity;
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

import app.core2.AppManager;
import app.common.mvp.base.BaseFragment;
import app.common.util.Logger;
import app.media.ScreenUtils;
import app.common.util.SpanUtils;
import chat.kit.AnimIds;
import chat.kit.ColorRes;
import chat.kit.DrawableRes;
import chat.kit.LayoutIds;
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

public class SearchFragment extends BaseFragment<SearchPresenter> implements SearchView {
    @BindView(4584)
    public LinearLayout mOnlineSearch;
    @BindView(4866)
    public View mSearchBack;
    @BindView(5343)
    public Button mSearchButton;
    @BindView(4871)
    public EditText mSearchContent;
    @BindView(4873)
    public TextView mSearchEmpty;
    @BindView(4880)
    public ListView mSearchList;
    @BindView(4879)
    public View mSearchLine;
    @BindView(4883)
    public TextView mSearchSearchText;

    /**
     * The same list objects go to the adapters and to the presenter. Empty them in place, as the
     * clear calls below do, and never reassign them, or the adapters would keep showing the old
     * list.
     */
    public List<Friends> friends = new ArrayList<>();
    public List<ImGroup> groups = new ArrayList<>();
    public FriendSearchAdapter friendsAdapter;
    public GroupSearchAdapter groupAdapter;

    public Search search;

    public ForwardData forwardData;

    /**
     * Stays at the contact mode when the parameter is not a Search; every mode switch below
     * matches these exact strings.
     */
    public String searchType = "PARAM_SEARCH_CONTACT";
    public int lastQueryLength = 0;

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

    @Override
    public void getBundleData(boolean reload) {
        // Passes true to the base method whatever reload is, then reads mParamData.
        super.getBundleData(true);
        if (this.mParamData instanceof Search) {
            search = (Search) this.mParamData;
            searchType = search.type;
        }
    }

    @Override
    public void initViews() {
        // The online search bar and its divider start hidden. They appear only when online mode
        // has text or when a friend search comes back empty.
        setSearchBarVisible(false);
        // The search icon is drawn at 26 dp, converted to pixels for this activity.
        setLeftDrawable(mSearchContent, DrawableRes.common_search, ScreenUtils.dp2px(mActivity, 26.0F));

        switch (searchType) {
            case "PARAM_SEARCH_CHAT_MESSAGE":
                mSearchList.setVisibility(View.VISIBLE);
                mSearchButton.setVisibility(View.VISIBLE);
                // 为ListView设置缺省View
                mSearchEmpty.setVisibility(View.VISIBLE);
                mSearchList.setEmptyView(mSearchEmpty);
                friendsAdapter = new FriendSearchAdapter(mActivity, friends);
                mSearchList.setAdapter(friendsAdapter);
                break;
            case "PARAM_SEARCH_CONTACT":
                mSearchList.setVisibility(View.VISIBLE);
                mSearchButton.setVisibility(View.GONE);
                friendsAdapter = new FriendSearchAdapter(mActivity, friends);
                mSearchList.setAdapter(friendsAdapter);
                mSearchEmpty.setVisibility(View.GONE);
                break;
            case "PARAM_SEARCH_GROUP":
                mSearchList.setVisibility(View.VISIBLE);
                mSearchButton.setVisibility(View.GONE);
                groupAdapter = new GroupSearchAdapter(mActivity, groups);
                mSearchList.setAdapter(groupAdapter);
                mSearchEmpty.setVisibility(View.GONE);
                break;
            // No adapter is built in this mode, so friendsAdapter and groupAdapter stay null, and
            // anything that touches them here must check first.
            case "PARAM_SEARCH_ONLINE":
                mSearchList.setVisibility(View.GONE);
                mSearchButton.setVisibility(View.GONE);
                mSearchEmpty.setVisibility(View.GONE);
                break;
        }

        // The presenter gets this view plus both result lists, so it can write results straight
        // into what the adapters display.
        new SearchPresenterImpl(this, friends, groups);

        // When this returns forward data, a tapped contact opens the forward dialog instead of the
        // friend's detail.
        forwardData = ThreadLocalForward.getInstance().getClearMessage();
    }

    @Override
    public void initEvents() {
        mSearchBack.setOnClickListener(v -> finishWithResult());

        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Undoes the disable done by the online search click, so the changed text can be
                // searched again.
                mSearchSearchText.setEnabled(true);
                String text = mSearchContent.getText().toString().trim();

                // The chat message mode has no case here, so typing in that mode only re-enables
                // the search text.
                switch (searchType) {
                    case "PARAM_SEARCH_CONTACT":
                        // An empty trimmed query takes the else branch, which clears the results.
                        if (text.length() > 0 || lastQueryLength < text.length()) {
                            // The styled span covers characters 0 to 3, the three-character
                            // prefix. It uses the title colour at the view's own text size, so for
                            // "ab" only the prefix is styled and "ab" keeps the default style.
                            mSearchSearchText.setText(SpanUtils
                                    .createStyledSpan("搜索：" + text, 0, 3,
                                            (int) mSearchSearchText.getTextSize(),
                                            ColorRes.default_titlebar_title_color));
                            friendsAdapter.setKeyword(text);
                            if (search != null) {
                                // source picks the presenter query: 0 local, 1 friends, 2 focus, 3
                                // fans. Any other value, or a null search, sends no query.
                                switch (search.source) {
                                    case 1:
                                        mPresenter.searchFriends(text);
                                        break;
                                    case 2:
                                        mPresenter.searchFocus(text);
                                        break;
                                    case 3:
                                        mPresenter.searchFans(text);
                                        break;
                                    case 0:
                                        mPresenter.searchLocal(text);
                                        break;
                                }
                            }
                        } else {
                            // Cleared in place so the adapter, which holds this same list, shows
                            // nothing.
                            friends.clear();
                            friendsAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "PARAM_SEARCH_GROUP":
                        if (text.length() > 0 || lastQueryLength < text.length()) {
                            mSearchSearchText.setText(SpanUtils
                                    .createStyledSpan("搜索：" + text, 0, 3,
                                            (int) mSearchSearchText.getTextSize(),
                                            ColorRes.default_titlebar_title_color));
                            groupAdapter.setKeyword(text);
                            mPresenter.searchGroups(text);
                        } else {
                            groups.clear();
                            groupAdapter.notifyDataSetChanged();
                        }
                        break;
                    case "PARAM_SEARCH_ONLINE":
                        // Online mode only updates the bar label; the query itself is sent when
                        // the label is clicked.
                        if (text.length() > 0) {
                            setSearchBarVisible(true);
                            mSearchSearchText.setText(SpanUtils
                                    .createStyledSpan("搜索：" + text, 0, 3,
                                            (int) mSearchSearchText.getTextSize(),
                                            ColorRes.default_titlebar_title_color));
                        } else {
                            setSearchBarVisible(false);
                            mSearchSearchText.setText("");
                        }
                        break;
                }
            }
        });
        mSearchSearchText.setOnClickListener(v -> {
            // Disabled so repeated taps do not send the same online query. Typing again or
            // resuming the fragment turns it back on.
            mSearchSearchText.setEnabled(false);
            String keyword = mSearchContent.getText().toString().trim();
            mPresenter.searchOnline(keyword);
        });

        mSearchList.setOnItemClickListener((parent, v, position, id) -> {
            switch (searchType) {
                case "PARAM_SEARCH_CONTACT":
                    // This local variable hides the friends field; it holds the single tapped
                    // Friends entry.
                    Friends friends = (Friends) friendsAdapter.getItem(position);
                    if (forwardData != null) {
                        ForwardDialogFragment.showForFriend(friends, forwardData,
                                getChildFragmentManager());
                    } else {
                        openFriendDetail(friends);
                    }
                    break;
                case "PARAM_SEARCH_GROUP":
                    ImGroup imGroup = (ImGroup) groupAdapter.getItem(position);
                    // An mInGroup of 1 opens the group detail with a Chat of kind 1. Any other
                    // value opens the group browser with just the group id.
                    if (imGroup.mInGroup == 1) {
                        Chat chat = new Chat(1, imGroup.groupId, imGroup.groupName);
                        targetFragment4P(GDetialFragment.class.getName(), chat);
                    } else {
                        targetFragment4S(GroupBrowserFragment.class.getName(), imGroup.groupId);
                    }
                    break;
            }
        });
    }

    /**
     * The bar and its divider line always change visibility together.
     */
    public final void setSearchBarVisible(boolean visible) {
        if (visible) {
            mOnlineSearch.setVisibility(View.VISIBLE);
            mSearchLine.setVisibility(View.VISIBLE);
        } else {
            mOnlineSearch.setVisibility(View.GONE);
            mSearchLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the search label after returning from a screen opened by an online search
        // click.
        mSearchSearchText.setEnabled(true);
    }

    @Override
    public void showFriends() {
        // An empty result hides the list and shows the online search bar, so the user can try the
        // same query online.
        if (friendsAdapter.getCount() == 0) {
            mSearchList.setVisibility(View.GONE);
            setSearchBarVisible(true);
        } else {
            setSearchBarVisible(false);
            mSearchList.setVisibility(View.VISIBLE);
            friendsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGroups() {
        switch (searchType) {
            case "PARAM_SEARCH_CONTACT":
                friendsAdapter.notifyDataSetChanged();
                break;
            case "PARAM_SEARCH_ONLINE":
                // In online mode initViews built no friends adapter, so it may be null.
                if (friendsAdapter != null) {
                    friendsAdapter.notifyDataSetChanged();
                }
                break;
            case "PARAM_SEARCH_GROUP":
                // Logs a fixed marker under the presenter's tag before the group list refreshes.
                Logger.log("SearchPresenter", "============");
                groupAdapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    public final void finishWithResult() {
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
        // The exit animation pair is applied right after finish, so it replaces the default
        // transition.
        mActivity.overridePendingTransition(AnimIds.search_exit, AnimIds.search_enter);
    }


    public void openFriendDetail(Friends friends) {
        Account account = AppManager.getInstance().getAccount();
        // TextUtils.equals accepts null on either side. When there is no account, the friend
        // always opens in DetailFragment; a match with the user's own innerAccount opens the
        // personal info activity instead.
        if (account != null && TextUtils.equals(friends.account, account.innerAccount)) {
            ActivityRouter.startActivity(mActivity, "com.app.my.personal_info.PersonalInfoActivity");
        } else {
            targetFragment4P(DetailFragment.class.getName(), friends);
        }
    }
}
