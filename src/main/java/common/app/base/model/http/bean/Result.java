/*
 * Envelope filled in by HttpMethods.toResult. isSuccess compares status with 1. getInfo falls back
 * to message when info is null or empty, so an error text can come from either key.
 */
package common.app.base.model.http.bean;

import android.text.TextUtils;

/**
 * 接口信封 {status, info, message, data}：status 为 1 表示成功；info 为空时用 message 作提示。
 */
public class Result<T> {
    public int status;
    public String info;
    public String message;
    public T data;

    public Result() {
    }

    public Result(int status, String info, T data) {
        this.status = status;
        this.info = info;
        this.data = data;
    }

    public boolean isSuccess() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return TextUtils.isEmpty(info) ? message : info;
    }

    public T getData() {
        return data;
    }
}
