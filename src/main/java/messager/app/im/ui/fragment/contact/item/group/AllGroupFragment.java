/*
 * Shows a pull-to-refresh list of groups and opens a group screen when a row is tapped. initViews
 * builds an AllGroupsPresenter and a GroupListAdapter over the same groups list, then starts the
 * presenter. Pull-down resets the static page index before reloading, while pull-up reloads
 * without resetting it. The presenter reports back through onDataChanged, which switches between
 * the empty layout and the list and ends both pull animations. Views are bound in onCreateView, so
 * initViews and initEvents rely on that binding having run first.
 */
package messager.app.im.ui.fragment.contact.item.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.im.event.Chat;
import common.app.im.model.entity.ImGroup;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import app.common.mvp.base.BaseFragment;

import chat.app.LayoutIds;
import chat.app.R2;
import app.im.groups.presenter.AllGroupsPresenter;
import app.im.groups.presenter.GroupListPresenter;
import app.im.groups.presenter.GroupListView;
import app.im.groups.adapter.GroupListAdapter;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.detial.group.GDetialFragment;
import messager.app.im.ui.fragment.group.circle.browse.GroupBrowserFragment;

public class AllGroupFragment extends BaseFragment<GroupListPresenter> implements GroupListView {
    @BindView(R2.id.group_empty_img)
    public ImageView mGroupEmptyImg;
    @BindView(R2.id.group_empty_message)
    public TextView mGroupEmptyMessage;
    @BindView(R2.id.group_empty)
    public RelativeLayout mGroupEmpty;
    @BindView(R2.id.content_view)
    public PullableListView mGroupList;
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout refreshView;
    /**
     * One list instance is shared by the presenter and the adapter; it is never reassigned here,
     * so notifyDataSetChanged always shows its current contents.
     */
    public List<ImGroup> groups = new ArrayList<>();
    public GroupListAdapter adapter;


    @Override
    public void onDataChanged() {
        // A null or empty list shows the empty layout and hides the whole refresh view; any group
        // reverses that.
        if (groups == null || groups.size() < 1) {
            mGroupEmpty.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            mGroupEmpty.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
        // Both the refresh and the load-more states are closed on every call, whichever pull
        // started the load.
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initEvents() {
        mGroupList.setOnItemClickListener((parent, view, position, id) -> {
            // Only positions inside the adapter's items are handled; any row past the last item is
            // ignored.
            if (position <= adapter.getCount() - 1) {
                ImGroup group = (ImGroup) adapter.getItem(position);
                // When mInGroup equals 1 the group detail screen opens with a Chat built from the
                // group; otherwise the browse screen opens with only the groupId.
                if (group.mInGroup == 1) {
                    Chat chat = new Chat(1, group.groupId, group.groupName);
                    targetFragment4P(GDetialFragment.class.getName(), chat);
                } else {
                    targetFragment4S(GroupBrowserFragment.class.getName(), group.groupId);
                }
            }
        });
    }

    @Override
    public void initViews() {
        // creates the presenter for this view; it is used through mPresenter below
        new AllGroupsPresenter(this, groups);
        adapter = new GroupListAdapter(mActivity, groups, mPresenter);
        mGroupList.setFooterDividersEnabled(false);
        mGroupList.setAdapter(adapter);
        mPresenter.onStart();
        ThreadLocalForward.getInstance().getMessage();
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down restarts from page 1; the index is a static field on
                // AllGroupsPresenter, so every instance shares it.
                AllGroupsPresenter.pageIndex = 1;
                mPresenter.loadGroups();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                mPresenter.loadGroups();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_allgroup, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    public void setShareData(String shareText, String shareType, List<String> imgList, String shareUrl) {

    }
}
