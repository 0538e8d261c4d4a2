/*
 * Drives the mall home screen: one RecyclerView whose rows are a fixed list of HomeItem slots,
 * each keyed by a slot code from positionArray and filled in as data arrives. initData first
 * replays cached JSON through handleEvent, then observes the view model's EventData stream, caches
 * each successful payload under its tag and routes it through the same handleEvent, which picks
 * the slot and calls setItemData. setItemData needs positionList and items, which initialValue
 * sets up inside initView, so initView must have run before initData replays the cache. Scrolling
 * locks the list once the row at anchorPosition reaches the top, and EventBus codes delivered to
 * succeed lock or unlock it again.
 */
package com.shop.app.base.fragment.mall;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.base.fragment.mall.adapter.bean.BaseCategoryBean;
import com.shop.app.base.fragment.mall.adapter.bean.BaseMallNewProductBean;
import com.shop.app.base.fragment.mall.adapter.manager.CustomLinearLayoutManager;
import com.shop.app.base.fragment.mall.model.HomeMallNum;
import com.shop.app.base.fragment.mall.viewmodel.MallHomeViewModel;
import com.shop.app.mall.Search;
import com.shop.app.mall.bean.CategoryBean;
import com.shop.app.mall.shoppingcart.ShoppingCartFragment;

import common.app.ActivityRouter;
import common.app.base.fragment.mall.model.AdvertEntity;
import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.EventData;
import common.app.base.model.http.config.HttpMethods;
import common.app.im.pojo.UserInfo;
import common.app.im.ui.view.RoundNumber;
import common.app.mall.bean.BaseAdverEntity;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableRecyclerView;

import shop.module.mall.AppDrawables;
import app.resource.AppLayoutIds;
import shop.module.mall.AppStrings;
import app.resource.AppViewIds;
import app.mall.home.adapter.HomeRecyclerAdapter;
import shop.module.mall.ui.home.list.adapter.decoration.HomeItemDecoration;
import mall.home.holder.CategoryTabHolder;
import app.mall.home.adapter.base.HomeItem;

