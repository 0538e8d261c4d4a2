/*
 * Generic base for MVVM screens. It finds its ViewModel class from the subclass's type argument,
 * creates it through an AndroidViewModelFactory scoped to this activity, and passes the activity
 * to it as lifecycle owner. onCreate inflates and binds views before creating the VM, so the hooks
 * that follow see bound fields and a ready viewModel. It also owns a loading dialog and one
 * confirm dialog, both closed in onDestroy. Runtime permissions are wrapped around a single stored
 * callback.
 */
package common.app.mvvm.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.core2.base.viewmodel.BaseViewModel;
import app.core2.widget.toast.ToastUtils;
import app.file.base.PermissionCallback;
import base.app.widget.dialog.LoadingDialog;
import base.core.ui.dialog.ConfirmDialog;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVVM 页面基类，VM 按类型参数用 Application 创建（不带类型参数时没有 VM）。
 * onCreate 里依次：initParams()、readIntentExtras() 读取参数（其中 finish 则到此为止），
 * 设置 getLayoutId 的布局并 ButterKnife 绑定，initView(布局根视图)、initData()、loadData()。
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {

    /**
     * Request code that marks permission results as coming from checkPermissions.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * Set by bindViewModel; stays null when the subclass gives no type argument.
     */
    public VM viewModel;
    /**
     * Released and set to null in onDestroy.
     */
    public Unbinder unbinder;

    private PermissionCallback permissionCallback;
    private LoadingDialog loadingDialog;
    /**
     * Only the latest confirm dialog is kept; showConfirmDialog closes the previous one first.
     */
    private ConfirmDialog confirmDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams();
        readIntentExtras();
        // A subclass may call finish in initParams or readIntentExtras. Stopping here skips
        // inflation, binding and every later hook.
        if (isFinishing()) {
            return;
        }
        // Inflating against the content frame with attachToRoot false keeps the root's layout
        // params from the XML; setContentView then attaches it.
        View contentView = LayoutInflater.from(this).inflate(getLayoutId(savedInstanceState),
                (ViewGroup) findViewById(android.R.id.content), false);
        setContentView(contentView);
        unbinder = ButterKnife.bind(this);
        // Called for its side effect: the VM is stored in viewModel before initView runs.
        getViewModel();
        initView(contentView);
        initData();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Closes both dialogs before the window goes away, then unbinds the views.
        hideLoading();
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Receives the saved state so a subclass can choose its layout when the activity is recreated.
     */
    public abstract int getLayoutId(Bundle savedInstanceState);

    public void initView(View contentView) {
    }

    public void initParams() {
    }

    public void readIntentExtras() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public VM getViewModel() {
        // Builds the VM once, and later calls return the stored one. Without a type argument,
        // viewModel stays null and each call repeats the lookup.
        if (viewModel == null) {
            VM vm = createViewModel();
            if (vm != null) {
                bindViewModel(vm);
            }
        }
        return viewModel;
    }

    /**
     * 按类型参数取得本页面的 VM，没有类型参数时返回 null
     */
    @SuppressWarnings("unchecked")
    public VM createViewModel() {
        Class<VM> modelClass = (Class<VM>) getViewModelClass();
        if (modelClass == null) {
            return null;
        }
        // Scoped to this activity's ViewModelStore, so the same instance comes back after a
        // configuration change. The factory builds AndroidViewModel subclasses with the
        // Application, and other ViewModels through a no-argument constructor.
        return new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(modelClass);
    }

    public void bindViewModel(VM vm) {
        viewModel = vm;
        vm.setLifecycleOwner(this);
    }

    /**
     * 按本页面的生命周期观察 liveData
     */
    public <T> void observe(LiveData<T> liveData, Observer<? super T> observer) {
        // LiveData removes the observer when this activity is destroyed, so callers need not
        // unregister it.
        liveData.observe(this, observer);
    }

    private Class<?> getViewModelClass() {
        // Walks up from the concrete class to the class whose generic superclass is BaseActivity
        // itself. For A extends B and B extends BaseActivity<MyViewModel>, A's superclass B is not
        // parameterized. The loop then checks B's superclass BaseActivity<MyViewModel> and returns
        // MyViewModel.
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseActivity.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                // A type variable, as in C<T extends BaseViewModel> extends BaseActivity<T>, is
                // not a Class, so it yields null and no VM is created.
                return arg instanceof Class ? (Class<?>) arg : null;
            }
        }
        return null;
    }

    public void showToast(int resId) {
        ToastUtils.show(resId);
    }

    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    public void showLoading() {
        // Skipped while finishing, since the window is going away.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "加载中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 确认对话框，按钮不会自己关闭对话框，由回调里 dismissDialog()
     */
    public void showConfirmDialog(String message, View.OnClickListener onConfirm, View.OnClickListener onCancel) {
        // Closes any earlier confirm dialog before the field is replaced, so at most one dialog
        // from this method is open at a time.
        dismissDialog();
        confirmDialog = new ConfirmDialog(this, message);
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (onConfirm != null) {
                    // The listeners receive a null View, because the dialog's callbacks carry
                    // none.
                    onConfirm.onClick(null);
                }
            }

            @Override
            public void onCancel() {
                if (onCancel != null) {
                    onCancel.onClick(null);
                }
            }
        });
        confirmDialog.show();
    }

    public void dismissDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 全部已授权时直接 onGranted；否则请求未授权的部分，结果在 onRequestPermissionsResult 里回调。
     */
    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        // Stored before checking; a later call replaces it even if an earlier request is still
        // pending.
        permissionCallback = callback;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // An empty permissions array also lands here and counts as granted at once.
        if (needed.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Same as checkPermissions.
     */
    public void requestPermission(String[] permissions, PermissionCallback callback) {
        checkPermissions(permissions, callback);
    }

    /**
     * 全部授权后执行 onGranted，被拒绝时不执行
     */
    public void requestAppPermissions(String[] permissions, Runnable onGranted) {
        // A denial is dropped without a call; use checkPermissions to get onDenied.
        checkPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                onGranted.run();
            }

            @Override
            public void onDenied(List<String> permissions) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty results mean the request was interrupted, and the callback is then not called at
        // all.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null || grantResults.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // Indexes line up between permissions and grantResults, and both hold only what
        // checkPermissions requested.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            permissionCallback.onGranted();
        } else {
            permissionCallback.onDenied(denied);
        }
    }
}
