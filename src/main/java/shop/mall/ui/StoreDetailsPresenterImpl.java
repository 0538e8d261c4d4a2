/*
 * Loads a store's details, its products and its electronic voucher data for a store detail view,
 * and toggles the store's favorite state. init shows cached store details first, then requests
 * details, resets and requests products, and loads voucher data if the app config turns it on. The
 * details reply refreshes the cache that init reads. A status other than 1 on the details or
 * voucher requests shows the server message and finishes the activity.
 */
package shop.mall.ui;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shop.app.base.fragment.mall.model.BaseProductEntity;
import com.shop.app.mall.bean.ShopElevInfo;
import com.shop.app.mall.bean.ShopElevOrder;

import common.app.base.fragment.mall.model.BaseEntity;
import common.app.im.model.base.ResponseBody;
import common.app.mall.bean.StoreDetailsBean;
import common.app.pojo.ResultList;
import common.app.pojo.XsyConfigBean;

import app.core.framework.network.rx.observer.ResponseObserver;
import app.common.util.ApiConfig;
import app.common.util.CacheManager;
import app.core2.widget.toast.ToastUtils;
import shop.mall.app.model.mall.home.api.MallApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;
import java.util.TreeMap;

public class StoreDetailsPresenterImpl implements FavoritePresenter {
    private MallApi api = new MallApi();
    private Activity activity;
    private StoreDetailsView view;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Sent as "uid" in the store requests and appended to the "storeDetails" cache key.
     */
    private String storeId;
    private Gson gson = new Gson();

    /**
     * Last product page asked for. It starts at 0 because loadStoreProducts increments before
     * requesting, so the first request asks for page 1.
     */
    private int page = 0;
    private CacheManager cache;

    public StoreDetailsPresenterImpl(Activity activity, StoreDetailsView view, String storeId) {
        this.activity = activity;
        this.view = view;
        this.storeId = storeId;
        this.cache = CacheManager.getInstance(activity);
    }

    @Override
    public void init() {
        String storeDetails = cache.getString("storeDetails" + storeId);
        // A string of 4 characters or fewer counts as no cache; a longer one is the data JSON
        // stored by loadStoreDetails.
        if (storeDetails != null && storeDetails.length() > 4) {
            StoreDetailsBean storeDetailsBean = gson.fromJson(storeDetails, StoreDetailsBean.class);
            view.showStoreDetails(storeDetailsBean);
        }
        // Loading is shown after the cached details; only the details reply hides it.
        view.showLoading();
        loadStoreDetails();
        // 加载商品
        this.reload();
        loadVoucherInfo();
    }

    @Override
    public void destroy() {
        this.view = null;
        if (disposables != null){
        	disposables.dispose();
        }
    }

