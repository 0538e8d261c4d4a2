/*
 * Callback-style HTTP client that reuses HttpMethods' client, Gson and request signing. Listeners
 * are registered on the instance and shared by every request made through it. Each listener
 * therefore sees all successful responses and tells them apart by the what number. The loading
 * dialog is likewise one per instance.
 */
package common.app.model.net.okhttps;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import common.app.base.model.http.bean.Result;
import common.app.base.model.http.config.HttpMethods;

import app.common.util.ApiConfig;
import app.core2.widget.toast.ToastUtils;
import base.app.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 旧式的表单请求：httppost 把已排序签名的参数（getCanshuPaixu 得到）POST 到 url（不带 http 时为主站上的
 * 相对地址），成功（status 1）时把 data 的 JSON 文本交给各个 BusinessResponse（带上请求编号 what），
 * 失败时提示服务器的说明。showLoading 为 true 时请求期间显示加载框。
 */
public class OkHttps {
    public final Context context;
    /**
     * addResponseListener refuses duplicates, so a listener gets each response once.
     */
    public final List<BusinessResponse> listeners = new ArrayList<>();
    /**
     * Created on first use and reused across requests on this instance.
     */
    public LoadingDialog loadingDialog;

    public OkHttps(Context context) {
        this.context = context;
    }

    public void addResponseListener(BusinessResponse listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeResponseListener(BusinessResponse listener) {
        listeners.remove(listener);
    }

    public Gson getGson() {
        return HttpMethods.getInstance().getGson();
    }

    /** 只带登录凭证的签名参数 */
    public Map<String, Object> getCanshuPaixu() {
        return getCanshuPaixu(new TreeMap<>());
    }

    /** 排序、带上登录凭证并签名后的参数 */
    public Map<String, Object> getCanshuPaixu(Map<String, ?> params) {
        // Delegates to HttpMethods.getRequest and returns its map field.
        return HttpMethods.getInstance().getRequest(params).map;
    }

    public void httppost(String url, Map<String, ?> params, boolean showLoading, int what) {
        // Relative paths are joined with a slash to the site root derived from the configured
        // host; for example "a/b" becomes that root plus "/a/b". Any url starting with http,
        // including https, is used as is.
        String full = url.startsWith("http") ? url : HttpMethods.siteOf(ApiConfig.getHost()) + "/" + url;
        // The dialog needs an Activity window, so other contexts and finishing activities skip it.
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            if (loadingDialog == null) loadingDialog = new LoadingDialog(context, "加载中...");
            loadingDialog.show();
        }
        Observable.fromCallable(() -> {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            HttpMethods http = HttpMethods.getInstance();
            try (Response response = http.client.newCall(new Request.Builder().url(full).post(form.build()).build()).execute()) {
                return http.<JsonElement>toResult(http.getGson().fromJson(response.body().string(), JsonObject.class), JsonElement.class);
            }
        }).onErrorReturn(e -> new Result<JsonElement>(0, "网络异常，请稍后重试", null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Dismissed before the outcome is checked, so it closes on failure too. With
                    // overlapping requests, the first reply closes the shared dialog.
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                    if (!result.isSuccess()) {
                        ToastUtils.show(result.getInfo());
                        return;
                    }
                    // toString of a JsonElement gives its JSON text, so a string value keeps its
                    // quotes. When getData returns null, the listeners get null.
                    String json = result.getData() == null ? null : result.getData().toString();
                    // Iterates over a copy, so a listener may remove itself or add another while
                    // being called.
                    for (BusinessResponse listener : new ArrayList<>(listeners)) {
                        listener.OnMessageResponse(what, json);
                    }
                }, Throwable::printStackTrace);
    }
}
