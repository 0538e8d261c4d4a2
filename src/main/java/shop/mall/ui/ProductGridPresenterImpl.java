/*
 * Loads a paged product grid for query parameters supplied by the caller, and shows a cached first
 * page before the network replies. init reads the cache, then reload resets to page 1 and calls
 * loadProducts. Each successful reply is added to the held list; the whole list is cached and
 * shown, and page then advances so the next loadProducts call asks for the following page. destroy
 * clears the view and disposes the shared CompositeDisposable.
 */
package shop.mall.ui;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.base.fragment.mall.model.BaseProductEntity;

import common.app.base.fragment.mall.model.ProductEntity;
import common.app.im.model.base.ResponseBody;

import app.core.framework.network.rx.observer.ResponseObserver;
import app.common.util.CacheManager;
import shop.mall.app.model.mall.home.api.MallApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductGridPresenterImpl implements ProductGridPresenter {
    private Activity activity;
    private ProductGridView view;
    private MallApi api = new MallApi();
    private int page = 1;
    private List<ProductEntity> products;
    /**
     * The caller's map is changed in place: every load writes its "page" entry, and its string
     * form becomes part of the cache key.
     */
    private Map<String, Object> params;
    private Gson gson = new Gson();
    private CompositeDisposable disposables = new CompositeDisposable();
    private CacheManager cache;

    public ProductGridPresenterImpl(Activity activity, ProductGridView view, Map<String, Object> params) {
        this.products = new ArrayList<>();
        this.activity = activity;
        this.view = view;
        this.params = params;
        this.cache = CacheManager.getInstance(activity);
    }

    @Override
    public void init() {
        // 先读取缓存数据
        if(page == 1){
            // The key embeds the map's string form, with "page" set as on load.
            params.put("page", "" + page);
            String json = cache.getString("gridviewdata"+params);
            // 确保 json 字符串是一个集合
            if(json != null && json.length() > 4){
                // Cached products replace the list and are shown at once; reload below still asks
                // the network for page 1.
                products = gson.fromJson(json, new TypeToken<List<ProductEntity>>(){}.getType());
                view.showProducts(products);
            }
        }
        reload();
    }

    @Override
    public void destroy() {
        this.view = null;
        if(disposables != null){
            disposables.dispose();
        }
    }

    /**
     * 刷新，加载第一页
     */
    @Override
    public void reload() {
        this.page = 1;
        loadProducts();
    }

    /**
     * 加载分页数据
     */
    @Override
    public void loadProducts() {
        params.put("page", "" + page);
        api.getProductList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<BaseProductEntity>>(activity, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<BaseProductEntity> response) {
                        if (response.isOk()) {
                            // Page 1 replies replace the held list, so reload shows fresh data
                            // instead of adding to the old list.
                            if (page == 1) {
                                products.clear();
                            }
                            BaseProductEntity data = response.getData();
                            if (data.getData() != null) {
                                products.addAll(data.getData());
                            }
                            String value = gson.toJson(products);
                            // The key carries the page just requested, so init reads the page-1
                            // entry; entries for later pages hold the whole accumulated list.
                            cache.put("gridviewdata" + params, value);
                            view.showProducts(products);
                            // page advances even when the reply had no products; a non-ok reply or
                            // an error leaves page and the list unchanged.
                            page++;
                        } else {
                            view.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError();
                    }
                });
    }
}
