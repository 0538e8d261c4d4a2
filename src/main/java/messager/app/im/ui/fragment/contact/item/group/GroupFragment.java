/*
 * Lists groups supplied by a JoinedGroupsPresenter. On a tap it either opens a forward dialog for
 * a pending message, opens a conversation, or hands share content to a publish screen. initViews
 * builds the presenter and a GroupListAdapter over one shared groups list, adds a count footer and
 * starts the presenter. onDataChanged then redraws the footer and list whenever the presenter
 * reports. Callers supply sourceTag and share data through the setters, and sourceTag only takes
 * effect if it is set before initViews passes it to the presenter.
 */
package messager.app.im.ui.fragment.contact.item.group;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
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

import app.media.ScreenUtils;
import app.common.mvp.base.BaseFragment;

import chat.app.LayoutIds;
import chat.app.R2;
import chat.app.StringIds;
import app.im.groups.presenter.GroupListPresenter;
import app.im.groups.presenter.GroupListView;
import app.im.groups.presenter.JoinedGroupsPresenter;
import app.im.groups.adapter.GroupListAdapter;
import app.im.forward.ForwardDialogFragment;

import java.util.ArrayList;
import java.util.List;

import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.conversion.ConversionFragment;

public class GroupFragment extends BaseFragment<GroupListPresenter> implements GroupListView {
    @BindView(R2.id.group_list)
    public PullableListView mGroupList;
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout refreshView;
    @BindView(R2.id.group_empty_img)
    public ImageView mGroupEmptyImg;
    @BindView(R2.id.group_empty_message)
    public TextView mGroupEmptyMessage;
    @BindView(R2.id.group_empty)
    public RelativeLayout mGroupEmpty;
    public List<ImGroup> groups = new ArrayList<>();
    public GroupListAdapter adapter;
    /**
     * Inflated in initViews and cast to TextView in onDataChanged, so the contact_buttom_count
     * layout root must be a TextView or that cast throws.
     */
    public View footerView;
    /**
     * Read once in initViews; when non-null, tapping a group with no share text opens the forward
     * dialog instead of the conversation.
     */
    public ForwardData forwardData;

    /**
     * Empty means no share is pending; a null passed to setShareData is not equal to "" and so
     * takes the share branch on tap.
     */
    public String shareText = "";
    public List<String> imageList;
    public String shareUrl;
    /**
     * Passed as a String to the presenter's constructor in initViews, so a later setSourceTag call
     * changes only this field, not what the existing presenter holds.
     */
    public String sourceTag = "";

    @Override
    public void onDataChanged() {
        TextView footerTextView = (TextView) footerView;
        footerTextView.setHeight(ScreenUtils.dp2px(getContext(),50f));
        footerTextView.setGravity(Gravity.CENTER);
        // The count string is filled with the list size as text; for example, 3 groups fills it
        // with "3".
        footerTextView.setText(String.format(getString(StringIds.group_item_count),String.valueOf(groups.size())));
        adapter.notifyDataSetChanged();
        // Only the refresh view is toggled here; the empty layout's visibility is left as it is,
        // and only the refresh state is finished because pull-up does nothing.
        if (groups.size() < 1) {
            refreshView.setVisibility(View.GONE);
        } else {
            refreshView.setVisibility(View.VISIBLE);
        }
        refreshView.refreshFinish(0);
    }

    @Override
    public void initEvents() {
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down reruns onStart rather than a paged load.
                mPresenter.onStart();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        mGroupList.setOnItemClickListener((parent, view, position, id) -> {
            // The footer added in initViews is selectable, so with 3 groups a tap at position 3
            // lands on the footer and is skipped by this check.
            if (position <= adapter.getCount() - 1) {
                ImGroup group = (ImGroup) adapter.getItem(position);
                if ("".equals(this.shareText)) {
                    if (forwardData != null) {
                        ForwardDialogFragment.show(group.groupId,group.groupName,group.groupLogo,true,forwardData,getChildFragmentManager());
                    } else {
                        Chat chat = new Chat(1, group.groupId, group.groupName);
                        targetFragment4P(ConversionFragment.class.getName(), chat);
                    }
                } else {
                    try {
                        Class cls = null;
                        // The publish screen class is looked up by name at run time; if the lookup
                        // throws, the exception is logged and the user stays on this list.
                        cls = Class.forName("com.newsc.app.my.Publish");
                        Intent intent = new Intent(getHostActivity(), cls);
                        intent.putExtra("sharetext", shareText);
                        intent.putExtra("shareurl", shareUrl);
                        intent.putExtra("groupId", group.getGroupId());
                        // imageList is copied into an ArrayList, or passed as null.
                        intent.putStringArrayListExtra("imglist", imageList == null ? null : new ArrayList<>(imageList));
                        startActivity(intent);
                        // The host activity is closed once the publish screen has started, so
                        // going back does not return to this list.
                        getHostActivity().finish();
                    } catch (Exception e) {
                        Log.e("GroupFragment", "Failed to open share screen", e);
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        refreshView.autoRefresh();
        // creates the presenter for this view; it is used through mPresenter below
        new JoinedGroupsPresenter(this, groups, sourceTag);
        adapter = new GroupListAdapter(mActivity, groups, mPresenter);
        footerView = LayoutInflater.from(mActivity).inflate(LayoutIds.contact_buttom_count, null);
        // The footer is added before setAdapter, an order that older ListView versions require.
        mGroupList.addFooterView(footerView, null, true);
        mGroupList.setFooterDividersEnabled(false);
        mGroupList.setAdapter(adapter);
        mPresenter.onStart();
        // Captured once, so a message set after this point is not seen by the click handler.
        forwardData = ThreadLocalForward.getInstance().getMessage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_group, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setSourceTag(String tag){
        this.sourceTag = tag;
    }

    public void setShareData(String shareText, String shareType, List<String> imgList, String shareUrl) {
        this.shareText = shareText;
        this.imageList = imgList;
        this.shareUrl = shareUrl;
    }
}
