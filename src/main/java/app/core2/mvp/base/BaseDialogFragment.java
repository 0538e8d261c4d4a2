/*
 * Base dialog fragment for MVP screens. It caches the host activity on attach, runs the subclass
 * hooks readArguments, initData, initViews and initEvents in that order once the view exists, and
 * releases the ButterKnife binding before the view is destroyed.
 */
package app.core2.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.core2.widget.toast.ToastUtils;
import butterknife.Unbinder;

/**
 * MVP 对话框基类，P 是 presenter 类型，由 presenter 构造时调用 setPresenter / attachPresenter 设置。
 * 子类在 onCreateView 里自己 inflate 并 ButterKnife 绑定到 unbinder；视图建好后依次调用
 * readArguments()、initData()、initViews()、initEvents()。
 */
public class BaseDialogFragment<P> extends DialogFragment {

    public P presenter;
    public FragmentActivity activity;
    public Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached on attach and never reset by this class; getHostActivity instead asks the
        // fragment each time and returns null once it is detached.
        activity = getActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read first so that the later hooks can use the values they set.
        readArguments();
        initData();
        initViews();
        initEvents();
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super and nulling the field makes a repeated onDestroyView a no-op;
        // subclasses must assign unbinder for their bound views to be released.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * 读取 arguments
     */
    public void readArguments() {
    }

    public void initData() {
    }

    public void initViews() {
    }

    public void initEvents() {
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores the same field as setPresenter, so presenters may call either name.
     */
    public void attachPresenter(P presenter) {
        this.presenter = presenter;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public void showMsg(int resId) {
        ToastUtils.show(resId);
    }

    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }
}
