/*
 * Settings screen that links to account, privacy, chat and app options, and handles night mode,
 * language, cache clearing and logout. loadData fills in the current language and cache size,
 * wires the title bar, night-mode switch and power-settings item, and observes the logout result.
 * The ButterKnife @OnClick handler routes taps to other screens or to the logout, cache and
 * language actions. Cache clearing asks for confirmation and then deletes files on an RxJava io
 * thread. Back on the main thread it refreshes the cache-size label and shows a toast. A
 * successful logout posts an event, opens the login screen and closes this one.
 */
package com.app.my.setting;

import androidx.appcompat.app.AppCompatDelegate;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.app.my.About;
import com.app.my.Address;
import com.app.my.Security;
import com.app.my.personal_info.PersonalInfoActivity;
import com.youlaishop.app.R;

import app.core.viewmodel.setting.MySettingViewModel;
import app.core2.EventBus;
import lib.common.event.EventMessage;
import base.core.ui.dialog.ConfirmDialog;
import app.common.util.ApiConfig;
import app.common.util.CacheManager;
import app.common.util.ImageFiles;
import base.core.util.LanguageUtils;
import base.core.util.PowerSettings;
import app.core2.widget.toast.ToastUtils;

import common.app.ActivityRouter;
import common.app.base.view.SlideSwitchButton;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.SettingItem;
import common.app.ui.view.TitleBarView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.math.BigDecimal;

public class MySettingActivity extends BaseActivity<MySettingViewModel> {
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;

    @BindView(R.id.person_info)
    public SettingItem personalInfo;

    @BindView(R.id.new_information)
    public SettingItem newInformation;
    @BindView(R.id.systempower)
    public SettingItem systempower;

    @BindView(R.id.kinds_language)
    public SettingItem kindsLanguage;
    @BindView(R.id.black_tips)
    public SettingItem blackTips;
    @BindView(R.id.chat_setting)
    public SettingItem chatSetting;

    @BindView(R.id.account_safe)
    public SettingItem accountSafe;
    @BindView(R.id.wuraomoshi)
    public SettingItem wuRaoMoShi;
    @BindView(R.id.clean_cache)
    public SettingItem cleanCache;
    @BindView(R.id.about)
    public SettingItem about;
    @BindView(R.id.app_logout)
    public Button logout;
    @BindView(R.id.user_zs)
    public SettingItem user_zs;
    @BindView(R.id.night_stype)
    public SlideSwitchButton nightStype;


    /**
     * Holds the intent most recently started by onClickView.
     */
    public Intent lastIntent;

