/*
 * Loads the data for the mall home page and its category pages. Each request passes a Reply that
 * tags its outcome, so one observer on getData() gets every result and switches on the tag.
 * initData starts six requests together, so their results can arrive in any order. User info
 * instead goes through the shop repository, which is handed the same data object.
 */
package com.shop.app.base.fragment.mall.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.shop.app.base.fragment.mall.model.HomeMallNum;
import com.shop.app.mall.bean.CategoryBean;

import common.app.base.fragment.mall.model.NavBean;
import common.app.base.fragment.mall.model.NoticeBean;
import common.app.base.fragment.mall.model.ProductEntity;
import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.bean.PageData;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.mall.bean.BaseAdverEntity;

import app.core2.base.viewmodel.BaseViewModel;
import app.viewmodel.account.EventLiveData;
import app.viewmodel.account.ShopDataRepository;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商城首页和首页分类页的数据。每个结果以 EventData 发到 getData()，按 tag 区分：
 * banner（BaseAdverEntity）、mallmenu（List&lt;NavBean&gt;）、mallnotice（List&lt;NoticeBean.DataBean&gt;）、
 * mallnew（List&lt;ProductEntity&gt;）、mallnum（HomeMallNum）、malloneclass（List&lt;CategoryBean&gt;）、
 * event_getrankday（String）、userinfo（UserInfo）、mallviewpageproduct（List&lt;ProductEntity&gt;）。
 * 失败时发 status 0 的 EventData，info 是提示。
 */
public class MallHomeViewModel extends BaseViewModel {

    public EventLiveData<EventData> data = new EventLiveData<>();
    public HttpDataRepositoryBase api = new HttpDataRepositoryBase();

    public MallHomeViewModel(@NonNull Application application) {
        super(application);
    }

    public EventLiveData<EventData> getData() {
        return data;
    }

    /**
     * 首页各区块：广告、导航菜单、公告、新品、商品数、一级分类
     */
    public void initData() {
        // TreeMap keeps the parameters sorted by key; one call asks for three advert slots by
        // joining their flags with commas.
        Map<String, Object> adverts = new TreeMap<>();
        adverts.put("flag_str", "mobile_index_slide,mobile_index_banner,mobile_index_like");
        // The empty braces make a subclass because Reply is abstract; value is not overridden, so
        // the whole result is posted.
        api.toRequestApi("basic/adv/Lists", adverts, new Reply<BaseAdverEntity>("banner") {
        });

        Map<String, Object> navs = new TreeMap<>();
        navs.put("type", "mobile_index");
        navs.put("limit", "16");
        api.toRequestApi("basic/nav/Lists", navs, new Reply<List<NavBean>>("mallmenu") {
        });

        // This Reply overrides value so that observers get only the inner list, not the wrapper.
        api.toRequestApi("basic/notice/Lists", new TreeMap<>(), new Reply<NoticeBean>("mallnotice") {
            @Override
            public Object value(NoticeBean notices) {
                return notices.getData();
            }
        });

        Map<String, Object> newProducts = new TreeMap<>();
        // Same endpoint as the category pages, filtered by recommend instead of by a category.
        newProducts.put("recommend", "4");
        api.toRequestApi("supply/product/Lists", newProducts, new Reply<PageData<ProductEntity>>("mallnew") {
            @Override
            public Object value(PageData<ProductEntity> page) {
                return page.getData();
            }
        });

        api.toRequestApi("supply/product/Count", new TreeMap<>(), new Reply<HomeMallNum>("mallnum") {
        });

        api.toRequestApi("basic/category/Lists", new TreeMap<>(), new Reply<List<CategoryBean>>("malloneclass") {
        });
    }

    /**
     * 会员剩余天数的说明文字
     */
    public void getVipDay() {
        api.toRequestApi("user/user/GetVipDay", new TreeMap<>(), new Reply<String>("event_getrankday") {
        });
    }

    public void getUserInfo() {
        // Does not use Reply; the tag and status of this result are left to the shop repository.
        ShopDataRepository.getInstance().queryUserInfo(data);
    }

    /**
     * 分类页的商品，第 page 页（从 1 开始）；type 是分类 id
     */
    public void getMoreProductsList(int page, String type) {
        Map<String, Object> params = new TreeMap<>();
        // For example, page 2 with type "15" sends page=2 and category_id=15 to the product list
        // endpoint.
        params.put("page", page);
        params.put("category_id", type);
        api.toRequestApi("supply/product/Lists", params, new Reply<PageData<ProductEntity>>("mallviewpageproduct") {
            @Override
            public Object value(PageData<ProductEntity> products) {
                return products.getData();
            }
        });
    }

    /**
     * 把结果按 tag 发到 data；value 取出页面要的那部分
     */
    public abstract class Reply<T> extends ApiNetResponse<T> {
        public String tag;

        public Reply(String tag) {
            super(MallHomeViewModel.this);
            this.tag = tag;
        }

        /**
         * By default the whole result passes through; overrides pick out a part, such as the data
         * list of a page.
         */
        public Object value(T result) {
            return result;
        }

        @Override
        public void onSuccess(T result) {
            // A null result skips value, so overrides never receive null, and observers get null
            // data with status 1.
            data.postSuccess(new EventData<>(tag, 1, result == null ? null : value(result)));
        }

        @Override
        public void onFaile(String msg, T result, Throwable error) {
            // Failure reported by the server: only the message is forwarded, and the partial
            // result is dropped.
            data.postError(new EventData<>(tag, msg));
        }

        @Override
        public void onError(Throwable error) {
            // Network or parse error: the throwable's message is forwarded, and it may be null.
            data.postError(new EventData<>(tag, error.getMessage()));
        }
    }
}