    /**
     * 关注与取消关注
     * @param state   0、未关注，其他、已关注。
     * @param storeId 关注商铺所需id
     */
    @Override
    public void toggleFavorite(int state, String storeId) {
        // State 0 adds a favorite and any other value cancels it. Both requests send favType "1"
        // and the id passed in here, which shadows the storeId field.
        if (state == 0) {
            Map<String, Object> currentFav = new TreeMap<>();
            currentFav.put("favType", "1");
            currentFav.put("favId", "" + storeId);
            api.addFavorite(currentFav)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<BaseEntity>(activity, disposables) {
                        @Override
                        public void onSuccess(BaseEntity baseEntity) {
                            if (baseEntity.getStatus() == 1) {
                                // On success the view gets 1 - state: 0 becomes 1 after adding,
                                // and 1 becomes 0 after cancelling. A failure shows the info text
                                // and leaves the state as it was.
                                view.showFavoriteState(1 - state);
                            } else {
                                ToastUtils.show(baseEntity.getInfo());
                            }
                        }
                    });
        } else {
            Map<String, Object> cancelFavParams = new TreeMap<>();
            cancelFavParams.put("favType", "1");
            cancelFavParams.put("favId", "" + storeId);
            api.cancelFavorite(cancelFavParams)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<BaseEntity>(activity, disposables) {
                        @Override
                        public void onSuccess(BaseEntity baseEntity) {
                            if(baseEntity.getStatus() == 1){
                                view.showFavoriteState(1 - state);
                            }else{
                                ToastUtils.show(baseEntity.getInfo());
                            }
                        }
                    });
        }
    }

    /**
     * 加载电子抵用券核销信息
     */
    private void loadVoucherInfo(){
    	// The voucher switch is read from the JSON returned by ApiConfig.getXsyConfig(); if that
    	// parses to null or elect_voucher is not 1, both voucher areas are sent null.
    	XsyConfigBean bean = gson.fromJson(ApiConfig.getXsyConfig(), XsyConfigBean.class);
    	if(null != bean && bean.getElect_voucher() == 1){
    		loadElevators();
        }else{
        	view.showOrders(null);
    		view.showElevInfo(null);
        }
    }
    
    /**
     * 加载电子抵用券消费信息
     */
    public void loadElevators() {
        // Both voucher requests use this one map: getElevInfo is called with uid only, and "page"
        // "1" is put in afterwards for the orders request.
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", storeId);
        
        api.getElevInfo(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResponseObserver<BaseEntity>(activity, disposables) {
			
			@Override
			public void onSuccess(BaseEntity response) {
				if(1 == response.getStatus()){
					ShopElevInfo shopElevInfo = gson.fromJson(gson.toJson(response.getData()), ShopElevInfo.class);
					view.showElevInfo(shopElevInfo);
				}else{
					ToastUtils.show(response.getInfo());
					activity.finish();
				}
			}
		});
        

        params.put("page", "1");
        api.getElevOrders(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseEntity>(activity, disposables) {
                    @Override
                    public void onSuccess(BaseEntity responseBody) {
                        if (responseBody.getStatus() == 1) {
                            // The TypeToken keeps the ResultList<ShopElevOrder> type, so the
                            // orders come back typed; only the first page is requested.
                            ResultList<ShopElevOrder> result = gson.fromJson(gson.toJson(responseBody.getData()), new TypeToken<ResultList<ShopElevOrder>>(){}.getType());
                            view.showOrders(result.getData());
                        } else {
                            ToastUtils.show(responseBody.getInfo());
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 获取店铺商品信息
     */
    public void loadStoreProducts(){
        this.page = page + 1;
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", "" + storeId);
        // Unlike the string parameters elsewhere, page and limit go in as numbers, with 20
        // products per page.
        params.put("page", page);
        params.put("limit", 20);
        api.getProductList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<BaseProductEntity>>(activity, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<BaseProductEntity> productEntityResponseBody) {
                        if (productEntityResponseBody.isOk()) {
                            BaseProductEntity productEntity = productEntityResponseBody.getData();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取店铺信息
     */
    private void loadStoreDetails(){
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", "" + storeId);
        api.getStoreDetails(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BaseEntity>(activity, disposables) {
                    @Override
                    public void onSuccess(BaseEntity baseEntity) {
                        // Any reply to this request, good or bad, hides the loading started in
                        // init.
                        view.hideLoading();
                        if (baseEntity.getStatus() == 1){
                            // The data is turned into JSON once to build StoreDetailsBean and
                            // again to cache it for init's next read.
                            StoreDetailsBean storeDetailsBean = gson.fromJson(gson.toJson(baseEntity.getData()),StoreDetailsBean.class);
                            cache.put("storeDetails"+storeId,gson.toJson(baseEntity.getData()));
                            view.showStoreDetails(storeDetailsBean);

                        }else{
                            ToastUtils.show(baseEntity.getInfo());
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 重载所有商品数据
     */
    public void reload(){
        // Resetting to 0 makes loadStoreProducts request page 1.
        page = 0;
        loadStoreProducts();
    }
}
