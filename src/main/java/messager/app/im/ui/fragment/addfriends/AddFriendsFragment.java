/*
 * Builds the friend-request screen in code: a back bar, an empty-state text and a ListView whose
 * adapter wraps the shared friends list. The presenter gets the same list. Each showFriendList
 * call refills that list, toggles the empty text, refreshes the adapter and then asks the
 * presenter to mark the unread entries as read. The adapter's look and add callbacks open a single
 * chat or ask the presenter to agree, and a long press asks it to reject.
 */
package messager.app.im.ui.fragment.addfriends;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.addfriends.presenter.AddNewFriendsPresenter;
import app.addfriends.presenter.AddNewFriendsPresenterImpl;
import app.addfriends.presenter.AddNewFriendsView;
import app.common.mvp.base.BaseFragment;
import common.app.ActivityRouter;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.AddNewFriends;
import messager.app.im.ui.fragment.addfriends.adapter.AddFriendsAdapter;
import messager.app.im.ui.fragment.conversion.ConversionFragment;

/**
 * 新朋友（好友请求）列表：同意请求（长按拒绝），已是好友的点"查看"进入聊天。进入时把请求标为已读。
 */
public class AddFriendsFragment extends BaseFragment<AddNewFriendsPresenter> implements AddNewFriendsView {

    /**
     * Shared with the adapter and the presenter. It is cleared and refilled in place, never
     * replaced, so both always see the current rows.
     */
    public final ArrayList<AddNewFriends> friends = new ArrayList<>();
    public AddFriendsAdapter adapter;
    public TextView emptyView;

    /**
     * Builds the intent through ActivityRouter, keyed by this fragment's class name.
     */
    public static Intent getIntent(Context context) {
        return ActivityRouter.getContentIntent(context, AddFriendsFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TopBackBar topBar = new TopBackBar(getContext());
        topBar.setTitleText("新朋友", android.R.color.black);
        topBar.setLeftClickListener(v -> requireActivity().finish());
        // The bar is 48dp high, converted to pixels; at density 2.0 that is 96 px.
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * getResources().getDisplayMetrics().density)));
        emptyView = new TextView(getContext());
        emptyView.setText("暂无好友请求");
        // This padding is in raw pixels and is not scaled by density.
        emptyView.setPadding(0, 48, 0, 0);
        emptyView.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        root.addView(emptyView);
        ListView listView = new ListView(getContext());
        // The adapter is created here, and initViews sets its listener, so initViews needs this
        // method to have run first.
        adapter = new AddFriendsAdapter(getContext(), friends);
        listView.setAdapter(adapter);
        // 长按拒绝该好友请求
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Positions map straight into friends because the list has no headers. Returning true
            // consumes the press, so no item click follows.
            mPresenter.rejectFriend(friends.get(position));
            return true;
        });
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void initViews() {
        // mPresenter is used right after this line, so it must be set by the time start() runs.
        // The fragment keeps no other reference to the new object.
        new AddNewFriendsPresenterImpl(this, friends);
        adapter.setListener(new AddFriendsAdapter.OnFriendActionListener() {
            @Override
            public void onLookClick(AddNewFriends friend) {
                startActivity(ConversionFragment.getSingleChatIntent(getContext(), friend.account, friend.nickName));
            }

            @Override
            public void onAddClick(AddNewFriends friend) {
                mPresenter.agreeFriend(friend);
            }
        });
        mPresenter.start();
    }

    @Override
    public void showFriendList(List<AddNewFriends> list) {
        friends.clear();
        if (list != null) {
            friends.addAll(list);
        }
        // A null or empty list shows the placeholder, but the ListView stays in the layout either
        // way.
        emptyView.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
        List<AddNewFriends> unread = new ArrayList<>();
        for (AddNewFriends friend : friends) {
            // Anything whose isRead is not exactly "1", null included, counts as unread; for
            // example, "0", null and "1" give two unread entries.
            if (!"1".equals(friend.isRead)) {
                unread.add(friend);
            }
        }
        // This call runs on every refresh, even when the unread list is empty.
        mPresenter.markFriendsRead(unread);
    }

    @Override
    public void onDestroy() {
        // Guarded in case no presenter was ever set.
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }
}
