/*
 * Posts the platform to the version endpoint and compares the returned version_code with the
 * installed versionCode. A newer version opens a dialog that launches the download URL; anything
 * else counts as up to date. type decides whether failures and the up-to-date case show a toast.
 * onLatest runs only in the up-to-date branch, not on errors or when an update is offered.
 */
package app.common.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.youlaishop.app.R;

import app.common.dialog.InfoDialog2;
import app.core2.widget.toast.ToastUtils;
import common.app.base.model.http.config.HttpMethods;
import core.base.util.RxUtils;

import java.util.TreeMap;

/**
 * 版本检查：向服务器取最新版本（basic/version/GetVersion），比安装的版本号新就提示并提供下载。
 * type 1 为自动检查（网络恢复时，已是最新或检查失败时不提示），其他为手动检查（设置页，提示已是最新）。
 * 已是最新时运行 onLatest。
 */
public class UpdateChecker {

    /**
     * 服务器上的最新版本
     */
    public static class Version {
        /**
         * Must be strictly greater than the installed versionCode to count as an update.
         */
        public long version_code;
        public String version_name;
        public String url;
        public String content;
    }

    private final Context context;
    /**
     * 1 means a silent automatic check; the one-argument constructor passes 0, which is a manual
     * check.
     */
    private final int type;

    public UpdateChecker(Context context) {
        this(context, 0);
    }

    public UpdateChecker(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void check(Runnable onLatest) {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("platform", "android");
        HttpMethods.getInstance().<Version>post(false, "basic/version/GetVersion", params, Version.class)
                .compose(RxUtils.applySchedulers())
                .subscribe(result -> {
                    // A response the server marks as failed shows the server's message, and only
                    // on manual checks.
                    if (!result.isSuccess()) {
                        if (type != 1) {
                            ToastUtils.show(result.getInfo());
                        }
                    } else if (result.data != null && result.data.version_code > installed().versionCode) {
                        offer(result.data);
                    } else {
                        if (type != 1) {
                            ToastUtils.show(context.getString(R.string.shell_update_latest, installed().versionName));
                        }
                        if (onLatest != null) {
                            onLatest.run();
                        }
                    }
                }, error -> {
                    // Network or parsing errors show a generic connection toast on manual checks
                    // only, and onLatest does not run.
                    if (type != 1) {
                        ToastUtils.show(context.getString(R.string.connect_failuer_toast));
                    }
                });
    }

    public void checkUpdate(Runnable onLatest) {
        check(onLatest);
    }

    /**
     * 提示新版本，确定后用浏览器打开下载地址
     */
    private void offer(Version latest) {
        InfoDialog2 dialog = new InfoDialog2(context, context.getString(R.string.shell_update_found, latest.version_name),
                latest.content == null ? "" : latest.content);
        dialog.setListener(() -> {
            dialog.dismiss();
            try {
                // NEW_TASK lets this start from a context that is not an activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(latest.url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // When no app can open the URL, the raw URL is shown in a toast instead.
                ToastUtils.show(latest.url);
            }
        });
        dialog.show();
    }

    private PackageInfo installed() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An empty PackageInfo has versionCode 0, so any server version above 0 is offered.
            return new PackageInfo();
        }
    }
}
