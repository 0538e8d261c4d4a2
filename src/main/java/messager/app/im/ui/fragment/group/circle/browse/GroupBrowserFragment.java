/*
 * Group profile screen opened with a group id. initViews creates the presenter and adds an
 * empty-list footer. initEvents wires the clicks and asks the presenter for the group, and the
 * showGroupInfo callback fills the header, builds the article adapter and requests the owner's
 * info. showGroupArticles fills the shared articles list. The join button goes through
 * requestJoin, and onGroupMembersAdded routes the result by the group's auth mode. Most handlers
 * read the group field set in showGroupInfo, so they do nothing or act on null data before it
 * arrives.
 */
package messager.app.im.ui.fragment.group.circle.browse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.article.BaseWebViewNoTitleActivity;
import common.app.article.postarticle.PostArticleActivity;
import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.model.entity.Friends;
import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;
import common.app.ui.view.NoScrollListView;

import app.core2.AppManager;
import app.common.util.ApiConfig;
import app.common.util.ImageLoader;
import app.common.util.Logger;
import app.common.mvp.base.BaseFragment;
import app.core2.widget.toast.ToastUtils;
import base.core.ui.dialog.ConfirmDialog;

import client.app.DimenIds;
import client.app.ColorRes;
import client.app.IdRes;
import client.app.LayoutIds;
import client.app.StringIds;
import app.im.group.circle.adapter.ArticleAdapter;
import app.im.group.browse.GroupBrowseLoginCallback;
import app.im.group.browse.GroupBrowsePresenter;
import app.im.group.browse.GroupBrowsePresenterImpl;
import app.im.group.browse.GroupBrowseView;
import messager.app.im.ui.view.popup.PopupUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import im.client.core.AppInstance;

import messager.app.im.pojo.GroupArticleBean;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.detial.group.invitate_invalid.InvitateInvalidFragment;
import messager.app.im.ui.fragment.detial.group.qr.GroupQRFragment;
import messager.app.im.ui.view.bubble.BubbleLayout;

/**
 * 群详情页面
 */
public class GroupBrowserFragment extends BaseFragment<GroupBrowsePresenter> implements GroupBrowseView {
    @BindView(5052)
    public TopBackBar mTitleBar;
    @BindView(5100)
    public ImageView mTopBgView;
    @BindView(4100)
    public ImageView mGroupImg; // 群logo
    @BindView(3546)
    public TextView mAuthState;  // 进群认证方式
    @BindView(4702)
    public RelativeLayout mQrLayout; //群二维码
    @BindView(4103)
    public LinearLayout mGroupInfoTitle;  //群动态导航栏
    @BindView(4380)
    public NoScrollListView mListView;
    @BindView(4326)
    public Button mJoinBtn;
    @BindView(4606)
    public ImageView mOwnerAvater;
    @BindView(4125)
    public TextView mGroupNameTv;
    @BindView(4126)
    public TextView mGroupNumTv;
    /**
     * Set from the fragment parameter in getBundleData, then used to load the group and in the
     * join request.
     */
    public String targetId; // 群id
    public ImGroup group; // 群信息对象
    /**
     * The adapter holds this same list, so changes here followed by notifyDataSetChanged update
     * the rows.
     */
    public List<GroupArticleBean> articles = new ArrayList<GroupArticleBean>();
    public ArticleAdapter adapter; //动态数据适配器
    /**
     * Copy of group.auth (0, 1 or 2) set in showGroupInfo. It is passed to addGroupMembers, and 1
     * routes the join button through a confirm dialog.
     */
    public int authState = 0;    //进群认证方式
    public View footerView;
    /**
     * Replaced on each showArticlePopup call. The click lambdas dismiss whichever popup is
     * current.
     */
    public PopupWindow popupWindow;

    /**
     * 发起加群请求
     */
    public static void joinGroup(GroupBrowserFragment fragment) {
        // Static entry so code holding only the fragment can start the same join request as the
        // button.
        fragment.requestJoin();
    }

