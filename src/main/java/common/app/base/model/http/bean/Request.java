/*
 * Wraps the final, signed parameter map that PostService sends as form fields.
 */
package common.app.base.model.http.bean;

import java.util.Map;

/**
 * 一次请求要发送的表单参数：HttpMethods.getRequest 排好序、带上登录凭证和签名后的 map。
 */
public class Request {
    public Map<String, Object> map;

    public Request(Map<String, Object> map) {
        this.map = map;
    }
}
