package common.app.base.model.http.callback;

import androidx.lifecycle.ViewModel;

import app.core2.widget.toast.ToastUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * toRequestApi 的结果回调，在主线程调用：status 为 1 时 onSuccess(data)；否则 onFaile(服务器提示, data, null)；
 * 网络或解析出错时 onError。data 按子类写下的类型参数 T 解析，所以用匿名子类 new ApiNetResponse<T>(...){}。
 * alert 为 true（构造时的第二个参数）时，默认的 onFaile / onError 把提示用 Toast 显示出来。
 */
public abstract class ApiNetResponse<T> {
    public ViewModel viewModel;
    public boolean alert;

    public ApiNetResponse(ViewModel viewModel) {
        this(viewModel, false);
    }

    public ApiNetResponse(ViewModel viewModel, boolean alert) {
        this.viewModel = viewModel;
        this.alert = alert;
    }

    public abstract void onSuccess(T data);

    public void onFaile(String msg, T data, Throwable error) {
        if (alert) {
            ToastUtils.show(msg);
        }
    }

    public void onError(Throwable error) {
        if (alert && error != null) {
            ToastUtils.show(error.getMessage());
        }
    }

    /**
     * 子类声明的 T；拿不到时按 Object 解析。
     */
    public Type getType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
