/*
 * Builds and caches Retrofit clients for the main and IM hosts. Both share one OkHttpClient with a
 * 15 s connect timeout, a 30 s read timeout and an in-memory cookie jar, and either client is
 * rebuilt when ApiConfig reports a different host. Every call goes through post, which waits until
 * subscription to create the service and sign the parameters, then sends a form POST to the action
 * path. The raw JSON object is turned into a Result, with data parsed by the given Type.
 * getInstance creates a process-wide instance lazily.
 */
package common.app.base.model.http.config;

import android.text.TextUtils;

import app.common.util.ApiConfig;
import app.core2.AppManager;
import common.app.base.model.http.bean.Request;
import common.app.base.model.http.bean.Result;
import common.app.lg4e.entity.Account;
import lib.core.util.encode.StringEncoder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 网络层：主站（ApiConfig host）和 IM 站（ApiConfig imhost）各一个 Retrofit，共用一个带 Cookie 的 OkHttp。
 * 地址设置变了，下一次请求就按新地址重建。所有接口都是表单 POST，参数经 getRequest 排序、
 * 带上登录凭证 device（当前账号的 accessToken）并签名。
 */
public class HttpMethods {
    /**
     * 签名盐（占位值）。sign = md5("k1=v1&k2=v2&..." + SIGN_SALT)，键按字母序，不含 sign 本身。
     */
    public static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /**
     * 网站根地址（主站 host 去掉结尾的 /），用来拼 wap 页面和服务器返回的相对地址。
     */
    public static String BASE_SITE = siteOf(AppManager.getContext() == null ? "" : ApiConfig.getHost());

    /**
     * Created lazily by getInstance, which holds the class lock while it checks and assigns this
     * field.
     */
    public static HttpMethods instance;

    public Gson gson = new Gson();
    public AppCookieJar cookieJar = new AppCookieJar();
    public OkHttpClient client;
    public Retrofit retrofit;
    public Retrofit imRetrofit;
    /**
     * host and imHost record the address each Retrofit was built for, so getRetrofit and
     * getIMRetrofit can tell when ApiConfig has changed.
     */
    public String host;
    public String imHost;

