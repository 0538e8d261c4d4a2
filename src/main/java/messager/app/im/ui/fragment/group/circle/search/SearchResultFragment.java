/*
 * Shows the articles of a group's circle that match the keyword carried in the ImGroup parameter,
 * one page at a time, and lets the user open, pin, edit or delete them. initViews creates the
 * presenter, the empty footer and the adapter over the shared articles list. initEvents wires
 * pull-to-refresh, item taps and the adapter's popup listener, then requests the first page. The
 * presenter reports back through the CircleView callbacks, which update articles and refresh the
 * adapter, while pageIndex tracks the page the next load asks for.
 */
package messager.app.im.ui.fragment.group.circle.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.article.BaseWebViewNoTitleActivity;
import common.app.article.postarticle.PostArticleActivity;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import app.core2.AppManager;
import app.common.util.ApiConfig;
import app.common.mvp.base.BaseFragment;
import base.core.ui.dialog.ConfirmDialog;
import messager.app.im.ui.view.popup.PopupUtils;

import messager.app.R;
import messager.app.R2;
import app.im.group.circle.CirclePresenter;
import app.im.group.search.SearchResultLoginCallback;
import app.im.group.circle.CirclePresenterImpl;
import app.im.group.circle.CircleView;
import app.im.group.circle.adapter.ArticleAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import messager.app.im.pojo.GroupArticleBean;
import messager.app.im.ui.view.bubble.BubbleLayout;

public class SearchResultFragment extends BaseFragment<CirclePresenter> implements CircleView {

    @BindView(R2.id.title_bar)
    public TopBackBar mTitleBar;

    @BindView(R2.id.list_view)
    public PullableListView mListView;

    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout mRefreshView;

    /**
     * Supplies groupId and searchKeyWord for every load, and must be set before initViews, which
     * reads the keyword.
     */
    public ImGroup group;

    /**
     * Owned by this fragment and handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public List<GroupArticleBean> articles = new ArrayList<GroupArticleBean>();

    public ArticleAdapter adapter;

    public View footerView;

    public PopupWindow popupWindow;

    /**
     * Page of the latest request: a refresh resets it to 1, and each load-more advances it by one
     * before loading.
     */
    public int pageIndex = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_aritcle_result, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void getBundleData(boolean aParseMsg) {
        super.getBundleData(true);
        if (mParamData instanceof ImGroup) {
            group = (ImGroup) mParamData;
        }
    }