    /**
     * 文章操作弹窗（置顶、编辑、删除）
     */
    public final void showArticlePopup(View v, int position ) {
        BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(mActivity)
                .inflate(LayoutIds.group_article_popup, null);

        popupWindow = PopupUtils.createPopup(mActivity, bubbleLayout);
        // position must index into articles, since the adapter's listener passes its row index
        // straight through.
        GroupArticleBean articleBean = articles.get(position);
        String command = articleBean.getArticle_id();

        TextView topView = (TextView) bubbleLayout.findViewById(IdRes.take_top);
        View editView = bubbleLayout.findViewById(IdRes.take_edit);
        topView.setOnClickListener(v1 -> {

        });
        // Edit is shown to the owner or author. Pinning is shown only to the owner, with its text
        // chosen from is_top.
        boolean editAble = canEditArticle(articleBean);
        if(editAble){
            bubbleLayout.findViewById(IdRes.take_edit).setVisibility(View.VISIBLE);
        } else {
            bubbleLayout.findViewById(IdRes.take_edit).setVisibility(View.GONE);
        }
        editView.setOnClickListener(v1 -> {
            popupWindow.dismiss();
            Intent intent= new Intent(getHostActivity(), PostArticleActivity.class);
            intent.putExtra("id", command);
            intent.putExtra("groupId", group.groupId);
            // Request code 1000 is matched in onActivityResult to reload the article list after
            // editing.
            startActivityForResult(intent, 1000);
        });

        View deleteView = bubbleLayout.findViewById(IdRes.take_del);
        deleteView.setOnClickListener(v2 -> {
            popupWindow.dismiss();
        });
        boolean isOwner =  isOwner();
        // 设置置顶入口
        if(!isOwner) {
            bubbleLayout.findViewById(IdRes.take_top).setVisibility(View.GONE);
        } else {
            // 设置群动态置顶文字
            if(articleBean.getIs_top() == 1) {
                topView.setText(StringIds.g_circle_cancel_top);
            } else {
                topView.setText(StringIds.g_circle_take_top);
            }
        }


        if (!popupWindow.isShowing()) {
            // The popup is placed at window x = anchor left minus half the popup width, and y =
            // anchor top plus its height, so it sits just below the anchor. An anchor at (300,
            // 800), 60 high, with a 200-wide popup gives (200, 860).
            int[] location = new int[2];
            v.getLocationInWindow(location);
            int width = getDimension(DimenIds.group_c_operate_pop_width);//pupWindow宽度
            int xpos = location[1];
            xpos = xpos + v.getHeight();

            popupWindow.showAtLocation(v,
                    Gravity.NO_GRAVITY,
                    location[0] - width/2,
                    xpos);
        }
    }

    /**
     * 获取fragment数据
     */
    @Override
    public void getBundleData(boolean fullscreen) {
        // Always passes true, whatever argument this is called with.
        super.getBundleData(true);
        if (mParamData instanceof String) {
            targetId = (String) mParamData;
        }
    }

