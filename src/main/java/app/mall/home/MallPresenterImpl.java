/*
 * Drives the mall home screen. start() first replays cached JSON for navigation, adverts, notices
 * and liked products into the view, then sends one request per section through MallApi. Each
 * response is observed on the Android main thread, pushed to the view and written back to
 * CacheManager under a matching key, so the next start() can show it before the network answers.
 * Paging for the recommended list lives in the shared page counter: refresh() resets it and each
 * successful loadProducts() advances it. Every observer gets the shared CompositeDisposable, which
 * destroy() disposes after dropping the view.
 */
package app.mall.home;

import android.app.Activity;
import android.widget.Toast;

import com.shop.app.base.fragment.mall.model.BaseMall;
import com.shop.app.base.fragment.mall.model.BaseProductEntity;
import com.shop.app.base.fragment.mall.model.MallBean;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.im.model.base.ResponseBody;
import common.app.mall.bean.BaseAdverEntity;

import app.R;
import shop.mall.app.model.mall.home.api.MallApi;

import io.reactivex.disposables.CompositeDisposable;

import com.google.gson.Gson;

import app.common.util.CacheManager;

import app.core.framework.network.rx.observer.ResponseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MallPresenterImpl implements MallPresenter {
    /**
     * Used as the context for every observer, toast, string lookup and the cache instance.
     */
    public Activity activity;
    public MallView view;
    public MallApi api = new MallApi();
    /**
     * Next page loadProducts() will request; while it is 1, the next successful response replaces
     * the product list instead of appending to it.
     */
    public int page=1;
    /**
     * Accumulates recommended products across pages; the whole list is shown as liked products and
     * cached under mallyoulike.
     */
    public List<ProductEntity> products=new ArrayList<>();
    public CacheManager cache;
    /**
     * Holds the last navigation entries received; each successful loadNavs() replaces them all.
     */
    public List<NavBean> navs= new ArrayList<>();
    public CompositeDisposable disposables=new CompositeDisposable();
    /**
     * Writes cache entries and reads them back in start(), so each cached value must be read with
     * the type it was written as.
     */
    public Gson gson=new Gson();
    public MallPresenterImpl(Activity activity, MallView view) {
        this.activity = activity;
        this.view = view;
        cache=CacheManager.getInstance(activity);
    }
    /**
     * Restarts the recommended list: with page at 1, the first response clears products before
     * adding, so the list is replaced rather than extended.
     */
    public void refresh(){
        page=1;
        loadProducts();
    }
    @Override
    public void start() {
        // An exception here, including one from malformed cached JSON, is only printed, and the
        // loads after the point of failure do not run in this call.
        try{
            // Cache replay happens only while page is still 1, which is before loadProducts() has
            // had a successful response.
            if(page==1){
                String cachData =cache.get("mallmenu");
                // Only mallmenu is checked. Strings of four characters or fewer, such as "[]" or
                // "null", count as no cache. The other keys are then read and skipped when absent.
                if(cachData!=null&&cachData.length()>4&&view!=null){
                    List<NavBean> navData=gson.fromJson(cachData, new com.google.gson.reflect.TypeToken<List<NavBean>>(){}.getType());
                    view.showNavs(navData);
                    cachData =cache.get("mallbanner");
                    // Gson returns null for a null string, and the check below covers that case.
                    BaseAdverEntity data =gson.fromJson(cachData , BaseAdverEntity.class);
                    if(data!=null){
                        // These are the same slide and banner calls loadBanners() makes, with 6
                        // passed as the column count.
                        view.showSlides(data.getMobile_index_slide());
                        view.showBanners(data.getMobile_index_banner(), 6);
                    }
                    cachData =cache.get("mallnotice");
                    NoticeBean noteData2 =gson.fromJson(cachData, NoticeBean.class);
                    if(noteData2!=null)view.showNotices(noteData2.getData());
                    cachData =cache.get("mallproduct");

                    cachData =cache.get("mallyoulike");
                    // Liked products come from the list that loadProducts() cached. The result
                    // goes to the view even if it is null.
                    List<ProductEntity> likeData=gson.fromJson(cachData,new com.google.gson.reflect.TypeToken<List<ProductEntity>>(){}.getType());
                    view.showLikeProducts(likeData);
                }
            }
            // The network loads run whether or not cache was shown, and each section's response
            // replaces what the cache displayed.
            loadBanners();
            loadNavs();
            loadNotices();
            loadCategories();
            loadNewProducts();
            // Requests the first page of recommended products.
            refresh();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Requests one page of recommended products in random order, sending page as a string. After a
     * successful response, page 1 replaces the list, later pages append to it, and page then
     * advances. For example, refresh() loads page 1 and sets page to 2, so the next call fetches
     * page 2.
     */
    @Override
    public void loadProducts() {
        Map<String,Object> map=new TreeMap<>();
        map.put("page", page+"");
        map.put("recommend","1");
        map.put("_order","rand");

        api.getProducts(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<BaseProductEntity>>(activity,disposables) {
                    @Override
                    public void onSuccess(ResponseBody<BaseProductEntity> body) {

                        if(body.isOk()){
                            // The list is cleared only once a first-page response succeeds, so the
                            // old list stays in place if the refresh fails.
                            if(page==1)products.clear();
                            BaseProductEntity basedata=body.getData();
                            // An empty or missing later page tells the user there is no more data,
                            // but page still advances below.
                            if(page>1){
                                if(basedata.getData()==null||basedata.getData().size()<1){
                                    Toast.makeText(activity,activity.getString(R.string.app_string_11),Toast.LENGTH_SHORT).show();
                                    view.showNoMoreData();
                                }
                            }
                            // A null data list adds nothing, and the current list is shown again.
                            if(basedata.getData()!=null)products.addAll(basedata.getData());
                            view.showLikeProducts(products);
                            // The whole accumulated list is cached, so start() replays every page
                            // loaded so far.
                            cache.put("mallyoulike",gson.toJson(products));
                            // This runs after every ok response, including an empty page.
                            page++;
                        }else{
                            // A failed response shows the server's message and leaves page
                            // unchanged, so the next call asks for the same page again.
                            Toast.makeText(activity,body.getInfo(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Runs after the base observer's error handling.
                        view.showLoadError();
                    }

                });
    }
    /**
     * Clears the view reference first, then disposes the pending requests.
     */
    @Override
    public void destroy() {
        view=null;
        // dispose() is called on the holder that is passed to every observer created here.
        if(disposables!=null)disposables.dispose();

    }
    /**
     * Fetches the advert groups named in flag_str, which is one comma-separated string. Slides and
     * banners are then shown. The cache is written only if both view calls succeed, because all
     * three share the try block. A response that is not ok is ignored.
     */
    public final void loadBanners(){
        final Map<String, Object> map=new TreeMap<>();
        map.put("flag_str","mobile_index_slide,mobile_index_left_down,mobile_index_left_up,mobile_index_right_down,mobile_index_right_up");
        api.getAdverts(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<BaseAdverEntity>>(activity, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<BaseAdverEntity> body) {
                        if(body.isOk()){
                            final BaseAdverEntity basedata=body.getData();
                            try{
                                view.showSlides(basedata.getMobile_index_slide());
                                view.showBanners(basedata.getMobile_index_banner(), 6);
                                cache.put("mallbanner",gson.toJson(basedata));
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                        }
                    }
                });
    }
    /**
     * Requests up to 16 mobile_index navigation entries. They replace navs and are cached as
     * mallmenu, the key start() checks to decide whether any cache is replayed.
     */
    public final void loadNavs(){
        final Map<String, Object> map=new TreeMap<>();
        map.put("type","mobile_index");
        map.put("limit","16");

        api.getNavs(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<List<NavBean>>>(activity, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<List<NavBean>> body) {
                        if(body.isOk()){
                            navs.clear();
                            navs.addAll(body.getData());
                            view.showNavs(navs);
                            cache.put("mallmenu",gson.toJson(navs));
                        }
                    }
                });
    }
    /**
     * recommend=4 selects a separate product set and sends no page parameter. Results are cached
     * under mallnewproduct.
     */
    public void loadNewProducts(){
        Map<String, Object> map = new TreeMap<>();
        map.put("recommend", "4");
        api.getProducts(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<BaseProductEntity>>(activity, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<BaseProductEntity> body) {
                        if (body.isOk()) {
                            BaseProductEntity basedata = body.getData();
                            view.showNewProducts(basedata.getData());
                            cache.put("mallnewproduct",gson.toJson(basedata.getData()));
                        } else {
                            // A response that is not ok, and any error below, both pass null to
                            // showNewProducts.
                            view.showNewProducts(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showNewProducts(null);
                    }
                });
    }
    /**
     * Sends an empty parameter map. The whole NoticeBean is cached so start() can read it back
     * with the same type.
     */
    public final void loadNotices(){
        TreeMap<String, Object> map = new TreeMap<>();
        api.getNotices(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<NoticeBean>>(activity, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<NoticeBean> body) {
                        if (body.isOk()) {
                            NoticeBean basedata = body.getData();
                            view.showNotices(basedata.getData());
                            cache.put("mallnotice",gson.toJson(basedata));
                        }
                    }
                });
    }
    /**
     * Loads categories together with a product count. Categories with no sub-products are dropped
     * before they are shown, and the whole BaseMall response is cached under mallproduct.
     */
    public void loadCategories(){
        TreeMap<String, Object> map = new TreeMap<>();
        api.getMallCategories(map)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseBody<BaseMall>>(activity, disposables) {
                    @Override
                    public void onSuccess(ResponseBody<BaseMall> body) {
                        if (body.isOk()) {
                            List<MallBean> cats = body.getData().getList_category();
                            // A missing category list is treated as empty, so the view is still
                            // called.
                            if(cats==null)cats=new ArrayList<>();
                            //过滤掉木有子类的
                            for(int i=0;i<cats.size();i++){
                                if(cats.get(i).getSub_products()==null||cats.get(i).getSub_products().size()<1){
                                    cats.remove(i);
                                    i--;
                                }
                            }
                            view.showCategories(cats, body.getData().getProduct_count());
                            cache.put("mallproduct",gson.toJson(body.getData()));
                        }

                    }
                });
    }
}
