package app.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.youlaishop.app.R;

import app.core2.widget.toast.ToastUtils;

/**
 * 版本检查。type 1 为自动检查（网络恢复时，已是最新时不提示），其他为手动检查（设置页，提示已是最新）。
 * 服务端没有版本接口，没有可比较的新版本，所以当前安装的版本就是最新版本，检查完成后运行 onLatest。
 */
public class UpdateChecker {

    private final Context context;
    private final int type;

    public UpdateChecker(Context context) {
        this(context, 0);
    }

    public UpdateChecker(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void check(Runnable onLatest) {
        if (type != 1) {
            ToastUtils.show(context.getString(R.string.shell_update_latest, versionName()));
        }
        if (onLatest != null) {
            onLatest.run();
        }
    }

    public void checkUpdate(Runnable onLatest) {
        check(onLatest);
    }

    private String versionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
