/*
 * Each method has an empty default body, so a result nobody overrides is ignored. With no abstract
 * method, the interface can't take a lambda.
 */
package app.common.util.upload;

import java.util.List;

/**
 * 图片上传的结果：单张上传后的地址 onUploaded，一组全部上传后的地址 onSuccess，失败 onFailed。
 * 只需要其中一种结果的调用方只覆盖那一个。
 */
public interface UploadListener {

    default void onUploaded(String url) {
    }

    default void onSuccess(List<String> urls) {
    }

    default void onFailed(String message) {
    }
}
