/*
 * Gives MVVM fragments a shared lifecycle frame: a Context kept between attach and detach,
 * EventBus registration from onCreate to onDestroy, a ViewModel created once from the subclass's
 * generic argument, and one reusable loading dialog. Subclasses override getLayoutId and the init
 * hooks, receive bus events through succeed, and call showLoading and hideLoading around their
 * work.
 */
package lib.core.mvvm.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.core2.AppManager;
import app.core2.EventBus;
import app.core2.base.viewmodel.BaseViewModel;
import base.app.widget.dialog.LoadingDialog;
import common.app.lg4e.entity.Account;

/**
 * MVVM 页面 Fragment 基类，VM 在 onCreate 里按类型参数用 Application 创建（不带类型参数时没有 VM）。
 * getLayoutId 返回布局时由本类 inflate；视图建好后依次调用 initViews(根视图)、initView(根视图)、
 * observeViewModels()、initData()。存活期间注册在 EventBus 上，事件交给 succeed(Object)。
 */
public class BaseFragment<VM extends BaseViewModel> extends Fragment {

    public Context mContext;
    public VM viewModel;

    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext is non-null only between onAttach and onDetach; getHostContext returns null
        // outside that window.
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before any view exists, so succeed can run while the view is not yet
        // created or already destroyed.
        EventBus.getDefault().register(this);
        // Creating the VM here, before onCreateView, means the view hooks already see viewModel
        // set, when the class has a type argument.
        getViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId(inflater, container, savedInstanceState);
        // Zero falls back to Fragment's own onCreateView; if that gives no view, onViewCreated and
        // the init hooks don't run.
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initView(view);
        observeViewModels();
        initData();
    }

    @Override
    public void onDestroyView() {
        // Closes a loading dialog that is still showing when the view goes away, before the base
        // class tears the view down.
        hideLoading();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so events stop for good once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 返回 0 时由子类自己在 onCreateView 里建立视图
     */
    public int getLayoutId(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return 0;
    }

    public void initViews(View view) {
    }

    public void initView(View view) {
    }

    public void observeViewModels() {
    }

    public void initData() {
    }

    /**
     * EventBus 投递的事件
     */
    public void onEvent(Object event) {
        succeed(event);
    }

    /**
     * 收到事件，子类按类型处理
     */
    public void succeed(Object object) {
    }

    public VM getViewModel() {
        // The first non-null VM is cached and returned on later calls; while obtainViewModel
        // returns null, every call tries again.
        if (viewModel == null) {
            viewModel = obtainViewModel();
        }
        return viewModel;
    }

    /**
     * 按类型参数取得本页面的 VM，本页面为它的生命周期所有者；没有类型参数时返回 null
     */
    @SuppressWarnings("unchecked")
    public VM obtainViewModel() {
        Class<VM> modelClass = (Class<VM>) getViewModelClass();
        if (modelClass == null) {
            return null;
        }
        // The provider is scoped to this fragment, so the VM lives as long as the fragment's
        // ViewModelStore; the Application-based factory can also build AndroidViewModel
        // subclasses. requireActivity throws if the fragment is not attached.
        VM vm = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(modelClass);
        vm.setLifecycleOwner(this);
        return vm;
    }

    private Class<?> getViewModelClass() {
        // Walks up from the runtime class, stopping at BaseFragment, to find the class that
        // extends BaseFragment directly; for B extends A and A extends BaseFragment<MyVM>, a B
        // instance finds MyVM on A.
        for (Class<?> c = getClass(); c != null && c != BaseFragment.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseFragment.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // When the argument is a type variable, as in A<T extends BaseViewModel> extends
                // BaseFragment<T>, it isn't a Class, so no VM is created.
                return arg instanceof Class ? (Class<?>) arg : null;
            }
        }
        // Also reached when a subclass extends BaseFragment raw, with no type argument.
        return null;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return mContext;
    }

    /**
     * 已登录：有当前账号，且用户名和 token 都不为空
     */
    public boolean isLogined() {
        Account account = AppManager.getInstance().getAccount();
        return account != null
                && !TextUtils.isEmpty(account.userName)
                && !TextUtils.isEmpty(account.getAccessToken());
    }

    public void showLoading() {
        FragmentActivity activity = getActivity();
        // No dialog is shown when the fragment is detached or its activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // One dialog per fragment, built on first use with the current activity and reused
        // afterwards; the isShowing check keeps repeated calls from showing it twice.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, "加载中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Does nothing if showLoading never created the dialog or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
