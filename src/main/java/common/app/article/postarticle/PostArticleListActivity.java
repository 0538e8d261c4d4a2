/*
 * Lists the current user's articles in one circle as a pull-to-refresh list that loads page by
 * page. load(pageNum) sends the request and handles the reply. A page-1 reply clears the list and
 * resets page, and a later page appends its results and advances page only when it returned items.
 * The page field always holds the last page that was shown. Both tap paths go through edit, which
 * opens PostArticleActivity with request code 1000, and a RESULT_OK reply triggers a reload from
 * page 1. Every request callback is kept in a CompositeDisposable, which is disposed in onDestroy.
 */
package common.app.article.postarticle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.core2.R;
import app.core2.support.callback.ResultCallback;
import app.im.group.circle.adapter.ArticleAdapter;

import common.app.base.view.TopBackBar;
import common.app.mall.BaseActivity;
import common.app.pojo.ResultList;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messager.app.im.model.ImDataRepository;
import messager.app.im.pojo.GroupArticleBean;

/**
 * 我的文章：我在圈子 groupId（extra "groupId"）里发表的文章，按页读 user/grouparticle/ListsMy{page, group_id}。
 * 下拉刷新回到第 1 页，上拉加载下一页；点一篇打开 PostArticleActivity 编辑，编辑成功回来后重新读第 1 页。
 */
public class PostArticleListActivity extends BaseActivity {

    public TopBackBar titleBar;
    public PullToRefreshLayout refreshView;
    public PullableListView listView;

    public String groupId;
    /**
     * Starts at 1; onLoadMore asks for page + 1.
     */
    public int page = 1;
    public List<GroupArticleBean> articles = new ArrayList<>();
    public ArticleAdapter adapter;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("groupId");
        setLayout(R.layout.activity_post_article_list);
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        refreshView = findViewById(R.id.refresh_view);
        listView = findViewById(R.id.list_view);
        titleBar.setBackClickListener(v -> finish());
        titleBar.setTitle(R.string.my_article_list, R.color.default_titlebar_title_color);
        adapter = new ArticleAdapter(this, articles, null);
        // Two tap paths lead to edit: the adapter's own listener, which indexes articles by
        // position, and the ListView item click, which asks the ListView's adapter for the item.
        adapter.setListener((view, position) -> edit(articles.get(position)));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> edit((GroupArticleBean) parent.getAdapter().getItem(position)));
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load(1);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                load(page + 1);
            }
        });
        load(1);
    }

    public final void load(final int pageNum) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        params.put("group_id", groupId);
        ResultCallback<ResultList<GroupArticleBean>> callback = new ResultCallback<ResultList<GroupArticleBean>>() {
            @Override
            public void onSuccess(ResultList<GroupArticleBean> data) {
                finishLoading();
                List<GroupArticleBean> list = data == null ? null : data.getData();
                // Page 1 clears the list even when the reply is empty, so an empty first page
                // shows an empty list.
                if (pageNum == 1) {
                    articles.clear();
                    page = 1;
                } else if (list == null || list.isEmpty()) {
                    // For example, with page 3 shown, a load-more that returns nothing shows a
                    // toast and leaves page at 3, so the next pull asks for page 4 again.
                    showToast(getString(R.string.has_no_more));
                }
                if (list != null && !list.isEmpty()) {
                    articles.addAll(list);
                    // page moves only when results arrived, so it always names the last page that
                    // was actually shown.
                    page = pageNum;
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e) {
                finishLoading();
                showToast(e.getMessage());
            }
        };
        ImDataRepository.getInstance().getMyGroupArticles(params, callback);
        // Adding the callback to disposables means it is disposed in onDestroy, when the page
        // closes.
        disposables.add(callback);
    }

    public final void finishLoading() {
        // Both header and footer are set to state 0 after every reply, whether it succeeded or
        // failed, so neither indicator stays in its loading state.
        refreshView.setHeaderState(0);
        refreshView.setFooterState(0);
    }

    public final void edit(GroupArticleBean article) {
        // A null item from the ListView adapter is ignored.
        if (article == null) {
            return;
        }
        Intent intent = new Intent(this, PostArticleActivity.class);
        intent.putExtra("id", article.getArticle_id());
        intent.putExtra("groupId", groupId);
        // The request code 1000 must match the check in onActivityResult.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits leave the list as it is; only RESULT_OK reloads page 1.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            load(1);
        }
    }

    @Override
    public void onDestroy() {
        // Pending callbacks are disposed before the activity is torn down.
        disposables.dispose();
        super.onDestroy();
    }
}
