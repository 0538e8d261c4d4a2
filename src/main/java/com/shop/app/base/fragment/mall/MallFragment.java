/*
 * Builds a shop home screen: a pull-to-refresh product list whose header holds a carousel, a nav
 * menu, a category list, a notice flipper, a horizontal new-goods row and four advert images, all
 * filled by presenter callbacks through MallView. onCreateView binds the annotated views, then
 * initViews inflates the header and creates the presenter, and setupList attaches the listeners
 * and issues the first presenter.start(). The refresh and load-more listeners share loadState,
 * canLoadMore and hasMore with the result callbacks, so showLikeProducts and showLoadError know
 * which pull gesture to finish. Callbacks that check rootView skip UI work once onDestroy has
 * cleared it.
 */
package com.shop.app.base.fragment.mall;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shop.app.base.fragment.mall.model.MallBean;
import com.shop.app.base.fragment.mall.model.ProductCountBean;
import com.shop.app.mall.CommodityList;
import com.shop.app.mall.GongGaoListActivity;
import com.shop.app.mall.Search;
import com.shop.app.mall.adapter.MallFragmentAdapter;
import com.shop.app.mall.adapter.ShoppingGridViewAdapter;
import com.shop.app.mall.bean.MallDataListBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.view.bannervew.ImageCycleView;
import common.app.base.view.bannervew.MenuPageView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

import app.resource.AppViewIds;
import app.resource.AppLayoutIds;
import shop.mall.module.R2;
import app.mall.home.MallPresenter;
import app.mall.home.MallPresenterImpl;
import app.mall.home.MallView;

