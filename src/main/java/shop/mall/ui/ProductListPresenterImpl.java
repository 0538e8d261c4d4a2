/*
 * Loads a paged product list and its filter options for parameter maps that the caller passes on
 * each call. The first refresh shows the cached first page. Every refresh and loadMore then goes
 * through loadPage, which writes the page into the map and fetches it. It then adds the results to
 * the held list, caches that list under the map's string form and shows the whole list. loadMore
 * moves the page counter ahead before fetching, and loadPage's error path moves it back.
 */
package shop.mall.ui;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.base.fragment.mall.model.BaseProductEntity;
import com.shop.app.mall.bean.ShaixuanPopBean;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.im.model.base.ResponseBody;

import app.core.framework.network.rx.observer.ResponseObserver;
import app.common.util.CacheManager;
import app.resource.AppResource;
import shop.mall.app.model.mall.home.api.MallApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品列表 Presenter 实现类
 */
public class ProductListPresenterImpl implements ProductListPresenter {
    private Activity activity;
    private ProductListView view;
    private MallApi api = new MallApi();
    // 当前页数
    private int page = 1;
    // 商品数据列表
    private List<ProductEntity> products;
    private Gson gson = new Gson();
    /**
     * Only the first refresh reads the cache; later refreshes go straight to the network.
     */
    private boolean firstLoad = true;
    private CacheManager cache;

    private CompositeDisposable disposables = new CompositeDisposable();

    public ProductListPresenterImpl(Activity activity, ProductListView view) {
        this.products = new ArrayList<>();
        this.activity = activity;
        this.view = view;
        cache = CacheManager.getInstance(activity);
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
        this.view = null;
        if(disposables != null){
            disposables.dispose();
        }
    }

    /**
     * 加载商品筛选条件
     */
    @Override
    public void loadFilter(Map<String, Object> parms){
        api.getFilterOptions(parms)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<ShaixuanPopBean>>(activity, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<ShaixuanPopBean> response) {
                        view.hideLoading();
                        if (response.isOk()) {
                            ShaixuanPopBean popBean = response.getData();
                            view.showFilter(popBean);
                        } else {
                            // A non-ok reply passes null, so the view must accept a null filter.
                            view.showFilter(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                        view.showError();
                    }
                });
    }

    @Override
    public void refresh(Map<String, Object> params){
        // 先加载缓存数据，后执行网络请求
        if(firstLoad){
            // "page" is set to "1" before reading, so the map's string form matches the key
            // loadPage stored for page 1.
            params.put("page", "1");
            String json = cache.getString(params.toString());
            // 确保 json 字符串是一个集合
            if(json != null && json.length() > 4){
                // An empty list, "[]", has 2 characters and fails the length check; a longer
                // cached list replaces products and is shown before the request.
                products = gson.fromJson(json, new TypeToken<List<ProductEntity>>(){}.getType());
                view.showProducts(products);
            }
            firstLoad = false;
        }
        this.page = 1;
        loadPage(params, page);
    }


    /**
     * 加载更多商品
     */
    @Override
    public void loadMore(Map<String,Object> params) {
        // The counter advances before the request and steps back if that request fails.
        page ++;
        loadPage(params, page);
    }

    /**
     * 加载商品列表
     * @param map 查询参数
     * @param page 当前页数
     */
    private void loadPage(Map<String, Object> map, int page){
        // Inside the callbacks, page is this method's parameter, the page asked for, and not the
        // field, which may have moved on before the reply arrives.
        map.put("page", "" + page);
        api.getProductList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<BaseProductEntity>>(activity, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<BaseProductEntity> productListResponseBody) {
                        view.hideLoading();
                        if (productListResponseBody.isOk()) {
                            if (page == 1) { // 刷新数据
                                products.clear();
                            }
                            BaseProductEntity data = productListResponseBody.getData();
                            // Only a later page that comes back empty raises the toast; an empty
                            // page 1 raises none.
                            if(page > 1  && (data.getData() == null || data.getData().size() < 1)){
                                Toast.makeText(activity, activity.getString(AppResource.mall_148), Toast.LENGTH_SHORT).show();
                            }
                            if (data.getData() != null) {
                                products.addAll(data.getData());
                            }
                            // The key includes this page, so refresh's first-page read finds only
                            // what a page-1 reply stored here.
                            cache.put(map.toString(), gson.toJson(products));
                            view.showProducts(products);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Roll back only for a later page the field still points at. Example:
                        // loadMore moves page from 2 to 3 and that request fails, so page returns
                        // to 2; if a refresh had reset the field to 1 meanwhile, 1 ≠ 3 and it
                        // stays 1.
                        if (page > 1 && ProductListPresenterImpl.this.page == page) {
                            ProductListPresenterImpl.this.page--;
                        }
                        view.hideLoading();
                        view.showError();
                    }
                });
    }
}
