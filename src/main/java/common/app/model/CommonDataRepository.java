/*
 * Singleton that issues a few shared API calls and delivers each Result on the Android main
 * thread. Network work runs on the io scheduler. onErrorReturn turns any exception into a Result
 * with status 0 and the exception message, so callbacks see failures as results rather than
 * errors. The upload builds a signed multipart form by hand and posts it with the shared OkHttp
 * client. The other calls go through HttpMethods.post, the payment ones through postOnMain.
 */
package common.app.model;

import common.app.pojo.OrderPayRule;
import common.app.pojo.PayParams;

import com.google.gson.JsonObject;

import java.io.File;
import java.util.Map;

import app.common.util.ApiConfig;
import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 公共接口：上传文件等。
 */
public class CommonDataRepository {
    /**
     * Public and set lazily in the synchronized getInstance; assigning it anywhere else bypasses
     * that.
     */
    public static CommonDataRepository instance;

    public static synchronized CommonDataRepository getInstance() {
        if (instance == null) {
            instance = new CommonDataRepository();
        }
        return instance;
    }

    /**
     * 把本地文件 path 上传到 IM 文件服务（ApiConfig 的 imoss），type 为用途（avatar 群头像、article 圈子文章图片），
     * 表单参数与其他接口一样签名，文件放在 file 字段。回调在主线程收到 Result，成功时 data 为文件的 URL；
     * 失败（含网络错误）时 status 不为 1，info 为原因。
     */
    public void uploadImFile(String type, String path, Consumer<? super Result<String>> callback) {
        Observable.fromCallable(() -> {
            HttpMethods http = HttpMethods.getInstance();
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Each entry of the map returned by getRequest becomes a text part, its value turned
            // into a string with String.valueOf. The file part is added afterwards, so it is not
            // covered by that map.
            for (Map.Entry<String, Object> entry : http.getRequest(java.util.Collections.singletonMap("type", type)).map.entrySet()) {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
            File file = new File(path);
            // Sent as a generic binary stream under the file's own name. A missing path fails when
            // the body is written during execute and comes back as a failed Result through
            // onErrorReturn.
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            Request request = new Request.Builder().url(ApiConfig.getImOss()).post(body.build()).build();
            // try-with-resources closes the response even when parsing throws. toResult maps the
            // reply to a Result whose data is read as a String.
            try (Response response = http.client.newCall(request).execute()) {
                JsonObject json = http.getGson().fromJson(response.body().string(), JsonObject.class);
                return http.<String>toResult(json, String.class);
            }
        }).onErrorReturn(e -> new Result<String>(0, e.getMessage(), null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, Throwable::printStackTrace);
    }

    /**
     * 检查当前账号在聊天服务里是否已注册（没有时服务器补注册），结果在主线程交给 callback；
     * 网络出错时也交一个失败的 Result，调用方据此继续登录聊天。
     */
    public void checkImReg(Consumer<? super Result<Boolean>> callback) {
        // Same pipeline as postOnMain, written inline with no parameters.
        HttpMethods.getInstance().<Boolean>post(false, "user/im/CheckReg", null, Boolean.class)
                .onErrorReturn(e -> new Result<Boolean>(0, e.getMessage(), null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, Throwable::printStackTrace);
    }

    /**
     * 订单的支付规则：payname 订单类型（表名），ids 订单 id。结果在主线程交给 callback；
     * 网络出错时交一个失败的 Result。
     */
    public void getPrePayConf(String orderType, String orderId, Consumer<? super Result<OrderPayRule>> callback) {
        // Keys use the server's names, payname and ids, not the Java parameter names.
        Map<String, Object> params = new java.util.TreeMap<>();
        params.put("payname", orderType);
        params.put("ids", orderId);
        postOnMain("buyer/pay/GetPayConf", params, OrderPayRule.class, callback);
    }

    /**
     * 按所选钱包和支付方式付款（参数见 PaymentOptions.submitPayment），结果是支付流水号和第三方支付参数。
     */
    public void payOrder(Map<String, String> params, Consumer<? super Result<PayParams>> callback) {
        // params is passed through unchanged; a Map<String, String> fits the Map<String, ?> that
        // postOnMain takes.
        postOnMain("buyer/pay/Pay", params, PayParams.class, callback);
    }

    /**
     * 支付流水 outTradeNo 是否已付款：isSuccess 为已付款。
     */
    public void getPayStatus(String outTradeNo, Consumer<? super Result<Object>> callback) {
        Map<String, Object> params = new java.util.TreeMap<>();
        params.put("out_trade_no", outTradeNo);
        // Data is read as a plain Object, so the callback relies on the Result status rather than
        // on a typed body.
        postOnMain("buyer/pay/GetPayStatus", params, Object.class, callback);
    }

    /**
     * Shared pipeline for the payment calls. The Type argument tells HttpMethods how to read data;
     * for example, OrderPayRule.class yields Result<OrderPayRule>. Errors arrive as a status-0
     * Result, and delivery happens on the main thread.
     */
    private <T> void postOnMain(String action, Map<String, ?> params, java.lang.reflect.Type type, Consumer<? super Result<T>> callback) {
        HttpMethods.getInstance().<T>post(false, action, params, type)
                .onErrorReturn(e -> new Result<T>(0, e.getMessage(), null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, Throwable::printStackTrace);
    }
}
