/*
 * Base screen for the mall pages. onCreate sets up an optional translucent status bar and a shared
 * loading dialog, and setting a layout runs the subclass hooks in a fixed order. Every toast
 * variant goes to ToastUtils. Runtime permission requests are wrapped so that one
 * PermissionCallback gets the outcome. The callback waits in a field between requestPermissions
 * and onRequestPermissionsResult, so a second request made before the first is answered replaces
 * the first callback.
 */
package common.app.mall;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core2.widget.toast.ToastUtils;
import app.file.base.PermissionCallback;
import base.app.widget.dialog.LoadingDialog;

import common.app.base.model.http.bean.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城页面基类。子类在 onCreate 里用 setLayout / setView / setContentLayout 设置布局，
 * 之后依次调用 findViews()、initView()、initViews()、initData()、loadData()。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Request code used to recognize this class's own permission results in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    /**
     * 显示 / 关闭一个加载提示，默认作用在 loadingDialog 上
     */
    public interface AutoHideListener {
        void show();

        void dismiss();
    }

    /**
     * Created in onCreate, so it is still null if onDestroy runs without it; onDestroy checks for
     * that.
     */
    public LoadingDialog loadingDialog;
    /**
     * Wraps loadingDialog. show is skipped while the activity is finishing or the dialog is
     * already visible, and dismiss only acts on a visible dialog, so repeated calls do nothing
     * extra.
     */
    public AutoHideListener autoHideListener;
    private PermissionCallback permissionCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersive()) {
            // Only applied when a subclass overrides isImmersive to return true.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        loadingDialog = new LoadingDialog(this, "加载中...");
        autoHideListener = new AutoHideListener() {
            @Override
            public void show() {
                if (!isFinishing() && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public void dismiss() {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        // Closes a dialog that is still visible so it is not left attached to a destroyed window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 为 true 时状态栏透明，内容延伸到状态栏下
     */
    public boolean isImmersive() {
        return false;
    }

    /**
     * Sets the layout, then calls the hooks in order. findViews runs first so later hooks can use
     * the views it looked up. Every hook is empty here, so a subclass overrides only the ones it
     * needs.
     */
    public void setContentLayout(int layoutId) {
        setContentView(layoutId);
        findViews();
        initView();
        initViews();
        initData();
        loadData();
    }

    /**
     * Same as setContentLayout, as is setView.
     */
    public void setLayout(int layoutId) {
        setContentLayout(layoutId);
    }

    public void setView(int layoutId) {
        setContentLayout(layoutId);
    }

    public void findViews() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showTip(String msg) {
        ToastUtils.show(msg);
    }

    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 请求失败时提示服务端返回的信息，没有结果时提示请求失败
     */
    public void showResultError(Result<?> result) {
        // A null result shows the generic failure text; any other result shows its info as it is.
        showToast(result != null ? result.getInfo() : "请求失败");
    }

    /**
     * 全部已授权时直接 onGranted；否则请求未授权的部分，结果在 onRequestPermissionsResult 里回调。
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // Stored before the check so onRequestPermissionsResult can reach it after the system
        // dialog returns.
        permissionCallback = callback;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // Example: asking for camera and storage with camera already granted requests storage
        // only. When nothing is missing, including an empty array, onGranted fires at once.
        if (needed.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * Same as requestPermissions.
     */
    public void requestPermission(String[] permissions, PermissionCallback callback) {
        requestPermissions(permissions, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores results for other request codes and interrupted requests, which the platform
        // reports as empty grantResults. The callback is then never called.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null || grantResults.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // grantResults lines up index by index with permissions, which holds only the permissions
        // actually requested, so denied lists just those refused.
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
