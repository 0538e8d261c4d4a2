/*
 * Contract for screens driven by a presenter, with default toast and loading-dialog behaviour. An
 * interface cannot hold instance fields, so the loading title and the open dialog are kept in
 * static weak maps keyed by the view instance.
 */
package app.core2.mvp.base;

import android.app.Activity;
import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

import app.core2.widget.toast.ToastUtils;
import base.app.widget.dialog.LoadingDialog;

/**
 * 界面端的基础契约（Fragment、对话框实现它），P 是这个界面的 Presenter。
 * Presenter 在构造时把自己交给界面：setPresenter(this)，有的写成 bind(this) / attachView(this)，是同一件事。
 * 提示和加载框有默认实现；实现类（如 BaseFragment）里同名的 public 方法会覆盖它们。
 * 加载框的用法：先 setTitle(提示文字)，再 showLoading()，结束时 hindeLoading()。
 */
public interface BaseView<P> {

    void setPresenter(P presenter);

    /**
     * bind and attachView only forward to setPresenter, so implementations need to override
     * setPresenter alone.
     */
    default void bind(P presenter) {
        setPresenter(presenter);
    }

    default void attachView(P presenter) {
        setPresenter(presenter);
    }

    Context getContext();

    Activity getActivity();

    /** 宿主 Activity */
    default Context getHostContext() {
        return getActivity();
    }

    default Context getViewContext() {
        return getContext();
    }

    default void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    default void showMsg(int resId) {
        // Resolves the string with the view's own context and shows nothing when that context is
        // null, for example after a fragment detaches.
        Context context = getContext();
        if (context != null) {
            showMsg(context.getString(resId));
        }
    }

    /** 设置加载框的提示文字，下一次 showLoading() 显示它 */
    default void setTitle(String title) {
        // The title is never removed, so every later showLoading reuses it until it is replaced.
        Loading.titles.put(this, title);
    }

    default void showLoading() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dismisses any dialog this view already has, which keeps at most one per view; a second
        // showLoading replaces the first.
        hindeLoading();
        LoadingDialog dialog = new LoadingDialog(activity, Loading.titles.get(this));
        Loading.dialogs.put(this, dialog);
        dialog.showDialog();
    }

    default void hindeLoading() {
        // The entry is removed first, so a repeated call finds nothing and does nothing.
        LoadingDialog dialog = Loading.dialogs.remove(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissDialog();
        }
    }

    /**
     * 默认加载框用到的状态（接口里不能有实例字段），按界面对象保存。
     */
    final class Loading {
        static final Map<Object, String> titles = new WeakHashMap<>();
        static final Map<Object, LoadingDialog> dialogs = new WeakHashMap<>();

        private Loading() {
        }
    }
}