    public HttpMethods() {
        client = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpMethods getInstance() {
        if (instance == null) {
            instance = new HttpMethods();
        }
        return instance;
    }

    public static String siteOf(String host) {
        // Strips a single trailing slash: x/ becomes x, while x// keeps one slash.
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public synchronized Retrofit getRetrofit() {
        String h = ApiConfig.getHost();
        // Compared on every call. On a change BASE_SITE is updated too, so relative addresses
        // built afterwards point at the new site.
        if (retrofit == null || !h.equals(host)) {
            host = h;
            BASE_SITE = siteOf(h);
            retrofit = build(h);
        }
        return retrofit;
    }

    public synchronized Retrofit getIMRetrofit() {
        String h = ApiConfig.getImHost();
        if (imRetrofit == null || !h.equals(imHost)) {
            imHost = h;
            imRetrofit = build(h);
        }
        return imRetrofit;
    }

    private Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Gson getGson() {
        return gson;
    }

    public AppCookieJar getCookieJar() {
        return cookieJar;
    }

    /**
     * 排序（TreeMap）、空值改成 ""、登录后加上 device=accessToken，最后加 sign。
     */
    public Request getRequest(Map<String, ?> params) {
        // TreeMap keeps the keys in natural String order, the order sign joins them in. A null
        // value becomes an empty string, so it is signed and sent as an empty field.
        TreeMap<String, Object> map = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                map.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Account account = AppManager.getInstance().getAccount();
        // A device value the caller supplied is kept as is. Example: params {b=2, a=null} with
        // token T give a=, b=2, device=T, and then sign.
        if (account != null && !TextUtils.isEmpty(account.getAccessToken()) && !map.containsKey("device")) {
            map.put("device", account.getAccessToken());
        }
        // sign is computed before it is put into the map, so it covers every other entry but not
        // itself; a key added after this line would not be signed.
        map.put("sign", sign(map));
        return new Request(map);
    }

    public static String sign(Map<String, Object> sorted) {
        StringBuilder sb = new StringBuilder();
        // Example: {a=1, b=x} joins to a=1&b=x, and SIGN_SALT is appended with no separator before
        // StringEncoder.encrypt.
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return StringEncoder.encrypt(sb.append(SIGN_SALT).toString());
    }

    /**
     * 对象的非空字段转成表单参数（按 Gson 的字段名）。
     */
    public Map<String, String> convertToMap(Object bean) {
        Map<String, String> map = new TreeMap<>();
        // Gson's toJsonTree leaves out null fields by default, and only primitives are kept, so
        // nested objects and arrays are dropped and numbers and booleans become their string
        // forms.
        JsonElement tree = gson.toJsonTree(bean);
        if (tree != null && tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    map.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
        return map;
    }

    /**
     * 键、值两个数组按下标配对；任一为 null 或长度不同时返回空 map，null 值发送为 ""。
     */
    public Map<String, String> convertToMap(String[] keys, String[] values) {
        Map<String, String> map = new TreeMap<>();
        if (keys == null || values == null || keys.length != values.length) return map;
        for (int i = 0; i < keys.length; i++) {
            // A repeated key keeps the value at its last index, because TreeMap.put replaces the
            // earlier one.
            map.put(keys[i], values[i] == null ? "" : values[i]);
        }
        return map;
    }

    /**
     * 向主站（im 为 false）或 IM 站的 action 发表单 POST，信封按 Result 解析，data 按 dataType 解析
     * （解析不了时为 null）。参数在订阅时才签名，所以读当前账号也在订阅的线程上。
     */
    public <T> Observable<Result<T>> post(boolean im, String action, Map<String, ?> params, Type dataType) {
        // defer runs the lambda once per subscription, so each subscribe picks up the current
        // host, the current account and a freshly signed map. Because the action is passed as
        // @Url, a relative path resolves against the base URL and an absolute URL replaces it.
        return Observable.defer(() -> (im ? getIMRetrofit() : getRetrofit()).create(PostService.class)
                .post(action, getRequest(params).map))
                .map(json -> toResult(json, dataType));
    }

    public <T> Result<T> toResult(JsonObject json, Type dataType) {
        Result<T> result = new Result<>();
        // A missing or JSON-null status counts as 0, which isSuccess treats as failure. A
        // non-numeric status makes getAsInt throw, and the subscriber's onError receives it.
        result.status = json.has("status") && !json.get("status").isJsonNull() ? json.get("status").getAsInt() : 0;
        result.info = string(json, "info");
        result.message = string(json, "message");
        JsonElement data = json.get("data");
        if (data != null && !data.isJsonNull()) {
            // Only failures while parsing data are swallowed: the result keeps its status and
            // texts with null data, so a success status can still arrive with null data.
            try {
                result.data = gson.fromJson(data, dataType);
            } catch (RuntimeException e) {
                result.data = null;
            }
        }
        return result;
    }

    private static String string(JsonObject json, String key) {
        JsonElement e = json.get(key);
        // Missing or null keys read as an empty string; a nested object or array makes getAsString
        // throw.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    public interface PostService {
        @FormUrlEncoded
        @POST
        Observable<JsonObject> post(@Url String action, @FieldMap Map<String, Object> fields);
    }

    /**
     * 内存中的 Cookie：按域名保存服务器设置的 Cookie；clear 清空全部，clearSession 只清会话 Cookie。
     */
    public static class AppCookieJar implements CookieJar {
        /**
         * Keyed by the exact host of the response, and loadForRequest looks up the exact host of
         * the request, so cookies are offered back only to the host that set them.
         */
        public final Map<String, List<Cookie>> store = new HashMap<>();

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            List<Cookie> list = store.get(url.host());
            if (list == null) {
                list = new ArrayList<>();
                store.put(url.host(), list);
            }
            for (Cookie cookie : cookies) {
                // A new cookie replaces any stored cookie with the same name, whatever its path or
                // domain, so each host keeps at most one cookie per name.
                Iterator<Cookie> it = list.iterator();
                while (it.hasNext()) {
                    if (it.next().name().equals(cookie.name())) it.remove();
                }
                list.add(cookie);
            }
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            List<Cookie> result = new ArrayList<>();
            List<Cookie> list = store.get(url.host());
            if (list != null) {
                Iterator<Cookie> it = list.iterator();
                while (it.hasNext()) {
                    Cookie cookie = it.next();
                    // Expired cookies are removed from the store while reading, not only skipped;
                    // matches then checks this URL against the cookie's domain, path and secure
                    // rules.
                    if (cookie.expiresAt() < System.currentTimeMillis()) it.remove();
                    else if (cookie.matches(url)) result.add(cookie);
                }
            }
            return result;
        }

        public synchronized void clear() {
            store.clear();
        }

        public synchronized void clearSession() {
            for (List<Cookie> list : store.values()) {
                Iterator<Cookie> it = list.iterator();
                while (it.hasNext()) {
                    // persistent is false for cookies without an expiry, so those are dropped and
                    // cookies with an expiry stay.
                    if (!it.next().persistent()) it.remove();
                }
            }
        }
    }
}