    @Override
    public void initEvents() {
        mRefreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageIndex = 1;
                mPresenter.loadArticles(pageIndex, group.groupId, group.searchKeyWord);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                pageIndex++;
                mPresenter.loadArticles(pageIndex, group.groupId, group.searchKeyWord);

            }
        });

        mListView.setOnItemClickListener((parent, view, position, id)-> {
            // The item is read through the parent's adapter instead of from articles; a null item
            // skips navigation.
            GroupArticleBean item = (GroupArticleBean) parent.getAdapter().getItem(position);
            if (item != null) {
                Intent intent = new Intent(getHostActivity(), BaseWebViewNoTitleActivity.class);
                // The article page address combines the app id, the article id and the article's
                // u_time value.
                intent.putExtra("url",
                        "https://admin.example/home/article/info/appid/"
                                + ApiConfig.getAppId() + "/id/" + item.getArticle_id() +  "/inapp/" +item.getU_time());
                intent.putExtra("id", item.getArticle_id());
                intent.putExtra("groupId", group.groupId);

                startActivity(intent);

                // The view count rises by one locally, so the list shows the new count without
                // reloading; a count of 7 becomes 8.
                item.setLook_num(new BigDecimal(item.getIntLook_num() + 1));
            }
        });

        // adapter is created in initViews, so this line needs initViews to have run first.
        adapter.setListener((v, pos) -> {
            showArticlePopup(v, pos);
        });

        mPresenter.loadArticles(pageIndex, group.groupId, group.searchKeyWord);
    }

    @Override
    public void initViews() {
        String keyword = group.searchKeyWord;
        String tip = getString(R.string.g_circle_search_keyword);
        // The span covers only the keyword: with a 6-character tip and the keyword "news",
        // characters 6 to 10 are styled.
        mTitleBar.setSpannableTitle(tip + keyword, tip.length(), tip.length() + keyword.length(),
                R.color.default_titlebar_left_color, v -> mActivity.finish());

        new CirclePresenterImpl(this);
        // The footer serves as the empty-list view; showArticles removes it once there are
        // articles.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.group_circle_foot_empty, null);
        mListView.addFooterView(footerView);

        adapter = new ArticleAdapter(mActivity, articles, group);
        mListView.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {
        if (mRefreshView != null) {
            mRefreshView.finishRefresh(0);
            mRefreshView.finishLoadMore(0);
        }
    }

    /**
     * Editing is refused when there is no article or no account, or when the signed-in group owner
     * views another user's article. For example, owner A viewing B's post gets false, while B
     * viewing B's own post gets true.
     */
    public final boolean canEdit(GroupArticleBean article) {
        Account account = AppManager.getInstance().getAccount();
        if (article == null || account == null) {
            return false;
        }

        String u = account.innerAccount;
        String author = article.getUser_id();

        if (group != null && !TextUtils.isEmpty(u) && u.equals(group.groupOwner) &&
                !TextUtils.isEmpty(author) && !TextUtils.isEmpty(u) && !author.equals(u)) {
            return false;
        }

        return true;
    }

    @Override
    public void showArticles(List<GroupArticleBean> articles, int page) {
        // Page 1 starts a fresh list. An empty later page only shows a no-more message and leaves
        // the list as it is.
        if (page == 1) {
            this.articles.clear();
        } else if (articles == null || articles.size() == 0) {
            showMsg(R.string.has_no_more);
        }

        if (articles != null && articles.size() > 0) {
            this.articles.addAll(articles);
        }

        if (this.articles.size() > 0) {
            mListView.removeFooterView(footerView);
        } else {
            // Removing before adding keeps the footer from being attached twice when several empty
            // pages arrive.
            mListView.removeFooterView(footerView);
            mListView.addFooterView(footerView);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onArticleDeleted(int pos) {
        // pos indexes articles directly, the same position the popup was opened for.
        articles.remove(pos);
        adapter.notifyDataSetChanged();
    }

    /**
     * 是否为群主
     */
    public final boolean isGroupOwner() {
        Account account = AppManager.getInstance().getAccount();
        if (group != null && account != null) {
            String uIdx = account.innerAccount;

            return uIdx.equals(group.groupOwner);
        }

        return false;
    }

    @Override
    public void onArticleTopped(int pos) {
        // Flips the pin flag: 1 becomes 0 and any other value becomes 1, matching the label chosen
        // in showArticlePopup.
        int isTop = 0;
        if (articles.get(pos).getIs_top() == 1) {
            isTop = 0;
        } else {
            isTop = 1;
        }

        articles.get(pos).setIs_top(isTop);
        adapter.notifyDataSetChanged();
    }

    public final void showArticlePopup(View v, int pos) {
        View contentView = LayoutInflater.from(mActivity).inflate( R.layout.group_article_popup, null);
        // A new popup is built on each call and stored in popupWindow, so each button can dismiss
        // it.
        popupWindow = PopupUtils.createPopup(mActivity, (BubbleLayout) contentView);
        GroupArticleBean article = articles.get(pos);
        String id = article.getArticle_id();

        TextView topTxt = contentView.findViewById(R.id.take_top);
        contentView.findViewById(R.id.take_top).setOnClickListener(v1 -> {
            popupWindow.dismiss();

            // pos is passed along so onArticleTopped can update the same row.
            mPresenter.topArticle(group.groupId, id, pos);
        });

        if (!canEdit(article)) {
            contentView.findViewById(R.id.take_edit).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.take_edit).setVisibility(View.VISIBLE);
        }
        contentView.findViewById(R.id.take_edit).setOnClickListener(v2 -> {
            popupWindow.dismiss();
            Intent intent = new Intent(getHostActivity(), PostArticleActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("groupId", group.groupId);
            // Request code 1000 is the one matched in onActivityResult.
            startActivityForResult(intent, 1000);
        });
        contentView.findViewById(R.id.take_del).setOnClickListener(v3 -> {
            popupWindow.dismiss();

            ConfirmDialog dialog = new ConfirmDialog(getHostActivity(), getString(R.string.g_circle_del_alert));
            // The callback receives the article id and list position it needs to carry out the
            // delete.
            dialog.setOnConfirmListener(new SearchResultLoginCallback(this, dialog, id, pos));
            dialog.showDialog();
        });

        // Only the group owner sees the pin action, labelled by the article's current pin state.
        if (!isGroupOwner()) {
            contentView.findViewById(R.id.take_top).setVisibility(View.GONE);
        } else {
            if (article.getIs_top() == 1) {
                topTxt.setText(R.string.g_circle_cancel_top);
            } else {
                topTxt.setText(R.string.g_circle_take_top);
            }
        }

        if (!popupWindow.isShowing()) {
            int[] location = new int[2];
            v.getLocationInWindow(location);

            int w = getDimension(R.dimen.group_c_operate_pop_width);

            int Y = location[1] + v.getHeight();
            // Places the popup just below the tapped view, shifted left by half its width; a view
            // at x 300 with a width dimension of 200 puts the popup at x 200.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - w / 2, Y);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the edit request code used above. A successful edit reloads the list.
        if ( resultCode == Activity.RESULT_OK && requestCode == 1000 && mRefreshView != null) {
            mRefreshView.autoRefresh();
        }
    }

    /**
     * Not used by this screen.
     */
    @Override
    public void showGroupInfo(ImGroup group) {
    }

    @Override
    public void onBackgroundChanged(String tag) {
    }

}
