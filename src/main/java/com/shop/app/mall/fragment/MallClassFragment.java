/*
 * Shows one category's products as a paged two-column grid, with an optional full-width header
 * image. onCreate reads the type and image arguments; initData resets to page 1, draws the cached
 * first page, observes the view model and requests that page. dataObserver handles each response:
 * a successful first page is cached and replaces the list, then handleData appends items to the
 * products list shared with the adapter. The page counter is raised before each load-more and
 * lowered again when a load fails or comes back empty. The scroll, pull and go-to-top listeners
 * post EventMessage codes 15, 16 and 60 that reflect whether the list sits at its top.
 */
package com.shop.app.mall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.base.fragment.mall.adapter.MallYouLikeGoodsAdapter;
import com.shop.app.base.fragment.mall.viewmodel.MallHomeViewModel;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.EventData;
import common.app.base.model.http.config.HttpMethods;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableRecyclerView;

import app.resource.AppLayoutIds;
import app.resource.AppViewIds;

import app.core2.EventBus;
import lib.common.event.EventMessage;
import lib.core.mvvm.base.BaseFragment;
import app.common.util.CacheManager;
import app.common.util.ImageLoader;
import app.common.util.WindowUtils;

import java.util.ArrayList;
import java.util.List;

public class MallClassFragment extends BaseFragment<MallHomeViewModel> {
    @BindView(AppViewIds.youlike_product_list)
    public PullableRecyclerView productsList;
    @BindView(AppViewIds.like_goods_body)
    public View likeGoodsBody;
    @BindView(AppViewIds.nodata)
    public LinearLayout nodata;
    @BindView(AppViewIds.loading)
    public View loading;
    @BindView(AppViewIds.gotop)
    public ImageView gotopView;
    @BindView(AppViewIds.refresh_view)
    public PullToRefreshLayout refreshView;
    public Unbinder unbinder;
    /**
     * The same list instance is handed to the adapter in initViews, so changes here appear after
     * notifyDataSetChanged.
     */
    public List<ProductEntity> products = new ArrayList<>();
    /**
     * Next page to request; dataObserver compares it with 1 to tell a first-page load from a
     * load-more.
     */
    public int page = 1;
    /**
     * Sent with every request and appended to the cache key, so each category keeps its own cached
     * first page.
     */
    public String type = "";
    public String image = "";
    public Gson gson = HttpMethods.getInstance().getGson();
    public MallYouLikeGoodsAdapter adapter;

    /**
     * Written by the scroll listener and read by the pull-down listener to decide whether to post
     * code 15.
     */
    public boolean atTop;
    /**
     * Set by the go-to-top click and cleared the first time a scroll reaches the top, so code 60
     * is posted once per click.
     */
    public boolean pendingScrollTop;

