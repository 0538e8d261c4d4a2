/*
 * Shows a paged list of articles for one category, with an advert banner above it, inside a
 * pull-to-refresh layout. onCreate reads the "title" and "type" extras and sets the layout.
 * initView binds the views, hands the shared articles list to the adapter, installs the refresh,
 * load-more and row-click listeners, and then calls refresh. refresh starts two separate requests,
 * one for the banners and one for the articles, and each is observed on the main thread. The pull
 * listeners and the article response handler share page and loadType, which decide whether the
 * list is cleared and which pull header is closed.
 */
package common.app.article.acticlelist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core2.R;
import app.core2.R2;
import app.core2.api.ArticleApi;
import app.core.framework.network.rx.observer.ResponseObserver;
import app.common.util.AdvertClickHandler;
import app.common.util.ImageLoader;
import app.core2.widget.toast.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import common.app.article.WebViewNoTitleActivity;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.BaseEntity;
import common.app.base.model.http.bean.PageData;
import common.app.base.view.bannervew.ImageCycleView;
import common.app.mall.BaseActivity;
import common.app.mall.bean.BaseAdverEntity;
import common.app.pojo.ArticleBean;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ArticleListActivity extends BaseActivity {

    @BindView(R2.id.tv_back)
    public TextView tvBack;
    @BindView(R2.id.tv_title)
    public TextView tvTitle;
    @BindView(R2.id.listview)
    public NoScrollListView listview;
    @BindView(R2.id.content_view)
    public PullableScrollView ptlView;
    @BindView(R2.id.banner)
    public ImageCycleView pagerBanner;
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout pullView;

    public String title;

    public Gson gson = new Gson();
    public ArticleApi service = new ArticleApi();
    public ArticleListAdapter adapter;
    /**
     * The adapter holds this same list instance, so clearing or appending to it and then calling
     * notifyDataSetChanged updates the rows; assigning a new list here would leave the adapter
     * showing the old one.
     */
    public List<ArticleBean> articles = new ArrayList<>();
    /**
     * Next page to request: set to 1 by refresh and raised only after a page arrives with items,
     * so after page 1 returns items it is 2 and load-more asks for page 2.
     */
    public int page = 1;
    /**
     * 0 means pull-to-refresh and 1 means load-more; the response handlers read it to choose
     * refreshFinish or loadMoreFinish.
     */
    public int loadType = 0;
    public int categoryId;

    /**
     * Passed to every ResponseObserver and disposed in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // The "type" extra carries the category id, with 0 if it is absent; it is unrelated to the
        // fixed "type" value of 2 that loadArticles sends.
        categoryId = getIntent().getIntExtra("type",0);
        setLayout(R.layout.activity_article_list);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        tvTitle.setText(title);
        tvBack.setOnClickListener((view1 -> finish()));
        adapter = new ArticleListAdapter(this);
        // Shares the list by reference, so the adapter and the click handler index the same data.
        adapter.setItems(articles);
        listview.setAdapter(adapter);
        pullView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                // Marks this as a refresh so the response closes the refresh header rather than
                // the load-more footer.
                loadType = 0;
                refresh();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is not changed here because it already points at the next unseen page.
                loadType = 1;
                loadArticles();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes articles directly, the same list the adapter draws
                // from.
                ArticleBean articleBean = articles.get(position);
                Intent intent = new Intent(ArticleListActivity.this, WebViewNoTitleActivity.class);
                intent.putExtra("id",articleBean.getArticle_id());
                startActivity(intent);
            }
        });

        // The first load happens here, with loadType still at its initial 0.
        refresh();
    }

    @Override
    public void initData() {
    }


    public final void showBanners(List<AdvertEntity> banrer) {
        // A null or empty result returns early, so any banner images already shown stay in place.
        if (banrer == null || banrer.size() < 1)
            return;
        List<AdvertEntity> data = banrer;
        pagerBanner.setImageResources(data, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(AdvertEntity info, int position, View imageView) {
                AdvertClickHandler.handleClick(ArticleListActivity.this, info);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                ImageLoader.load(ArticleListActivity.this, imageURL, imageView);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public void refresh() {
        // page must be 1 before loadArticles runs, so that page 1 is requested and a successful
        // response clears the old items.
        page = 1;
        loadBanners();
        loadArticles();
    }

    public final void loadBanners() {
        Map<String, Object> params = new TreeMap<>();
        params.put("flag_str", "mobile_zixun_slide");
        service.getAdverts(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseEntity>(this, disposables) {
                    @Override
                    public void onSuccess(BaseEntity responseInfo) {
                        // Status 1 means success; any other status shows the server's info text as
                        // a toast.
                        if (responseInfo.getStatus() == 1) {
                            // The untyped data is written back to JSON and read again as
                            // BaseAdverEntity so that its mobile_zixun_slide list can be read.
                            List<AdvertEntity> list = gson.fromJson(gson.toJson(responseInfo.getData()), BaseAdverEntity.class).getMobile_zixun_slide();
                            showBanners(list);
                        } else
                            ToastUtils.show(responseInfo.getInfo());
                    }

                });
    }

    public final void loadArticles() {
        Map<String, Object> params = new TreeMap<>();
        params.put("page", page);
        // type is always 2; the category comes from the launching Intent.
        params.put("type", 2);
        params.put("category_id", categoryId);
        service.getArticleList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseEntity>(this, disposables) {
                    @Override
                    public void onSuccess(BaseEntity responseInfo) {
                        // result 0 closes the refresh/load-more header after a response
                        if (loadType == 0)
                            pullView.refreshFinish(0);
                        else
                            pullView.loadMoreFinish(0);
                        if (responseInfo.getStatus() == 1) {
                            // The list is cleared only for page 1, and only once the response has
                            // arrived, so a refresh replaces the items and load-more appends to
                            // them.
                            if (page == 1)
                                articles.clear();
                            // The data goes through a JSON round trip to become a typed PageData,
                            // because a generic type needs a TypeToken.
                            PageData<ArticleBean> pageData = gson.fromJson(gson.toJson(responseInfo.getData()), new TypeToken<PageData<ArticleBean>>() {
                            }.getType());
                            List<ArticleBean> articleBeans = pageData.getData();
                            // On an empty or null page, page is not raised, so the next load-more
                            // asks for the same page again; for example, an empty page 3 leaves
                            // page at 3 and shows "no more".
                            if (articleBeans == null || articleBeans.size() < 1) {
                                if (page > 1)
                                    ToastUtils.show(getString(R.string.nomore));
                            } else {
                                page++;
                            }
                            if (articleBeans != null)
                                articles.addAll(articleBeans);
                            // Runs for both empty and non-empty pages, so a refresh that returns
                            // nothing still shows an emptied list.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(responseInfo.getInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs before the header is closed with result 1.
                        super.onError(e);
                        if (pullView == null)
                            return;
                        // result 1 closes the header after a failed request
                        if (loadType == 0)
                            pullView.refreshFinish(1);
                        else
                            pullView.loadMoreFinish(1);
                    }
                });
    }
}