    @Override
    public void initEvents() {
        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // With a footer added, ListView wraps the adapter, and getItem returns null for the
            // footer row, so the null check skips taps on it.
            GroupArticleBean articleBean = (GroupArticleBean) adapterView.getAdapter().getItem(i);
            if (null != articleBean) {
                Intent intent= new Intent(getHostActivity(), BaseWebViewNoTitleActivity.class);
                intent.putExtra("url", "https://admin.portal.example/home/article/info/appid/" + ApiConfig.getAppId()
                        + "/id/" + articleBean.getArticle_id() + "/inapp");
                intent.putExtra("id", articleBean.getArticle_id());
                intent.putExtra("groupId", group.groupId);
                startActivity(intent);
                //阅读数自增
                int look_num = articleBean.getIntLook_num() + 1;
                articleBean.setLook_num(new BigDecimal(look_num));
            }

        });
        mQrLayout.setOnClickListener(v -> {
            if (group != null) {
                // 二维码
                targetFragment4P(GroupQRFragment.class.getName(), group);
            }
        });

        mJoinBtn.setOnClickListener(v -> {
            //加群
            if (group != null && authState == 1) {
                ConfirmDialog dialog = new ConfirmDialog(getContext(), getString(StringIds.group_invite_group));
                dialog.setConfirmListener(new GroupBrowseLoginCallback(this, dialog));
                dialog.showDialog();
            } else if (group != null) {
                requestJoin();
            }

        });

        // The result arrives in showGroupInfo.
        mPresenter.loadGroupInfo(targetId);
    }

    @Override
    public void initViews() {
        Logger.info("GroupBrowserFragment", "initViews() " + targetId);
        mTitleBar.setBackClickListener(v -> mActivity.finish());
        
        mTitleBar.setTitleRes(StringIds.shequnxinxi, ColorRes.default_titlebar_title_color);
        // The instance is not kept here; later calls go through mPresenter.
        new GroupBrowsePresenterImpl(this);
        footerView = LayoutInflater.from(getContext()).inflate(LayoutIds.group_circle_foot_empty, null);
        // The empty-state footer is shown until showGroupArticles finds articles.
        mListView.addFooterView(footerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // Reloads with group.groupId, which is set by the time an edit could have been
            // launched from the popup.
            mPresenter.loadGroupArticles(group.groupId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_group_browse, container, false);
        // The unbinder is kept so the bound view fields can be released later.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showGroupInfo(ImGroup group) {
        // The field is set even when null, so the click handlers' null checks see that no group is
        // loaded.
        this.group = group;
        if (group == null) {
            return;
        }
        mTitleBar.setTitleText(this.group.groupName, ColorRes.default_titlebar_title_color);
        mGroupNameTv.setText(this.group.groupName);
        // The count appears only when positive, for example "(12)". With 0 the text view is left
        // as it is.
        if(this.group.getMemberCount() > 0) {
            mGroupNumTv.setText("(" + this.group.getMemberCount() + ")");
        }
        // A new adapter is built on each call, sharing articles and this group. Its row callback
        // opens the article popup.
        adapter = new ArticleAdapter(mActivity, articles, this.group);
        mListView.setAdapter(adapter);
        adapter.setListener((view, index) -> {
            showArticlePopup(view, index);
        });
        if (!TextUtils.isEmpty(this.group.background)) {
            ImageLoader.display(mActivity, this.group.background, mTopBgView);
        }
        if (!TextUtils.isEmpty(this.group.groupLogo)) {
            ImageLoader.display(mActivity, this.group.groupLogo, mGroupImg);
        }

        // auth_see 0 hides both the article header and the list.
        if (this.group.getAuth_see() == 0) {
            mGroupInfoTitle.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
        } else {
            mGroupInfoTitle.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.VISIBLE);
        }

        // auth 1 and 2 make the button clickable with their own label. auth 0 disables it and
        // greys it out. Any other value leaves authState and the button unchanged.
        if (group != null && group.auth == 1) {
            authState = 1;
            mJoinBtn.setClickable(true);
            mAuthState.setText(getString(StringIds.group_invite_group));
        } else if (group != null && group.auth == 2) {
            authState = 2;
            mJoinBtn.setClickable(true);
            mAuthState.setText(getString(StringIds.group_invite_open));
        } else if (group != null && group.auth == 0) {
            authState = 0;
            mJoinBtn.setClickable(false);
            mJoinBtn.setBackgroundColor(Color.parseColor("#e6e6e6"));
            mAuthState.setText(getString(StringIds.group_invite_only));
        }

        // 获取群主信息
        mPresenter.loadUserInfo(this.group.groupOwner);
    }

    /**
     * 请求加群
     */
    public final void requestJoin() {
        String idStr = AppInstance.getInstance().getIdStr();
        // TreeMap keeps the parameters ordered by key, "id" before "id_str".
        Map<String, String> param = new TreeMap<>();
        param.put("id", targetId);
        param.put("id_str", idStr);
        mPresenter.addGroupMembers(param, authState);
    }

    /**
     * 判断文章编辑权限
     */
    public final boolean canEditArticle(GroupArticleBean item) {
        // Same rule as BaseNewsView.isOwnerOrAuthor, but for any given article: an empty own id, a
        // missing item or a missing account gives false.
        Account account = AppManager.getInstance().getAccount();
        if(item == null || account == null ) {
            return false;
        }
        String myId = account.innerAccount;
        String authorId = item.getUser_id();
        if(TextUtils.isEmpty(myId)) {
            return false;
        }
        if(group != null && myId.equals(group.groupOwner)) {
            return true;
        }
        if(!TextUtils.isEmpty(authorId) && authorId.equals(myId)) {
            return true;
        }
        return  false;
    }

    @Override
    public void onGroupMembersAdded(ImGroup group) {
        // auth 0 opens the invitation-required screen with its message. auth 1 only confirms that
        // the application was sent. Any other mode marks the group, registers it locally, opens
        // its conversation and finishes this activity.
        if (group.auth == 0) {
            //群主邀请
            group.mErrorInfo = getString(StringIds.need_qunzhu_invitation);
            startActivity(InvitateInvalidFragment.createIntent(mActivity, group));
        } else if (group.auth == 1) {
            ToastUtils.showToast(StringIds.shenqing_push_success);
        } else {
            //加群成功，直接进群
            group.mIsQr = true;
            AppInstance.getInstance().getGroupManager().addGroup(group.groupId);
            Chat chat = new Chat(group.getGroupId(), group.getGroupName(), TextUtils.isEmpty(group.invitePeople) ? "" : group.invitePeople, 3, group.mInviteId, group.groupOwner);
            targetFragment4P(ConversionFragment.class.getName(), chat);
            mActivity.finish();
        }
    }

    /**
     * 判断群主
     */
    public final boolean isOwner() {
        Account account = AppManager.getInstance().getAccount();
        if (group != null && account != null) {
            // Used to decide whether the popup shows the pin entry.
            return account.innerAccount.equals(group.groupOwner);
        }
        return false;
    }

    @Override
    public void showUserInfo(Friends friend) {
        // The avatar is loaded only for a loaded friend with a non-empty avatar URL.
        if(friend != null && !TextUtils.isEmpty(friend.getAvatar())) {
            ImageLoader.display(mActivity, friend.getAvatar(), mOwnerAvater);
        }
    }

    @Override
    public void showGroupArticles(List<GroupArticleBean> list, int refresh) {
        // refresh 1 replaces the list. Any other value appends, and an empty page shows the
        // no-more message instead.
        if (refresh == 1) {
            articles.clear();
        } else if (list == null || list.size() == 0) {
            showMsg(StringIds.has_no_more);//没有更多了
        }

        if (list != null && list.size() > 0) {
            articles.addAll(list);
        }

        if (articles.size() > 0) {
            // The footer is always removed first, so it is never added twice. It is re-added only
            // when the list is empty; for example, a first page of 0 items keeps it, a page of 5
            // drops it.
            mListView.removeFooterView(footerView);
        } else {
            mListView.removeFooterView(footerView);
            mListView.addFooterView(footerView);
        }

        // The adapter is created in showGroupInfo, so this must only be called after the group
        // info has arrived.
        adapter.notifyDataSetChanged();
    }
}