    /**
     * The only shown way to supply arguments; onCreate calls getArguments() without a null check,
     * so the fragment must be built here.
     */
    public static MallClassFragment newInstance(String type, String image) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("image", image);
        MallClassFragment instance = new MallClassFragment();
        instance.setArguments(args);
        return instance;
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return AppLayoutIds.mall_youlike_product_fragment;
    }

    @Override
    public void initData() {
        // Starting from 1 makes dataObserver treat the coming response as a first page, which
        // caches it and clears the cached rows.
        page = 1;
        loadCache();
        viewModel.getData().observe(this, dataObserver);
        viewModel.getMoreProductsList(page, type);
    }

    // shows the cached first page before the request returns
    public final void loadCache() {
        // dataObserver writes under eventData.tag + type, which matches this key when the tag is
        // "mallviewpageproduct". handleData touches the adapter and bound views, so this needs
        // initViews to have run.
        String jsonStr = CacheManager.getInstance(mContext).get("mallviewpageproduct" + type);
        if (TextUtils.isEmpty(jsonStr)) return;
        List<ProductEntity> list = gson.fromJson(jsonStr, new TypeToken<List<ProductEntity>>() {
        }.getType());
        // Tag and status 1 are chosen so that handleData accepts the cached list; the network
        // result later clears and replaces these rows.
        handleData(new EventData<>("mallviewpageproduct", 1, list));
    }

    @Override
    public void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        refreshView.init();
        final GridLayoutManager layoutManager = new GridLayoutManager(getHostContext(), 2);
        productsList.setLayoutManager(layoutManager);
        productsList.setNestedScrollingEnabled(true);
        adapter = new MallYouLikeGoodsAdapter(getHostContext());
        adapter.setData(products);
        productsList.setAdapter(adapter);
        View head = LayoutInflater.from(mContext).inflate(AppLayoutIds.home_head, productsList, false);
        ImageView image_view = (ImageView) head.findViewById(AppViewIds.category_img);
        if (!TextUtils.isEmpty(image)) {
            // the header spans the whole row
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With a span count of 2, position 0 takes 2 columns and every other position,
                    // e.g. 3, takes 1.
                    return position == 0 ? layoutManager.getSpanCount() : 1;
                }
            });
            ImageLoader.loadRoundedImage(getHostContext(), image, image_view,
                    WindowUtils.dip2px(mContext, 5.0F));
            // The header is added only when an image was given, which is also the only case where
            // position 0 gets the full-width span.
            productsList.addHeaderView(head);
        }
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Raised before the request; dataObserver lowers it again on failure, and
                // handleData does so on an empty page.
                page++;
                loadMore();
            }

        });
        refreshView.setOnDownListener(new PullToRefreshLayout.OnDownListener() {
            @Override
            public void onDown(int pullDownY) {
                // Pulls of less than one pixel are ignored.
                if (pullDownY < 1) return;
                if (atTop || products.size() < 1) {
                    EventBus.getInstance().post(new EventMessage(15));
                }
            }
        });
        //ProductsList OnScrollListener()
        productsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With no products the list counts as at its top: post code 15 and return before
                // findViewByPosition is used.
                if (products == null || products.size() < 1) {
                    EventBus.getInstance().post(new EventMessage(15));
                    return;
                }
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Item 0 being visible with its top edge at 0 means the list is fully scrolled up;
                // since item 0 is the first visible item, findViewByPosition(0) returns its view.
                if (firstVisibleItemPosition == 0 && layoutManager.findViewByPosition(0).getTop() == 0) {
                    atTop = true;
                    if (pendingScrollTop) {
                        pendingScrollTop = false;
                        EventBus.getInstance().post(new EventMessage(60));
                    }
                } else {
                    // The go-to-top button appears once more than five items have scrolled past,
                    // e.g. first visible 6 shows it and 5 hides it; the at-top branch leaves it as
                    // it is.
                    if (firstVisibleItemPosition > 5) {
                        gotopView.setVisibility(View.VISIBLE);
                    } else {
                        gotopView.setVisibility(View.GONE);
                    }
                    atTop = false;
                    // Posted on every scroll event away from the top, not only when the state
                    // changes.
                    EventBus.getInstance().post(new EventMessage(16));
                }
            }
        });
        gotopView.setOnClickListener(view1 -> {
            // Flagged before scrolling so that the scroll listener can post code 60 once the top
            // is reached.
            pendingScrollTop = true;
            productsList.smoothScrollToPosition(0);
            productsList.scrollTo(0, 0);
        });
    }

    public Observer<EventData> dataObserver = new Observer<EventData>() {
        @Override
        public void onChanged(EventData eventData) {
            // The loading view is hidden on every response, whether it succeeded or failed.
            loading.setVisibility(View.GONE);
            if (eventData.status == 1) {
                if (page == 1) {
                    // The raw page-1 data is cached for the next loadCache, and products is
                    // cleared so that handleData replaces the cached rows instead of appending to
                    // them.
                    CacheManager.getInstance(mContext).put(eventData.tag + type, gson.toJson(eventData.data));
                    products.clear();
                    refreshView.refreshFinish(0);
                } else {
                    refreshView.loadMoreFinish(0);
                }
                handleData(eventData);
            } else {
                if (page == 1) {
                    refreshView.refreshFinish(1);
                } else {
                    refreshView.loadMoreFinish(1);
                    // Rolling back means the next load-more asks for the same page again, e.g. a
                    // failed page 3 leaves page at 2 and the next pull requests 3.
                    page--;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle bundle = getArguments();
        // Both values come from newInstance and are read before the view exists, so initViews can
        // use image and initData can use type.
        type = bundle.getString("type");
        image = bundle.getString("image");
        viewModel = obtainViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The observer is removed before the field is nulled; the Observer instance is needed to
        // detach it.
        viewModel.getData().removeObserver(dataObserver);
        dataObserver = null;
    }

    public void loadMore() {
        obtainViewModel().getMoreProductsList(page, type);
    }

    public final void handleData(EventData eventData) {
        // Responses with any other tag are ignored.
        if (eventData.tag.equals("mallviewpageproduct")) {

            List<ProductEntity> productEntities = (List<ProductEntity>) eventData.data;
            // An empty or null page past the first rolls page back, e.g. an empty page 4 leaves
            // page at 3, so the next load-more asks for 4 again.
            if (productEntities == null || productEntities.size() < 1) {
                if (page > 1) {
                    page--;

                }
            }
            if (productEntities != null) {
                products.addAll(productEntities);
            }
            // Both branches refresh the adapter and show refreshView; only the visibility of the
            // no-data view differs.
            if (products == null || products.size() == 0) {
                nodata.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                refreshView.setVisibility(View.VISIBLE);
            } else {
                nodata.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }

    }


}
