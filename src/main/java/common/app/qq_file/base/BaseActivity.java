/*
 * Base for screens that show a portrait, title-less layout supplied by the subclass, bind views
 * with ButterKnife and hand permission results to a callback. onCreate fixes the order: window
 * feature, orientation, content view from getLayoutId, binding, then initViews, so subclasses can
 * use bound fields inside initViews. The Unbinder saved there is released in onDestroy. onStart
 * starts tracking, and onStop stops it only once the app leaves the foreground; onStop may also
 * post an ActionEvent on the shared EventBus.
 */
package common.app.qq_file.base;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.file.base.PermissionCallback;
import app.core2.analytics.tracker.StatsHelper;
import app.core2.analytics.tracker.TrackHelper;
import app.common.util.WindowUtils;
import app.common.util.ApiConfig;
import app.core2.EventBus;
import app.common.event.model.ActionEvent;

import java.util.ArrayList;
import java.util.List;

public abstract  class BaseActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate and used by onDestroy, so onDestroy relies on onCreate having completed
     * binding.
     */
    public Unbinder unbinder;
    /**
     * Must be assigned before a permission request with code 1 completes, since the result handler
     * calls it directly.
     */
    public PermissionCallback mCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // supportRequestWindowFeature has to run before setContentView, which is why it comes
        // first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(getLayoutId());
        // Binding needs the content view already set, and initViews follows it so the subclass
        // sees populated fields.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    /**
     * 获取布局ID
     *
     * @return id
     */
    public abstract int getLayoutId();

    /**
     * 初始化一些View
     */
    public abstract void initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled here; other codes get just the superclass handling.
        if (requestCode == 1) {
            // An empty result array, which Android delivers when the request is interrupted,
            // returns here without calling either callback.
            if (grantResults == null || grantResults.length <= 0) {
                return;
            }
            List<String> deniedPermission = new ArrayList<>();
            // Collects every permission whose result is not PERMISSION_GRANTED; for example, [A,
            // B] with results [GRANTED, DENIED] yields [B] and leads to onDenied.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermission.add(permissions[i]);
                }
            }
            if (deniedPermission.isEmpty()) {
                mCallback.onGranted();
            } else {
                mCallback.onDenied(deniedPermission);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // StatsHelper is started only in debug builds, yet onStop calls its stop in every build.
        if (ApiConfig.isDebug()) {
            StatsHelper.start(this);
        }
        TrackHelper.start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Tracking stops only when the whole app is in the background, not when moving between its
        // own activities.
        if (!WindowUtils.isAppOnForeground(this)) {
            StatsHelper.stop(this);
            TrackHelper.stop(this);
        }
        // The event is posted while the app is still in the foreground, or for a class whose
        // simple name is CommodityDetails whatever the foreground state.
        if (WindowUtils.isAppOnForeground(this) || getClass().getSimpleName().equals("CommodityDetails")) {
            EventBus.getInstance().post(new ActionEvent(10011));
        }
    }
}
