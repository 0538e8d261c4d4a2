/*
 * Turns an action and optional parameters into an Observable of the response's data. Each public
 * overload decides three things: the IM-server flag, how parameters arrive, and how the result
 * type is given. Parameters can be absent, a Map, or key and value arrays merged by
 * HttpMethods.convertToMap. The result type can be a Class or a Gson TypeToken. All overloads
 * delegate to request, which posts through HttpMethods and unwraps the Result in a flatMap.
 */
package common.app.im.model.base;

import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 用户、IM 接口的请求：返回只含 data 的 Observable（不切线程）。status 不是 1 时以服务器提示为
 * message 的异常结束；成功而没有 data 时只结束不发值。getResponseBody 与 getArticleResponseBody
 * 发往主站，getImResponseBody 发往 IM 站。keys/values 两个数组按下标配对。
 */
public class RequstData {

    public static <T> Observable<T> getResponseBody(String action, Class<T> clazz) {
        // With null parameters the action is posted without a map.
        return request(false, action, null, clazz);
    }

    public static <T> Observable<T> getResponseBody(String action, TypeToken<T> token) {
        // A TypeToken carries a full generic type, such as a list of beans, which a Class cannot
        // express.
        return request(false, action, null, token.getType());
    }

    public static <T> Observable<T> getResponseBody(String action, Map map, Class<T> clazz) {
        return request(false, action, map, clazz);
    }

    public static <T> Observable<T> getResponseBody(String action, Map map, TypeToken<T> token) {
        return request(false, action, map, token.getType());
    }

    public static <T> Observable<T> getResponseBody(String action, String[] keys, String[] values, Class<T> clazz) {
        // The arrays are combined into one Map by HttpMethods.convertToMap before the request.
        return request(false, action, HttpMethods.getInstance().convertToMap(keys, values), clazz);
    }

    public static <T> Observable<T> getResponseBody(String action, String[] keys, String[] values, TypeToken<T> token) {
        return request(false, action, HttpMethods.getInstance().convertToMap(keys, values), token.getType());
    }

    public static <T> Observable<T> getImResponseBody(String action, Class<T> clazz) {
        // true selects the IM server in HttpMethods.post.
        return request(true, action, null, clazz);
    }

    public static <T> Observable<T> getImResponseBody(String action, TypeToken<T> token) {
        return request(true, action, null, token.getType());
    }

    public static <T> Observable<T> getImResponseBody(String action, Map map, Class<T> clazz) {
        return request(true, action, map, clazz);
    }

    public static <T> Observable<T> getImResponseBody(String action, Map map, TypeToken<T> token) {
        return request(true, action, map, token.getType());
    }

    public static <T> Observable<T> getImResponseBody(String action, String[] keys, String[] values, Class<T> clazz) {
        return request(true, action, HttpMethods.getInstance().convertToMap(keys, values), clazz);
    }

    public static <T> Observable<T> getImResponseBody(String action, String[] keys, String[] values, TypeToken<T> token) {
        return request(true, action, HttpMethods.getInstance().convertToMap(keys, values), token.getType());
    }

    public static <T> Observable<T> getArticleResponseBody(String action, Map map, Class<T> clazz) {
        // Sends the same request as getResponseBody with a map.
        return request(false, action, map, clazz);
    }

    public static <T> Observable<T> getArticleResponseBody(String action, Map map, TypeToken<T> token) {
        return request(false, action, map, token.getType());
    }

    @SuppressWarnings("unchecked")
    private static <T> Observable<T> request(boolean im, String action, Map map, Type type) {
        // The raw Map is assigned to Map<String, ?> without a check, which the annotation
        // silences, so keys are expected to be Strings.
        Map<String, ?> params = map;
        // Each Result becomes an error, nothing, or a single value.
        return HttpMethods.getInstance().<T>post(im, action, params, type).flatMap((Result<T> result) -> {
            if (!result.isSuccess()) {
                // The server's info text becomes the exception message.
                return Observable.<T>error(new Exception(result.getInfo()));
            }
            // RxJava 2 streams cannot carry null, so missing data completes the stream without
            // emitting a value.
            return result.getData() == null ? Observable.<T>empty() : Observable.just(result.getData());
        });
    }
}
