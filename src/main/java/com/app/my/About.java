/*
 * Builds the whole screen in code: it reads the installed versionName from the package manager and
 * shows it under the app name in one centered TextView.
 */
package com.app.my;

import android.content.pm.PackageManager;
import android.view.Gravity;
import android.widget.TextView;

import com.youlaishop.app.R;

import common.app.base.base.BaseActivity;

/**
 * 关于（个人资料、设置页的 about）：应用名称和版本号。
 */
public class About extends BaseActivity {

    @Override
    public void initViews() {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(getString(R.string.app_name) + "\n" + getString(R.string.wallet_about_version, version));
        setContentView(text);
    }
}
