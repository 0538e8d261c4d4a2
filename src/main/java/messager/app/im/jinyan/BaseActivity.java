/*
 * Base for screens driven by a view model. After the superclass sets the layout, onInit binds
 * views, fetches the view model from the activity's ViewModelProviders store, styles the status
 * bar, subscribes to the app-wide EventBus and observes the view model, and only then calls the
 * subclass's initData. Key events hide loading and go to onSuccess. Status events go to
 * handleFailure first. onRelease, run from the superclass's onDestroy, unbinds views, dismisses
 * the dialog and disposes every subscription added through addSubscription.
 */
package messager.app.im.jinyan;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.core2.AppManager;
import app.core2.EventBus;
import base.app.mvvm.viewmodel.DefaultViewModel;
import app.file.base.PermissionCallback;
import app.media.ScreenUtils;
import app.common.util.Logger;
import core.base.util.RxUtils;
import base.app.widget.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.chat.viewmodel.BaseViewModel;
import app.chat.viewmodel.KeyValueEvent;
import app.chat.viewmodel.StatusEvent;
import app.chat.viewmodel.TypeHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseActivity<VM extends BaseViewModel> extends SupperActivity {
    public boolean firstResume = true;

    public LoadingDialog loadingDialog2;
    public Unbinder unbinder2;
    public PermissionCallback permissionCallback;

    public VM viewModel;
    public CompositeDisposable disposables;

    @Override
    public void onInit(Bundle savedInstanceState) {
        // A failure while binding, creating the view model or styling the status bar is swallowed
        // and setup goes on. viewModel may then be null, and observeViewModel's getViewModel call
        // retries through initViewModel.
        try {
            unbinder2 = ButterKnife.bind(this);
            viewModel = createViewModel(this, (Class<VM>) TypeHelper.getTypeClass(this, 0));

            ScreenUtils.setStatusBarLightMode(this, true);
            ScreenUtils.setStatusBarColor(this, Color.WHITE);
        } catch (Exception e) {

        }

        // Listeners are attached before initData, so they are in place before the subclass starts
        // any work that could emit events.
        Disposable disposable = subscribeEvents();
        addSubscription(disposable);
        observeViewModel();
        initData(savedInstanceState);
    }

    @Override
    public void onRelease() {
        // The view model is cleared by its store when the screen really finishes.
        if (unbinder2 != null) {
            unbinder2.unbind();
        }
        if (loadingDialog2 != null){
            loadingDialog2.dismiss();
            loadingDialog2 = null;
        }

        if (disposables != null) {
            disposables.dispose();
            // The field is nulled because a disposed CompositeDisposable disposes anything added
            // later at once. addSubscription then builds a fresh one instead.
            disposables = null;
        }
    }

    public void addSubscription(Disposable disposable) {
        if (disposable == null) {
            return;
        }

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        disposables.add(disposable);
    }

    /**
     * Each call dismisses the dialog shown before and builds a new one.
     */
    public void showLoading() {
        hideLoading();
        loadingDialog2 = new LoadingDialog(this, "Loading...");
        if (!loadingDialog2.isShowing()) {
            loadingDialog2.show();
        }
    }

    /**
     * Dismisses the dialog but keeps the reference, so a repeated call dismisses the same dialog
     * again. showLoading depends on this to close the previous one.
     */
    public void hideLoading() {
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    /**
     * Default error sink for the EventBus subscription, and it only logs. Under RxJava rules the
     * subscription ends after its first error, so onEvent receives nothing more after that.
     */
    public void onError(Throwable error) {
        Logger.error("error", Log.getStackTraceString(error));
    }

    public void onEvent(Object 事件) {}

    public void needClickView(View view) {

    }

    public VM getViewModel() {
        initViewModel();
        return viewModel;
    }

    public final void initViewModel() {
        if (viewModel == null) {
            Class modelClass = null;
            // Reads the first type argument of this runtime class's direct superclass, e.g. a
            // subclass declared as extends BaseActivity<ChatViewModel> yields ChatViewModel.class.
            Type type = getClass().getGenericSuperclass();
            if (type != null && type instanceof ParameterizedType) {
                Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
                if (typeArguments != null && typeArguments.length > 0) {
                    modelClass = (Class) typeArguments[0];
                }
            }
            if (modelClass == null) {
                //如果没有指定泛型参数，则默认使用DefaultViewModel
                modelClass = DefaultViewModel.class;
            }
            viewModel = (VM) createViewModel(this, modelClass);
        }
    }

    public final void observeViewModel() {
            // Observers are tied to this activity's lifecycle, so LiveData delivers only while it
            // is started and removes them on destroy.
            getViewModel().getStatusEvents().observe(this, new Observer<StatusEvent>() {
            @Override
            public void onChanged(StatusEvent statusEvent) {
                // The event's key and its error message, as handleFailure(key, error) declares
                // them. An unhandled failure hides loading and toasts the value, except when the
                // value is null or contains "SSL" in any case.
                boolean handle = handleFailure(statusEvent.key, statusEvent.value);
                if (!handle){
                    hideLoading();
                    if (statusEvent.value != null && !statusEvent.value.toUpperCase().contains("SSL")) {
                        Toast.makeText(AppManager.getContext(), statusEvent.value, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        getViewModel().getKeyEvents().observe(this, new Observer<KeyValueEvent>() {
            @Override
            public void onChanged(KeyValueEvent keyValueEvent) {
                // Loading is hidden before onSuccess runs, so onSuccess may show it again for a
                // follow-up request.
                hideLoading();
                onSuccess(keyValueEvent.key, keyValueEvent.value);
            }
        });
    }

    public Disposable subscribeEvents() {
        return EventBus
                .getInstance()
                .toObservable()
                .compose(RxUtils.applySchedulers())
                .subscribe(this::onEvent, this::onError);
    }

    /**
     * ViewModelProviders keeps one instance per class in the activity's store, so a recreated
     * activity, e.g. after rotation, gets the same view model.
     */
    public VM createViewModel(SupperActivity activity, Class<VM> modelClass) {
        return ViewModelProviders.of(activity).get(modelClass);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. onGranted fires only if every entry of grantResults is
        // granted: with two permissions and one denied, the list holds one name and no callback
        // runs. An empty result array does nothing.
        if (requestCode == 1 && grantResults != null && grantResults.length > 0) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    list.add(permissions[i]);
                }
            }
            if (list.isEmpty() && permissionCallback != null) {
                permissionCallback.onGranted();
            }
        }
    }

    public abstract void onSuccess(String type, Object dataJson);

    public abstract void initData(Bundle savedInstanceState);

    /**
     * Returning true means the subclass handled the failure. False lets the observer hide loading
     * and show the message as a toast.
     */
    public abstract boolean handleFailure(String key, String error);

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after creation is skipped, so onReturned runs only on coming back, e.g.
        // after a started activity finishes. A recreated instance starts with firstResume true
        // again.
        if (!firstResume) {
            onReturned();
        }
        firstResume = false;
    }

    public void onReturned() {}
}
