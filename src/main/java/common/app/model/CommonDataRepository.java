package common.app.model;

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
            for (Map.Entry<String, Object> entry : http.getRequest(java.util.Collections.singletonMap("type", type)).map.entrySet()) {
                body.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
            }
            File file = new File(path);
            body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            Request request = new Request.Builder().url(ApiConfig.getImOss()).post(body.build()).build();
            try (Response response = http.client.newCall(request).execute()) {
                JsonObject json = http.getGson().fromJson(response.body().string(), JsonObject.class);
                return http.<String>toResult(json, String.class);
            }
        }).onErrorReturn(e -> new Result<String>(0, e.getMessage(), null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, Throwable::printStackTrace);
    }
}
