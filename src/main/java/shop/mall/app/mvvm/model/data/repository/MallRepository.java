/*
 * Each request method fills a TreeMap with the server's parameter names, picks an endpoint, and
 * passes toRequestApi a Reply bound to a tag and the caller's EventLiveData. Reply maps the three
 * outcomes to EventData. A success posts the parsed data with status 1, a server failure posts its
 * message, and a transport error posts the exception's message. Because the tag travels with every
 * event, one EventLiveData can serve several of these requests.
 */
package shop.mall.app.mvvm.model.data.repository;

import com.google.gson.JsonElement;
import com.shop.app.mall.bean.SinceBean;

import common.app.base.model.EventData;
import common.app.base.model.http.HttpDataRepositoryBase;
import common.app.base.model.http.callback.ApiNetResponse;
import common.app.im.pojo.UserInfo;
import common.app.mall.bean.QuickOrderEntity;

import app.viewmodel.account.EventLiveData;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商城的购物车、自提点、向个人付款的请求。每个结果以 EventData 发到调用方给的 EventLiveData：
 * 成功时 status 1，data 为结果；失败时 status 0，info 为提示。tag 区分是哪一个请求。
 */
public class MallRepository extends HttpDataRepositoryBase {

    /**
     * These strings are the tags carried in each EventData; an observer compares against them to
     * see which request answered.
     */
    public static final String TAG_CART_LIST = "shoppingcart_list";
    public static final String TAG_CART_DELETE = "shoppingcart_del";
    public static final String TAG_CART_EDIT = "shoppingcart_edit";
    public static final String TAG_GUIGE = "product_guige";
    public static final String TAG_CART_CLASS = "shoppingcart_class";
    public static final String TAG_ZITI = "ziti_info";
    public static final String TAG_OTHER_INFO = "get_otherinfo";
    public static final String TAG_QUICK_ORDER = "get_quickorder";

    private static MallRepository instance;

    /**
     * The instance is created on the first call. The method is synchronized so two threads can't
     * each build one.
     */
    public static synchronized MallRepository getInstance() {
        if (instance == null) {
            instance = new MallRepository();
        }
        return instance;
    }

    /* 购物车列表（按店铺分组），token 为登录凭证 */
    public void getShoppingCartList(String token, EventLiveData<EventData> event) {
        // A TreeMap keeps the parameters ordered by key name.
        Map<String, Object> params = new TreeMap<>();
        // The login token is sent under the key device.
        params.put("device", token);
        // Reply is abstract, so each call makes an empty anonymous subclass. That subclass also
        // records the type argument, here JsonElement, in its generic superclass, where reflection
        // can read it.
        toRequestApi("buyer/cart/Lists", params, new Reply<JsonElement>(TAG_CART_LIST, event) {
        });
    }

    /* 删除购物车里的商品，cartIds 逗号分隔 */
    public void delShoppingCartById(String cartIds, EventLiveData<EventData> event) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", cartIds);
        toRequestApi("buyer/cart/Delete", params, new Reply<JsonElement>(TAG_CART_DELETE, event) {
        });
    }

    /* 修改购物车里一件商品的规格 */
    public void editShoppingCart(String cartId, String skuShowSpar, String skuShow, EventLiveData<EventData> event) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", cartId);
        params.put("spec_value", skuShowSpar);
        params.put("spec_name", skuShow);
        toRequestApi("buyer/cart/Edit", params, new Reply<JsonElement>(TAG_CART_EDIT, event) {
        });
    }

    /* 商品按所选规格值对应的规格（价格、库存） */
    public void getProductGuiGe(String productId, String specValues, EventLiveData<EventData> event) {
        Map<String, Object> params = new TreeMap<>();
        params.put("product_id", productId);
        params.put("spec_value", specValues);
        toRequestApi("basic/product_ext/Info", params, new Reply<JsonElement>(TAG_GUIGE, event) {
        });
    }

    /* 购物车的分类（店铺） */
    public void getShoppingCartClass(EventLiveData<EventData> event) {
        // This request has no parameters, but an empty map is still passed rather than null.
        toRequestApi("buyer/cart/GetClass", new TreeMap<>(), new Reply<JsonElement>(TAG_CART_CLASS, event) {
        });
    }

    /* 自提点列表 */
    public void getZiTi(String addressId, String productExtId, String num, String snameUserId, String snameUserNameId,
                        EventLiveData<EventData> event) {
        Map<String, Object> params = new TreeMap<>();
        params.put("address_id", addressId);
        params.put("product_ext_id", productExtId);
        params.put("num", num);
        params.put("sname_user_id", snameUserId);
        params.put("sname_user_name_id", snameUserNameId);
        // Because the Reply is typed as List<SinceBean>, a success posts the parsed list, the item
        // type SinceAdapter shows.
        toRequestApi("buyer/order/GetZiti", params, new Reply<List<SinceBean>>(TAG_ZITI, event) {
        });
    }

    /* 收款人的资料：头像、昵称、手机号 */
    public void getOtherInfo(String uid, EventLiveData<EventData> event) {
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        toRequestApi("user/user/GetOtherInfo", params, new Reply<UserInfo>(TAG_OTHER_INFO, event) {
        });
    }

    /* 向个人付款的订单：收款人、金额、备注，结果是订单号和表名，用来去付款 */
    public void getQuickOrder(String uid, String total, String content, EventLiveData<EventData> event) {
        Map<String, Object> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("pay_total", total);
        params.put("remark", content);
        // A success posts a QuickOrderEntity; pay_total is sent exactly as the caller's string.
        toRequestApi("buyer/quickorder/CreateUserQuickOrder", params, new Reply<QuickOrderEntity>(TAG_QUICK_ORDER, event) {
        });
    }

    /**
     * 结果按 tag 发到 event
     */
    public abstract static class Reply<T> extends ApiNetResponse<T> {
        public String tag;
        public EventLiveData<EventData> event;

        /**
         * The tag and event are kept for the callbacks below. event must not be null, since every
         * outcome posts to it.
         */
        public Reply(String tag, EventLiveData<EventData> event) {
            super(null);
            this.tag = tag;
            this.event = event;
        }

        @Override
        public void onSuccess(T data) {
            // Status 1 is what marks this EventData as a success for the observer.
            event.postSuccess(new EventData<>(tag, 1, data));
        }

        @Override
        public void onFaile(String msg, T data, Throwable error) {
            // On a server-side failure only msg reaches the observer; the data and error arguments
            // are dropped.
            event.postError(new EventData<>(tag, msg));
        }

        @Override
        public void onError(Throwable error) {
            // getMessage() may return null, in which case the posted EventData carries a null
            // message.
            event.postError(new EventData<>(tag, error.getMessage()));
        }
    }
}