import app.core2.EventBus;
import lib.common.event.EventMessage;
import lib.core.common.dialog.RankDialog;
import app.core.event.listener.ListenerHost;
import lib.core.mvvm.base.BaseFragment;
import app.media.ScreenUtils;
import app.common.util.CacheManager;
import app.common.util.ImageLoader;
import app.core2.widget.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MallHomeFragment extends BaseFragment<MallHomeViewModel> implements ListenerHost.ListenerCallback {

    /**
     * These view fields are assigned by MallHomeFragment_ViewBinding when initView calls
     * ButterKnife.bind, and set back to null by unbind, so they are null before initView and after
     * onDestroyView.
     */
    @BindView(4494)
    public View top;
    @BindView(4516)
    public View topview;

    @BindView(3145)
    public PullableRecyclerView mRvContent;

    @BindView(3552)
    public ImageView gotop;
    @BindView(4168)
    public PullToRefreshLayout refreshView;
    @BindView(3811)
    public ImageView logoMobile;
    @BindView(3815)
    public View look_vip;
    @BindView(3269)
    public RoundNumber roundNumber;

    /**
     * 设置锚点
     */
    public int anchorPosition = 4;
    public HomeRecyclerAdapter adapter;
    /**
     * Only read in initView, so setLogoUrl must be called before the view is created to have any
     * effect.
     */
    public String logoUrl;
    public Unbinder unbinder;
    /**
     * Built on each "malloneclass" event: a leading entry made here, followed by the received
     * categories.
     */
    public List<CategoryBean> categoryList;
    /**
     * Image of the first mobile_index_like advert, reused as the picture of the leading category
     * entry; cleared on refresh so a rebuilt category list starts with an empty picture until the
     * banner arrives again.
     */
    public String bannerUrl = "";
    public RankDialog rankDialog;

    /**
     * Taken from the "userinfo" event; look_vip compares it against 20.
     */
    public int rank;
    @BindView(4679)
    public LinearLayout xuanfuLin;
    @BindView(4680)
    public View xuanfukuang;

    @Override
    public int getLayoutId(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return AppLayoutIds.fragment_mall_home;
    }

    @Override
    public void initData() {
        super.initData();
        loadCachedData();
        //请求数据
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData data) {
                // Status 1 is success; a success with null data is dropped without caching,
                // handling or ending the refresh spinner.
                if (data.status == 1) {
                    if (data.data == null)
                        return;
                    // Stored under the event tag before handling, so loadCachedData can read the
                    // same keys on the next start.
                    CacheManager.getInstance(mContext).putString(data.tag, gson.toJson(data.data));
                    handleEvent(data);
                } else {
                    // Failures end the pull-to-refresh with state 1; on success only the
                    // "malloneclass" event ends it, with state 0.
                    refreshView.refreshFinish(1);
                    ToastUtils.show(data.info);
                }
            }
        });
        viewModel.initData();
    }

    /*************************************** 数据更新*****************************************/

    public List<HomeItem> items = new ArrayList<>();
    /**
     * Slot codes, one HomeItem per code in this order; setItemData finds a slot by looking its
     * code up here.
     */
    public Integer[] positionArray = {13, 2, 14, 15, 20};
    public List<Integer> positionList;
    /**
     * 设置数据
     *
     * @param position
     * @param data
     */
    public final void setItemData(int position, Object data) {
        // Example: setItemData(14, list) finds 14 at index 2 and sets items[2].data to list; a
        // code not in positionArray gives -1 and the call does nothing.
        int index = positionList.indexOf(position);
        if (-1 != index && index < items.size()) {
            if (null == items.get(index)) {
                return;
            }
            items.get(index).data = data;
            // 更新数据项
            if (null != adapter) {
                // Rebinds every row, not just the changed slot.
                adapter.notifyDataSetChanged();
            }

        }
    }
    /**
     * Shared by the "mallnew" and "mallnum" events: one sets the product list, the other the
     * count, and each pushes the same instance, so whichever arrives second leaves both parts
     * filled.
     */
    public BaseMallNewProductBean newProductBean = new BaseMallNewProductBean();

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // 等待控件绘制完成后再设置
        mRvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback, so the height is captured once, after the first
                // layout pass when it is no longer 0.
                mRvContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 这里获取高度就不为0
                CategoryTabHolder.itemHeight = mRvContent.getHeight();
            }
        });
        // On API level 22 the top view gets no status-bar padding.
        if (Build.VERSION.SDK_INT != 22) {
            topview.setPadding(0, ScreenUtils.getStatusBarHeight(getHostActivity()), 0, 0);
        }
        refreshView.enableRefresh();

        // Must run before the adapter and decoration are built, because both keep this same items
        // list; initialValue clears and refills it rather than replacing it.
        initialValue();
        //子列表展位置
        adapter = new HomeRecyclerAdapter(getHostActivity(), items);

        // CustomLinearLayoutManager布局管理器
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(getHostActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // 预取4项
        manager.setInitialPrefetchItemCount(4);

        mRvContent.setLayoutManager(manager);
        // 默认开启嵌套滚动
        mRvContent.setNestedScrollingEnabled(true);

        mRvContent.setAdapter(adapter);
        mRvContent.addItemDecoration(new HomeItemDecoration(items));
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //进行下拉重新加载网络数据  像一进来一样的加载
                bannerUrl = "";
                // A pull reloads everything, just like the first load; the spinner ends in the
                // data observer.
                viewModel.initData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });

        mRvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateScrollState();
            }
        });
        // A URL of four characters or fewer is treated as absent and the launcher icon is shown.
        if (!TextUtils.isEmpty(logoUrl) && logoUrl.length() > 4) {
            ImageLoader.load(mContext, logoUrl, logoMobile);
        } else {
            logoMobile.setImageResource(AppDrawables.ic_launcher);
        }
        look_vip.setOnClickListener(view1 -> {
            // Ranks of 20 and above fetch the VIP-day data, which comes back as an
            // "event_getrankday" event and opens the rank dialog.
            if (rank >= 20) {
                viewModel.getVipDay();

            } else {
                ToastUtils.show("");

            }
        });

        view.findViewById(AppViewIds.zaixiankefu).setOnClickListener(view1 -> {
            if (isLogined()) {
                // Posted only when the user is logged in; otherwise the tap is ignored.
                EventBus.getInstance().post(new EventMessage(40));

            }
        });
    }

    /**
     * @fucntion i更新滚动状态
     */
    public final void updateScrollState() {
        //判断当前第一个item是不是锚点
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvContent.getLayoutManager();
        // Returns null when the anchor row is not laid out, for example while scrolled far above
        // it, so nothing changes; the row's root view must be a LinearLayout for this cast.
        LinearLayout childView = (LinearLayout) layoutManager.findViewByPosition(anchorPosition);
        if (childView == null) {
            return;
        }
        int top = childView.getTop();
        // Top at or above 0 means the anchor row has reached the top edge. Example: top = -30
        // scrolls back by 30 px so the row sits exactly at the top, then list scrolling and
        // pull-to-refresh are turned off.
        if (top <= 0) {
            if (top < 0) {
                mRvContent.scrollBy(0, top);
            }
            CustomLinearLayoutManager manager = (CustomLinearLayoutManager) mRvContent.getLayoutManager();
            manager.setScrollEnabled(false);
            refreshView.disableRefresh();
        } else {
            //可以滑动
            CustomLinearLayoutManager manager = (CustomLinearLayoutManager) mRvContent.getLayoutManager();
            manager.setScrollEnabled(true);
            mRvContent.setNestedScrollingEnabled(true);

        }
    }

    private void initialValue() {
        // Clearing first keeps a second initView from adding a duplicate slot for each code.
        items.clear();
        // A fixed-size list view over positionArray; with five codes this yields five HomeItems.
        positionList = Arrays.asList(positionArray);

        if (null != positionList && positionList.size() > 0) {
            for (int i = 0; i < positionList.size(); i++) {
                int position = positionList.get(i);
                items.add(new HomeItem(position, 0));
            }
        }

    }

    /**
     * @param num
     * @fucntion 更新收费floatingButton 未读消息数量
     */
    public void updateRoundNumber(int num) {
        if (null == roundNumber) {
            return;
        }
        // The badge never shows a number here; num only decides whether it is visible.
        roundNumber.setMessage("");
        if (num <= 0) {
            roundNumber.setVisibility(View.GONE);
        } else {
            roundNumber.setVisibility(View.VISIBLE);
        }
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * 分类
     *
     * @param list
     */
    public final void updateCategoryItem(List<CategoryBean> list, Boolean mustChange) {
        // Example: "malloneclass" calls with true; if a banner event then calls with false before
        // the category row has been bound, the earlier true is carried over from the stored bean.
        BaseCategoryBean bean = new BaseCategoryBean();
        // A rebuild the holder has not done yet (row not bound so far) stays pending.
        Object old = items.get(positionList.indexOf(20)).data;
        bean.setMustChange(mustChange || (old instanceof BaseCategoryBean && ((BaseCategoryBean) old).isMustChange()));
        bean.setList(list);
        setItemData(20, bean);
    }

    /**
     * 头部广告
     *
     * @param list
     */
    public final void updateBannerItem(List<AdvertEntity> list) {
        setItemData(13, list);
    }

    public final void updateMenuItem(List<NavBean> list) {
        setItemData(2, list);
    }


    public final void updateNoticeItem(List<NoticeBean.DataBean> list) {
        setItemData(14, list);
    }

    public final void updateNumItem(HomeMallNum info) {
        setItemData(17, info);
    }

    public final void updateNewProductItem(BaseMallNewProductBean info) {
        setItemData(16, info);
    }

    public final void updateBannerAdItem(BaseAdverEntity adverEntity) {
        setItemData(15, adverEntity);
    }

    public Gson gson = HttpMethods.getInstance().getGson();

    /**
     * @param statusInfo
     * @fucntion 处理消息
     */
    public final void handleEvent(EventData statusInfo) {
        // Each tag matches one of the keys loadCachedData reads, so cached and live data take the
        // same path.
        if (statusInfo.tag.equals("banner")) {
            BaseAdverEntity adverEntity = (BaseAdverEntity) statusInfo.data;
            updateBannerItem(adverEntity.getMobile_index_slide());
            if (null != adverEntity.getMobile_index_like() && adverEntity.getMobile_index_like().size() > 0) {
                bannerUrl = adverEntity.getMobile_index_like().get(0).getImage();

                // Before any "malloneclass" event categoryList is null, so the banner only stores
                // bannerUrl, which the category event then puts on its leading entry.
                if (null != categoryList && categoryList.size() > 0) {
                    categoryList.get(0).setPic(bannerUrl);
                    updateCategoryItem(categoryList, false);

                }
            }
            updateBannerAdItem(adverEntity);
        } else if (statusInfo.tag.equals("mallmenu")) {
            updateMenuItem((List<NavBean>) statusInfo.data);
        } else if (statusInfo.tag.equals("mallnotice")) {
            updateNoticeItem((List<NoticeBean.DataBean>) statusInfo.data);

        } else if (statusInfo.tag.equals("mallnew")) {
            List<ProductEntity> newList = (List<ProductEntity>) statusInfo.data;
            newProductBean.setList(newList);
            updateNewProductItem(newProductBean);

        } else if (statusInfo.tag.equals("mallnum")) {
            HomeMallNum homeMallNum = (HomeMallNum) statusInfo.data;
            newProductBean.setNum(homeMallNum.getProduct_count().getProduct_new_total());
            updateNewProductItem(newProductBean);
            updateNumItem(homeMallNum);
        } else if (statusInfo.tag.equals("malloneclass")) {
            // A new list each time, so a refresh replaces the categories instead of adding to
            // them.
            categoryList = new ArrayList<>();
            categoryList.add(new CategoryBean(getString(AppStrings.shop_string_37), 1, bannerUrl));
            categoryList.addAll((List<CategoryBean>) statusInfo.data);

            updateCategoryItem(categoryList, true);
            // The only place a successful refresh is ended, so the spinner waits for the category
            // data.
            refreshView.refreshFinish(0);
        } else if (statusInfo.tag.equals("event_getrankday")) {

            // Converts the payload to text; a null payload becomes "null".
            String data = "" + statusInfo.data;

            // The dialog is created with the first payload and that same instance is shown on
            // later events.
            if (null == rankDialog) {
                rankDialog = new RankDialog(mContext, data);
            }
            rankDialog.show();

        } else if (statusInfo.tag.equals("userinfo")) {
            UserInfo info = (UserInfo) statusInfo.data;

            rank = info.getRank();


        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the bound views and click listeners; a second unbind would throw
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isLogined()) {
            // Refreshes rank on each resume, so the look_vip gate uses the latest value.
            viewModel.getUserInfo();
        }

    }

    /**
     * Clicks arrive through the listeners set in MallHomeFragment_ViewBinding; a view id without a
     * matching branch below does nothing.
     */
    @OnClick({3552, 4258, 4226, 4306})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == AppViewIds.search) {
            //跳转搜索
            Intent intent = new Intent(getHostActivity(), Search.class);
            getHostActivity().startActivity(intent);
        } else if (id == AppViewIds.saoyisao) {
            //二维码
            ActivityRouter.startEmptyContentActivity(getHostActivity(), "common.app.im.ui.fragment.qrcode.QRCodeFragment");
        } else if (id == AppViewIds.shoping_car) {
            startActivity(ShoppingCartFragment.getIntent(getHostActivity()));
        }
    }

    public final void loadCachedData() {
        String banner = CacheManager.getInstance(mContext).getString("banner");
        String mallmenu = CacheManager.getInstance(mContext).getString("mallmenu");
        String mallnotice = CacheManager.getInstance(mContext).getString("mallnotice");
        String mallnum = CacheManager.getInstance(mContext).getString("mallnum");
        String mallnew = CacheManager.getInstance(mContext).getString("mallnew");
        String malloneclass = CacheManager.getInstance(mContext).getString("malloneclass");


        // The cache is replayed only when all six keys are present; a partial cache is skipped
        // entirely and the screen waits for the network. Malformed JSON makes gson.fromJson throw.
        if (!TextUtils.isEmpty(banner) && !TextUtils.isEmpty(mallmenu) && !TextUtils.isEmpty(mallnotice) && !TextUtils.isEmpty(mallnum) && !TextUtils.isEmpty(mallnew) && !TextUtils.isEmpty(malloneclass)) {
            BaseAdverEntity adverEntity = gson.fromJson(banner, BaseAdverEntity.class);
            // Banner is replayed before "malloneclass" so bannerUrl is already set when the cached
            // category list is built.
            handleEvent(new EventData("banner", 1, adverEntity));

            List<NavBean> navBeanList = gson.fromJson(mallmenu, new TypeToken<List<NavBean>>() {
            }.getType());
            handleEvent(new EventData("mallmenu", 1, navBeanList));
            List<NoticeBean.DataBean> notices = gson.fromJson(mallnotice, new TypeToken<List<NoticeBean.DataBean>>() {
            }.getType());
            handleEvent(new EventData("mallnotice", 1, notices));
            HomeMallNum homeMallNum = gson.fromJson(mallnum, HomeMallNum.class);
            handleEvent(new EventData("mallnum", 1, homeMallNum));
            List<ProductEntity> hpe = gson.fromJson(mallnew, new TypeToken<List<ProductEntity>>() {
            }.getType());
            handleEvent(new EventData("mallnew", 1, hpe));
            // This local list is only the payload; handleEvent rebuilds the categoryList field
            // from it.
            List<CategoryBean> categoryList = gson.fromJson(malloneclass, new TypeToken<List<CategoryBean>>() {
            }.getType());
            handleEvent(new EventData("malloneclass", 1, categoryList));
        }


    }

    @Override
    public void succeed(Object object) {
        if (object instanceof EventMessage) {
            // Codes 15 and 60 unlock scrolling and pull-to-refresh, 16 locks them, 50 reloads all
            // data; other codes are ignored.
            int index = ((EventMessage) object).code;
            if (index == 15) {
                CustomLinearLayoutManager manager = (CustomLinearLayoutManager) mRvContent.getLayoutManager();
                manager.setScrollEnabled(true);
                mRvContent.setNestedScrollingEnabled(true);
                refreshView.enableRefresh();
            } else if (index == 16) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvContent.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                // When the first row is visible the list stays unlocked, so pull-to-refresh
                // remains usable at the top.
                if (firstPosition == 0) {
                    return;
                }
                CustomLinearLayoutManager manager = (CustomLinearLayoutManager) mRvContent.getLayoutManager();
                manager.setScrollEnabled(false);
                refreshView.disableRefresh();
            } else if (index == 50) {
                bannerUrl = "";
                viewModel.initData();
            } else if (index == 60) {
                //返回首页
                CustomLinearLayoutManager manager = (CustomLinearLayoutManager) mRvContent.getLayoutManager();
                manager.setScrollEnabled(true);
                mRvContent.setNestedScrollingEnabled(true);
                refreshView.enableRefresh();
                // Code 60 unlocks everything and returns the list to its first row.
                mRvContent.smoothScrollToPosition(0);
                mRvContent.scrollTo(0, 0);
            }
        }
    }

}
