package common.app.im.model.base;

import common.app.base.model.http.bean.Result;

/**
 * 与 Result 同一个接口信封，商城接口的调用方用 isOk() 判断成功。
 */
public class ResponseBody<T> extends Result<T> {

    public boolean isOk() {
        return isSuccess();
    }
}