    /**
     * Adds up file lengths under the folder, recursing into subfolders. If listFiles returns null,
     * for example when the path is not a readable directory, the exception is caught and the total
     * collected so far is returned. A nested call that fails this way adds 0.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 step by step and stops at the first unit where the value is below 1024.
     * Values under 1024 bytes take the first early return. For example, 1536 bytes gives 1.5 KB,
     * which is under 1 MB, so it is rounded half-up to two places, giving "1.50". The number
     * carries no unit text.
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString uses the double's shortest decimal
            // form, so rounding works on 1.5 rather than on its binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "";
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);

    }

    /**
     * clearAppData runs on the io scheduler because it deletes files. onNext is observed on the
     * main thread, so it can update the cache label and show the toast.
     */
    public final void clearCacheInBackground() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                clearAppData();
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The size is measured again after deletion, so the label shows whatever
                        // is left in the cache directory.
                        cleanCache.setLanguage(getCacheSizeText());
                        String msg = getString(R.string.clean_cache_result);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Removes the cache directory's contents, clears the CacheManager store, and deletes the file
     * app_<package>.apk from the root of external storage if it exists.
     */
    public final void clearAppData() {
        File cacheFiles = this.getCacheDir();
        ImageFiles.deleteRecursive(cacheFiles);
        CacheManager.getInstance(this).clearAll();
        String downloadFile = "app_" + getPackageName() + ".apk";
        String apkPath = Environment.getExternalStorageDirectory() + "/" + downloadFile;
        File file = new File(apkPath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns the formatted size of the cache directory. If measuring throws, it logs the stack
     * trace and returns an empty label instead.
     */
    public String getCacheSizeText() {
        try {
            File cacheFiles = this.getCacheDir();
            double cacheSize = getFolderSize(cacheFiles);
            return formatSize(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_setting;
    }

    @Override
    public void loadData() {
        super.loadData();
        String currentLanguage = LanguageUtils.getCurrentLanguage(this);
        kindsLanguage.setLanguage(currentLanguage);

        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        nightStype.setDefaultState(ApiConfig.isNightStyle());
        // The switch saves the choice, sets AppCompat's default night mode, and recreates the
        // activity so the new theme applies to this screen at once.
        nightStype.setSlideListener((boolean b, View view) -> {
            ApiConfig.setNightStyle(b);
            if (b) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            MySettingActivity.this.recreate();
        });

        cleanCache.setLanguage(getCacheSizeText());

        user_zs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("");
            }
        });

        systempower.setOnClickListener(view -> PowerSettings.openPowerSettings(MySettingActivity.this));


        // Logout first broadcasts an EventBus message with code 3, then opens login and finishes,
        // so this screen does not stay in the back stack.
        getViewModel().observe(getViewModel().logoutData, isLogout -> {
            if (isLogout) {
                EventBus.getDefault().post(new EventMessage(3));
                Intent i = LoginFragment.getIntent(MySettingActivity.this);
                startActivity(i);
                finish();
            }
        });
    }

    public final void logout() {
        getViewModel().logout();
    }

    /**
     * Taps on these ids are routed here by ButterKnife, including address_setting, which has no
     * bound field.
     */
    @OnClick({R.id.about, R.id.account_safe, R.id.address_setting, R.id.app_logout, R.id.black_tips
            , R.id.chat_setting, R.id.clean_cache, R.id.kinds_language, R.id.new_information, R.id.person_info, R.id.wuraomoshi})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.about:
                lastIntent = new Intent(this, About.class);
                startActivity(lastIntent);
                break;
            case R.id.account_safe:
                lastIntent = new Intent(this, Security.class);
                startActivity(lastIntent);
                break;
            case R.id.address_setting:
                lastIntent = new Intent(this, Address.class);
                startActivity(lastIntent);
                break;
            case R.id.app_logout:
                logout();
                break;
            case R.id.black_tips:
                // These routes pass a fragment's class name as a string, so renaming or moving
                // that fragment will not show up as a compile error.
                ActivityRouter.startEmptyContentActivity(this, "messager.app.im.ui.fragment.setting.item.blacklist.BlackListFragment");
                break;
            case R.id.chat_setting:
                ActivityRouter.startEmptyContentActivity(this, "messager.app.im.ui.fragment.setting.ImSettingFragment");
                break;
            case R.id.clean_cache:
                confirmClearCache();
                break;
            case R.id.kinds_language:
                // After the switch, the callback restarts the main activity with NEW_TASK and
                // CLEAR_TASK. That clears the existing task, so every screen is rebuilt in the new
                // language.
                LanguageUtils.switchLanguage(this, () -> {
                    Intent intent = ActivityRouter.getMainActivityIntent(this);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                });
                break;
            case R.id.new_information:
                ActivityRouter.startEmptyContentActivity(this, "messager.app.im.ui.fragment.setting.item.notice.ImSettingNoticeFragment");
                break;
            case R.id.person_info:
                lastIntent = new Intent(this, PersonalInfoActivity.class);
                startActivity(lastIntent);
                break;
            case R.id.wuraomoshi:
                ActivityRouter.startEmptyContentActivity(this, "messager.app.im.ui.fragment.setting.item.disturb.ImSettingDisturbFragment");
                break;
        }
    }

    /**
     * Only the confirm button starts the background clear. Both buttons dismiss the dialog.
     */
    public final void confirmClearCache() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this, getString(R.string.clear_cache_confirm));
        confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                clearCacheInBackground();
                confirmDialog.dismiss();
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

}
