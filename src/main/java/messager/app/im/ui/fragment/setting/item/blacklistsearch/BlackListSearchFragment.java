/*
 * Searches the blacklist as the user types, lists the matching users, and opens a user's detail
 * screen on tap. onCreateView inflates the layout and binds the view fields through ButterKnife.
 * initViews creates the adapter and the presenter, and initEvents wires the listeners, so the
 * adapter must exist before any text change or item click. Each non-blank query goes to
 * mPresenter.search, and results come back through showBlackUsers, which replaces the adapter's
 * list.
 */
package messager.app.im.ui.fragment.setting.item.blacklistsearch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.event.Chat;
import common.app.im.model.entity.BlackUser;

import app.common.mvp.base.BaseFragment;

import im.kit.LayoutIds;
import app.blacklist.BlackListPresenter;
import app.blacklist.BlackListView;
import app.blacklist.BlackListPresenterImpl;

import java.util.List;

import messager.app.im.ui.fragment.detial.single.DetailFragment;
import messager.app.im.ui.fragment.setting.item.blacklistsearch.adapter.BlackListSearchAdapter;

public class BlackListSearchFragment extends BaseFragment<BlackListPresenter> implements BlackListView {

    @BindView(3594)
    public ImageView mBlackSearchBack;
    @BindView(3595)
    public Button mBlackSearchButton;

    @BindView(3596)
    public EditText mSearchContent;

    @BindView(3600)
    public TextView mBlackSearchSearchText;
    @BindView(3593)
    public LinearLayout mBlackOnlineSearch;
    @BindView(3598)
    public View mBlackSearchLine;
    @BindView(3599)
    public ListView mBlackSearchList;
    @BindView(3597)
    public TextView mBlackSearchEmpty;

    public BlackListSearchAdapter adapter;

    @Override public void initEvents() {
        // The back icon finishes the whole host activity, not just this fragment.
        mBlackSearchBack.setOnClickListener(v -> getHostActivity().finish());
        mSearchContent.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                // Reads the field itself rather than s; after trimming, a query of only spaces
                // such as "   " counts as empty and clears the list instead of searching.
                String content = mSearchContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {   //内容不为空去搜索
                    mPresenter.search(content);
                }else {
                    // Passing null makes the adapter report a count of zero, so the list shows
                    // nothing until the next non-blank query.
                    adapter.setUsers(null);
                }
            }
        });
        mBlackSearchList.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the adapter's current list, so the item comes from the most
            // recent search result.
            BlackUser item = (BlackUser) this.adapter.getItem(position);
            // Builds a Chat from the chosen user's account, nickname and avatar, and hands it to
            // DetailFragment through targetFragment4P.
            Chat chat = new Chat(0, item.getAccount(), item.getNickName(), item.avatar);
            targetFragment4P(DetailFragment.class.getName(), chat);
        });
    }

    @Override public void initViews() {
        // The search button is hidden, so searching happens only through text changes.
        mBlackSearchButton.setVisibility(View.GONE);
        adapter = new BlackListSearchAdapter(mActivity);

        new BlackListPresenterImpl(this);
        mBlackSearchList.setAdapter(adapter);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(LayoutIds.fragment_black_list_search, container, false);
        // Keeping the unbinder in mUnbinder lets the bound fields be cleared later through
        // unbind().
        mUnbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Receives search results; a null or empty list leaves the list view empty.
     */
    @Override public void showBlackUsers(List<BlackUser> users) {
        adapter.setUsers(users);
    }
}
