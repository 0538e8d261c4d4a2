package common.app.model.net.okhttps;

/**
 * OkHttps 请求的结果：what 为发请求时给的编号，json 为信封里 data 的 JSON 文本（如 "true"、一个对象）。
 */
public interface BusinessResponse {
    void OnMessageResponse(int what, String json);
}
