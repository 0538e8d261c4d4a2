/*
 * Drives a searchable business list for a view. init fetches the category list once. search resets
 * to the first page, normalises the keyword and requests businesses, and loadBusinesses fetches
 * the following page. Each successful page is appended to one held list, which is pushed whole to
 * the view. Replies are observed on the main thread, every observer gets the shared
 * CompositeDisposable, and destroy clears the view and then disposes it.
 */
package shop.mall.ui;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.mall.bean.BusinessBean;
import com.shop.app.mall.bean.CategoryBean;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.im.model.base.ResponseBody;

import app.core.framework.network.rx.observer.ResponseObserver;
import app.resource.AppResource;
import shop.mall.app.model.mall.home.api.MallApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 店铺列表 Presenter 实现类
 */
public class BusinessListPresenterImpl implements SearchPresenter {
    private Activity activity;

    private BusinessListView view;

    private MallApi api = new MallApi();

    /**
     * Next page to request: search resets it to 1 and a non-empty reply advances it, so calling
     * loadBusinesses again asks for the following page.
     */
    private int page = 1;

    // 最近一次商户列表请求的序号
    private int businessRequestId = 0;

    // 商户集合
    private List<BusinessBean.ListBean.DataBean> businesses = new ArrayList<>();
    // 商户分类
    private List<CategoryBean> categories = new ArrayList<>();

    // 关键字
    private String keyword = "";
    private Gson gson = new Gson();

    private CompositeDisposable disposables = new CompositeDisposable();

    public BusinessListPresenterImpl(Activity activity, BusinessListView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void init() {
        // 加载商户分类
        loadCategories();
    }

    @Override
    public void destroy() {
        // Callbacks and search use the view without a null check, so no presenter method may run
        // after destroy.
        this.view = null;
        if(disposables != null){
            disposables.dispose();
        }
    }

    /*
     * 查询商户列表
     * @param keyword 关键字
     */
    @Override
    public void search(String keyword) {
        view.showLoading();
        this.page = 1;
        // Null and the literal text "null" are both sent as an empty keyword.
        this.keyword = keyword == null || "null".equals(keyword) ? "" : keyword;
        loadBusinesses();
    }

    /**
     * 加载所有商户分类
     */
    private void loadCategories() {
        Map<String, Object> params = new TreeMap<>();
        // Categories come in one request with a limit of 200 and no paging; a status other than 1
        // leaves the view without categories.
        params.put("limit", "200");
        api.getCategories(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseEntity>(activity, disposables) {
                    @Override
                    public void onSuccess(BaseEntity response) {
                        if (response.getStatus() == 1) {
                            // getData() is turned back into JSON and parsed with a TypeToken to
                            // get a typed List<CategoryBean>.
                            categories = gson.fromJson(gson.toJson(response.getData()), new TypeToken<List<CategoryBean>>(){}.getType());
                            view.showCategories(categories);
                        }
                    }
                });
    }

    /*
     * 加载当前页的商户列表
     */
    public void loadBusinesses() {
        Map<String, Object> params = new TreeMap<>();
        // The same keyword fills both supplyName and name; the "" + prefix turns the page number
        // into a string.
        params.put("supplyName", "" + keyword);
        params.put("name", "" + keyword);
        params.put("page", "" + page);
        // Each call takes a new id, and a success reply whose id is no longer the latest returns
        // early. Example: requests 1 and 2 are in flight, and reply 1 arrives while
        // businessRequestId is 2, so it changes nothing.
        final int requestId = ++businessRequestId;
        api.searchBusinesses(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<BusinessBean>>(activity, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<BusinessBean> listResponseBody) {
                        if (requestId != businessRequestId) {
                            return;
                        }
                        view.hideLoading();
                        if (listResponseBody.isOk()) {
                            if (page == 1) {
                                businesses.clear();
                            }
                            BusinessBean businessBean = listResponseBody.getData();
                            // An empty or missing page leaves page unchanged; only on later pages
                            // does a toast report it, while on page 1 the view still gets the
                            // just-cleared list.
                            if(businessBean == null || businessBean.getList() == null || businessBean.getList().getData() == null || businessBean.getList().getData().size() < 1){
                                if(page > 1){
                                    Toast.makeText(activity,activity.getString(AppResource.mall_206),Toast.LENGTH_SHORT).show();
                                }
                                view.showBusinesses(businesses);
                            }else{
                                businesses.addAll(businessBean.getList().getData());
                                view.showBusinesses(businesses);
                                page++;
                            }
                        } else {
                            // A non-ok reply shows the server's info text and shows the list
                            // already held again.
                            Toast.makeText(activity, listResponseBody.getInfo(), Toast.LENGTH_SHORT).show();
                            view.showBusinesses(businesses);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error, page and the list stay as they were.
                        view.hideLoading();
                        view.showError();
                    }
                });
    }

}