import app.common.util.AdvertClickHandler;
import app.common.util.ImageLoader;
import app.common.util.Logger;
import app.common.mvp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MallFragment extends BaseFragment<MallPresenter> implements View.OnClickListener, MallView {

    /**
     * Fields annotated with BindView are assigned by MallFragment_ViewBinding during
     * ButterKnife.bind and set back to null on unbind; initViews later reassigns mShopingCarImg
     * and gotop from the same root.
     */
    @BindView(R2.id.refresh_view)
    public PullToRefreshLayout ptrl;
    @BindView(R2.id.content_view)
    public PullableListView listView;//内容列表
    @BindView(R2.id.shoping_car)
    public ImageView mShopingCarImg;
    @BindView(R2.id.top)
    public LinearLayout topLin;
    @BindView(R2.id.gotop)
    public ImageView gotop;//回到顶部按钮

    @BindView(R2.id.topview)
    public View topview;

    /**
     * The unannotated views below belong to headerView, not the root, and are assigned only in
     * initViews.
     */
    public ImageCycleView cycleView;//轮播图

    public MenuPageView menuPageView; // 分类图标

    public NoScrollListView categoryListView;//分类列表

    public ViewFlipper viewFlipper;//跑马灯

    @BindView(R2.id.saoyisao)
    public ImageView saoyisao;//扫码

    @BindView(R2.id.logoMobile)
    public ImageView logoMobile;
    public View headerView;

    public LinearLayout newGoodsLayout;
    public TextView productTotalText;
    public TextView todayAddText;
    public RecyclerView newGoodsList; //新品推荐列表

    public ImageView advertImage6;
    public ImageView advertImage7;
    public ImageView advertImage8;
    public ImageView advertImage9;

    public Unbinder unbinder;
    public View rootView;
    public Intent intent;
    public MallPresenter presenter;
    public ShoppingGridViewAdapter gridAdapter;
    /**
     * Shared by reference with gridAdapter, so showLikeProducts clears and refills this same list
     * instead of replacing it.
     */
    public List<MallDataListBean> productBeans = new ArrayList<>();
    public NewGoodsAdapter newGoodsAdapter;
    public MallFragmentAdapter mallAdapter;
    public List<NoticeBean.DataBean> notices = new ArrayList<>();

    /**
     * 0 until the first gesture, 1 after a pull refresh, 2 after loadMoreData; the initial
     * presenter.start() leaves it at 0, so neither finish call runs for that first load.
     */
    public int loadState = 0;
    /**
     * Blocks a second loadProducts while one is pending; it is set true again only when a result
     * or error arrives with loadState 2.
     */
    public boolean canLoadMore = true;
    /**
     * Cleared by showNoMoreData and set again by each pull refresh.
     */
    public boolean hasMore = true;

    @Override
    public void showNoMoreData() {
        hasMore = false;
    }

    @Override
    public void showBanners(List<AdvertEntity> banners, int code) {
        // Also returns after onDestroy, when rootView is null.
        if (banners == null || banners.size() == 0 || rootView == null) {
            return;
        }
        // The code picks one of four advert slots and only the first entry is shown; for code 7
        // with three entries, advertImage7 gets entries[0] and codes outside 6 to 9 are ignored.
        if (code == 6) {
            bindAdvert(advertImage6, banners.get(0));
        } else if (code == 7) {
            bindAdvert(advertImage7, banners.get(0));

        } else if (code == 8) {
            bindAdvert(advertImage8, banners.get(0));

        } else if (code == 9) {
            bindAdvert(advertImage9, banners.get(0));
        }
    }

    public final void bindAdvert(ImageView imageView, final AdvertEntity advert) {
        // The click listener captures this advert, so rebinding a slot replaces both the image and
        // its target.
        ImageLoader.display(getHostContext(), advert.getImage(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdvertClickHandler.handleClick(getHostContext(), advert);
            }
        });
    }

    @Override
    public void showCategories(List<MallBean> categories, ProductCountBean productCount) {
        // productCount is read even when categories are skipped, so callers must pass a non-null
        // value.
        if (categories != null && rootView != null) {
            mallAdapter = new MallFragmentAdapter(getHostContext(), categories);
            categoryListView.setAdapter(mallAdapter);
        }

        productTotalText.setText(productCount.getProduct_total() + "");
        todayAddText.setText(productCount.getProduct_new_total() + "");
    }

    public final void setupList() {
        // Each gesture must end with refreshFinish or loadMoreFinish, called later from
        // showLikeProducts or showLoadError according to loadState.
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Both fields are set before start() so that the product callback finishes the
                // refresh rather than a load-more.
                hasMore = true;
                loadState = 1;
                presenter.start();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore) {
                    loadMoreData();
                } else {
                    // Ends the gesture at once with the same code showLoadError uses for a failed
                    // load, since no request is made.
                    ptrl.loadMoreFinish(1);
                    Toast.makeText(getHostContext(), "没有更多数据了！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The header has to be added before setAdapter, as older ListView versions reject headers
        // added afterwards.
        listView.addHeaderView(headerView);
        gridAdapter = new ShoppingGridViewAdapter(getHostContext(), productBeans);
        listView.setAdapter(gridAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // getCount includes the header, so with 11 entries the threshold is 9 and only the
                // last position, 10, triggers a load.
                if (listView.getLastVisiblePosition() > listView.getCount() - 2 && hasMore) {
                    loadMoreData();
                }
                // 0 is SCROLL_STATE_IDLE, so the back-to-top button changes visibility only once
                // scrolling has stopped.
                if (scrollState == 0) {
                    if (listView.getLastVisiblePosition() > 0) {
                        gotop.setVisibility(View.VISIBLE);
                    } else {
                        gotop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        gotop.setOnClickListener(this);

        // First data load; loadState is still 0 here.
        presenter.start();
    }

    public final void initViews(View view, LayoutInflater inflater) {
        view.findViewById(AppViewIds.search).setOnClickListener(this);//搜索
        view.findViewById(AppViewIds.saoyisao).setOnClickListener(this);//扫一扫
        // Inflated without a parent because it is attached later as a list header.
        headerView = inflater.inflate(AppLayoutIds.haned_lstv, null);
        mShopingCarImg = view.findViewById(AppViewIds.shoping_car);
        mShopingCarImg.setOnClickListener(this);
        menuPageView = headerView.findViewById(AppViewIds.mall_menu_viewpage);
        //轮播图片
        cycleView = headerView.findViewById(AppViewIds.view_pager);
        //分类列表
        categoryListView = headerView.findViewById(AppViewIds.fenleiListview);
        // 公告滚动
        viewFlipper = headerView.findViewById(AppViewIds.marquee_view);
        // 新品总布局
        newGoodsLayout = headerView.findViewById(AppViewIds.news_goodslin);
        // 新品列表
        newGoodsList = headerView.findViewById(AppViewIds.news_goodslist);
        productTotalText = headerView.findViewById(AppViewIds.product_sum);
        todayAddText = headerView.findViewById(AppViewIds.today_add);
        // Horizontal layout so the new goods scroll sideways inside the vertical list header.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newGoodsList.setLayoutManager(linearLayoutManager);
        newGoodsAdapter = new NewGoodsAdapter(getHostContext());
        newGoodsList.setAdapter(newGoodsAdapter);
        gotop = view.findViewById(AppViewIds.gotop);

        advertImage6 = headerView.findViewById(AppViewIds.gridviewdata);
        advertImage7 = headerView.findViewById(AppViewIds.gridviewdata1);
        advertImage8 = headerView.findViewById(AppViewIds.chanpin);
        advertImage9 = headerView.findViewById(AppViewIds.chanpin1);

        viewFlipper.setOnClickListener(this); // 公告

        // Has to exist before setupList, which calls presenter.start() at once.
        presenter = new MallPresenterImpl(getHostContext(), this);

        headerView.findViewById(AppViewIds.news_goods_more).setOnClickListener(this);
        setupList();
    }

    @Override
    public void showNotices(List<NoticeBean.DataBean> dataBeans) {
        // Stored before the checks; on empty input it is reset to an empty list and the flipper
        // keeps its previous pages.
        this.notices = dataBeans;
        if (dataBeans == null || dataBeans.size() < 1 || rootView == null) {
            notices = new ArrayList<>();
            return;
        }
        Logger.print("log", notices.size() + "");
        viewFlipper.removeAllViews();
        // 每个条目显示两条公告
        for (int i = 0; i < notices.size(); i++) {
            View item = View.inflate(getHostContext(), AppLayoutIds.item_notify, null);
            TextView one = item.findViewById(AppViewIds.notify);
            one.setText(notices.get(i).getTitle());
            TextView two = item.findViewById(AppViewIds.notify2);
            i++;
            if (i < notices.size()) {
                two.setVisibility(View.VISIBLE);
                two.setText(notices.get(i).getTitle());
            } else {
                two.setVisibility(View.GONE);
            }
            viewFlipper.addView(item);
        }
        // More than 2 notices means at least two pages; 3 notices give two pages and flip, while 2
        // notices fit on one page and stop.
        if (notices.size() > 2) {
            viewFlipper.setAutoStart(true);
            viewFlipper.startFlipping();
        } else {
            viewFlipper.setAutoStart(false);
            viewFlipper.stopFlipping();
        }
    }


    @Override
    public void setPresenter(MallPresenter presenter) {

    }

    @Override
    public void showLoadError() {
        if (ptrl == null) {
            return;
        }
        // Failure code 1 ends whichever gesture is pending; a failed load-more also re-enables
        // further loading.
        if (loadState == 1) {
            ptrl.refreshFinish(1);
        } else if (loadState == 2) {
            canLoadMore = true;
            ptrl.loadMoreFinish(1);
        }
    }

    /**
     * Sets loadState 2 and locks canLoadMore until the result or error callback releases it.
     */
    public final void loadMoreData() {
        if (canLoadMore) {
            loadState = 2;
            presenter.loadProducts();
            canLoadMore = false;
        }
    }

    @Override
    public void showLikeProducts(List<ProductEntity> list) {
        if (list != null && rootView != null) {
            // Products are grouped two per row for the two-column grid adapter.
            productBeans.clear();
            if (list.size() > 0) {
                if (list.size() == 1) {
                    MallDataListBean productl = new MallDataListBean();
                    productl.setYouLikeList(list.get(0));
                    productl.setYouLikeList1(null);
                    productBeans.add(productl);
                } else {
                    // odd is true when the size is even, so the trailing single row is added only
                    // for an odd count: 5 products give rows (0,1), (2,3) and (4, null).
                    boolean odd = false;
                    if (list.size() % 2 == 0) {
                        odd = true;
                    } else {
                        odd = false;
                    }
                    // 每行两个商品
                    for (int i = 0; i < list.size() / 2; i++) {
                        MallDataListBean productl = new MallDataListBean();
                        productl.setYouLikeList(list.get(i * 2));
                        productl.setYouLikeList1(list.get((i * 2) + 1));
                        productBeans.add(productl);
                    }
                    if (!odd) {
                        MallDataListBean yiproductl = new MallDataListBean();
                        yiproductl.setYouLikeList(list.get(list.size() - 1));
                        yiproductl.setYouLikeList1(null);
                        productBeans.add(yiproductl);
                    }
                }
            }
            gridAdapter.notifyDataSetChanged();
        }
        // The gesture is finished with success code 0 even when the list was null or the view
        // destroyed, so the spinner never stays open.
        if (ptrl == null) {
            return;
        }
        if (loadState == 1) {
            ptrl.refreshFinish(0);
        } else if (loadState == 2) {
            canLoadMore = true;
            ptrl.loadMoreFinish(0);
        }
    }

    /**
     * 广告轮播
     */
    @Override
    public void showSlides(List<AdvertEntity> data) {
        // Empty or null data leaves the current carousel unchanged; the listener delegates clicks
        // and image loading.
        if (data == null || data.size() < 1) {
            return;
        }
        cycleView.setImageResources(data, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(AdvertEntity info, int position, View imageView) {
                AdvertClickHandler.handleClick(getHostContext(), info);
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                ImageLoader.display(getHostContext(), imageURL, imageView);
            }
        });
    }

    @Override
    public void showNewProducts(List<ProductEntity> goods) {
        // Empty input hides the whole new-goods section; the adapter is updated only while the
        // view exists.
        if (goods == null || goods.size() < 1) {
            newGoodsList.setVisibility(View.GONE);
            newGoodsLayout.setVisibility(View.GONE);
            return;
        }
        newGoodsList.setVisibility(View.VISIBLE);
        newGoodsLayout.setVisibility(View.VISIBLE);
        if (rootView != null) {
            newGoodsAdapter.setProducts(goods);
            newGoodsList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showNavs(List<NavBean> navs) {
        if (navs == null || rootView == null) {
            return;
        }
        menuPageView.setImageResources(navs);
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id; every listener registered in initViews and setupList leads
        // here.
        int id = v.getId();
        if (id == AppViewIds.shoping_car) {
            startActivity(ShoppingCartFragment.getIntent(getHostContext()));

        } else if (id == AppViewIds.gotop) {
            listView.setSelection(0);
            listView.smoothScrollToPosition(0);
            gotop.setVisibility(View.GONE);

        } else if (id == AppViewIds.saoyisao) {
            // The router opens the QR screen by its class name string.
            ActivityRouter.startEmptyContentActivity(mActivity, "common.app.im.ui.fragment.qrcode.QRCodeFragment");

        } else if (id == AppViewIds.news_goods_more) {
            intent = new Intent(getHostContext(), CommodityList.class);
            intent.putExtra("fromActivity", "productlists");
            // The list screen receives its filter as a JSON string extra.
            intent.putExtra("params", "{\"recommend\":\"4\"}");
            getHostContext().startActivity(intent);

        } else if (id == AppViewIds.marquee_view) {
            intent = new Intent(getHostContext(), GongGaoListActivity.class);
            getHostContext().startActivity(intent);

        } else if (id == AppViewIds.search) {
            intent = new Intent(getHostContext(), Search.class);
            getHostContext().startActivity(intent);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must come before initViews, because setupList uses the bound ptrl, listView and
        // gotop.
        rootView = inflater.inflate(AppLayoutIds.fragment_mall, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The status-bar spacer is shown from KitKat on, except on API 22.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topview.setVisibility(View.VISIBLE);
        }
        initViews(rootView, inflater);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null rootView tells the view callbacks the fragment is gone.
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which the ptrl null checks in the callbacks rely on.
        unbinder.unbind();
    }
}
