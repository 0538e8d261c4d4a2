/*
 * Base for pages. onCreate registers the page on the EventBus and then runs the initData and
 * initViews hooks in that order; onDestroy unregisters it. The class also offers a login check
 * against AppManager's current account and a Toast helper. Runtime permissions go through
 * requestPermissions, which stores one callback that onRequestPermissionsResult reports to later.
 * Only one request is tracked at a time, so a second call replaces the stored callback.
 */
package common.app.base.base;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.core2.AppManager;
import app.core2.EventBus;
import app.core2.widget.toast.ToastUtils;
import app.file.base.PermissionCallback;

import common.app.lg4e.entity.Account;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面基类。onCreate 里先 initData() 再 initViews()，本类不设置布局：
 * 子类可在 super.onCreate 之前 setContentView（如 MainActivity），或之后 setContentLayout。
 * 页面存活期间注册在 EventBus 上，事件交给 onEvent(Object)。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 权限请求码，onRequestPermissionsResult 只处理这一个
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private PermissionCallback permissionCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in onCreate, so a
        // destroyed page is removed from the bus.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void initData() {
    }

    public void initViews() {
    }

    /**
     * EventBus 投递的事件，子类按类型处理
     */
    public void onEvent(Object event) {
    }

    public void setContentLayout(int layoutId) {
        setContentView(layoutId);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 已登录：有当前账号，且用户名和 token 都不为空
     */
    public boolean isLoggedIn() {
        Account account = AppManager.getInstance().getAccount();
        return account != null
                && !TextUtils.isEmpty(account.userName)
                && !TextUtils.isEmpty(account.getAccessToken());
    }

    public void showMsg(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 全部已授权时直接 onGranted；否则请求未授权的部分，结果在 onRequestPermissionsResult 里回调。
     */
    public void requestPermissions(String[] permissions, PermissionCallback callback) {
        // Kept in a field because the grant result arrives later in onRequestPermissionsResult. It
        // is never cleared, so a later result with the same request code reports to it again.
        permissionCallback = callback;
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        // Example: asking for camera and storage when camera is already granted requests only
        // storage. If both are granted, onGranted runs synchronously and no system dialog appears.
        if (needed.isEmpty()) {
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被打断时结果为空，两个回调都不调用
        if (requestCode != PERMISSION_REQUEST_CODE || permissionCallback == null || grantResults.length == 0) {
            return;
        }
        // Pairs grantResults[i] with permissions[i], so onDenied gets the denied subset of what
        // was actually requested, not the array originally passed to requestPermissions.
        List<String> denied = new ArrayList<>();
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
