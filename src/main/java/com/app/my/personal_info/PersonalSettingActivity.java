/*
 * Personal settings screen: it shows the signed-in user's profile, lets the user edit nickname,
 * gender, birthday, a four-level area and the avatar, and offers cache clearing, version check and
 * links to other account screens. Edits are collected in editAccount and sent as a key/value map
 * through the view model. When the view model reports success, the non-empty edits are merged into
 * the current account, which is then saved to the local greenDAO table. The avatar goes through a
 * chain of activity results: camera (1) or gallery (2), then crop (3), then upload. LiveData
 * observers registered in loadData carry each server outcome back into the UI and the stored
 * account.
 */
package com.app.my.personal_info;

import androidx.lifecycle.Observer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.lg4e.ui.fragment.login.LoginFragment;
import com.app.my.About;
import com.app.my.Address;
import com.app.my.BindMobile;
import com.app.my.MyQR;
import com.app.my.reset_paw.ResetLoginPwdMvvm;
import com.app.my.reset_paw.ResetPayPwdActivity;
import com.youlaishop.app.R;

import app.core.ui.setting.PersonalSettingViewModel;
import app.core.ui.dialog.InputDialog;
import app.core.util.EmojiUtils;

import app.core2.AppManager;
import app.core2.EventBus;
import lib.common.widget.picker.date.DatePickerDialog;
import base.app.widget.dialog.LoadingDialog;
import app.file.base.PermissionCallback;
import lib.common.base.dialog.ListDialog;
import app.core2.widget.toast.ToastUtils;
import lib.common.event.EventMessage;
import base.core.ui.dialog.ConfirmDialog;

import app.common.util.CacheManager;
import app.common.util.ImageCropper;
import app.common.util.ImageFiles;
import app.common.util.ImageLoader;
import app.common.util.Logger;
import app.common.util.NetworkUtils;
import app.common.util.UpdateChecker;
import app.common.util.UriUtils;
import app.common.util.WindowUtils;

import common.app.ActivityRouter;
import common.app.im.model.db.DBHelper;
import common.app.im.model.db.dao.AccountDao;
import common.app.im.pojo.UserInfo;
import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;
import common.app.my.AreaSelectActivity;
import common.app.my.GalleryActivity;
import common.app.my.agreement.AgreementWeb;
import common.app.my.localalbum.bean.LocalFile;
import common.app.my.view.CircularImage;
import common.app.ui.view.SettingItem;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 个人设置界面 包括基本信息设置、 头像设置、 退出登录、 清除缓存
 */
public class PersonalSettingActivity extends BaseActivity<PersonalSettingViewModel> implements View.OnClickListener {

    @BindView(R.id.head)
    public CircularImage head;


    @BindView(R.id.nick)
    public TextView nick;

    @BindView(R.id.tv_gander)
    public TextView gander;
    @BindView(R.id.mobile)
    public TextView mobile;
    @BindView(R.id.nicheng)
    public LinearLayout niCheng;
    @BindView(R.id.shouhuodizhi)
    public LinearLayout shouHuoDiZhi;
    @BindView(R.id.userno)
    public TextView userNo;

    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.erweima)
    public LinearLayout erWeiMa;

    @BindView(R.id.clean_cache)
    public SettingItem cleanCache;
    @BindView(R.id.tv_brithday)
    public TextView tvBrithday;
    @BindView(R.id.btn_update)
    public Button update;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.sex_layout)
    public LinearLayout sexLayout;

    /**
     * Holds only the fields the user has changed on this screen. accountToMap drops pairs with
     * null values, so fields still null here are not sent to the server.
     */
    public Account editAccount;
    /**
     * Created on first use by showAvatarPopup and reused after that, together with popupView.
     */
    public PopupWindow popupWindow;
    public View popupView;
    public Account currentAccount;


    /**
     * Seeded with today's date by initDate. currentMonth is 1-based (1–12). The date picker writes
     * the chosen date back here, so the next time it opens it starts on that date.
     */
    public int currentYear, currentMonth, currentDay, selectedDay;
    public DatePickerDialog datePickerDialog;
    public String addressText;
    public AreaSelectActivity.SelectedArea selectedArea = null;
    public Intent intent;
    /**
     * Output URI returned by ImageCropper. uploadAvatar reads it when the crop result (request 3)
     * arrives, and the avatarUploaded observer deletes it after a successful upload.
     */
    public Uri cropUri;
    /**
     * Target file for the camera capture. It is set just before the camera intent starts, and
     * request code 1 crops it when the result comes back.
     */
    public Uri cameraUri;
    /**
     * Runtime permissions requested before the avatar source popup is shown.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public AccountDao accountDao = DBHelper.getInstance().getAccountDao();
    /**
     * Single Toast reused by showToast, so a new message replaces the one on screen instead of
     * queueing behind it.
     */
    public Toast toast;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_personal_setting;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        new LoadingDialog(this, getString(R.string.hold_on));
    }

    /**
     * Adds up the byte lengths of all files under the directory, recursing into subdirectories.
     * For example, one 1000-byte file plus a subfolder holding a 500-byte file gives 1500. If the
     * listing returns null or a later step throws, the exception is caught and the sum counted so
     * far is returned (0 if nothing was counted).
     */
    public static long getFolderSize(java.io.File file) throws Exception {
        long size = 0;
        try {
            java.io.File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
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
     * Divides by 1024 step by step and stops at the first unit whose value is at least 1, then
     * rounds half-up to two decimals. For example, 1536 bytes gives 1.5 KB, which is below 1 MB,
     * so the result is "1.50KB". Anything under 1024 bytes returns "0K".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the short decimal form rather
            // than the full binary expansion of the double.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Runs clearCacheFiles on the RxJava io scheduler and handles the result on the main thread.
     * The main thread is needed because the cache label and the toast are UI updates. If an error
     * occurs, onError does nothing, so the label is not refreshed and no toast appears.
     */
    public final void clearCacheAsync() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                clearCacheFiles();
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean result) {
                // Measures the cache directory again after deletion so the setting item shows the
                // new size.
                cleanCache.setLanguage(getCacheSizeText());
                ToastUtils.show(getString(R.string.clean_cache_result));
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
     * Pairs keys with values by index into a TreeMap, so the entries come out sorted by key. The
     * map is empty if either array is null, if their lengths differ, or if they are empty. A pair
     * is skipped when its key or its value is null.
     */
    public Map<String, String> buildMap(String[] key, String[] value) {
        TreeMap<String, String> params = new TreeMap<>();

        if (key != null && value != null) {
            if (key.length == value.length && key.length > 0) {
                for (int i = 0; i < key.length; i++) {
                    if (key[i] != null && value[i] != null) {
                        params.put(key[i], value[i]);
                    }
                }
            }
        }
        return params;
    }

    /**
     * Only starts the crop. The result arrives later in onActivityResult under the request code
     * passed in, and the stored cropUri is what uploadAvatar reads at that point.
     */
    public final void cropImage(Uri uri, int outputX, int outputY, int requestCode, boolean fromCamera) {
        Logger.log("zzz", uri.toString() + "     " + uri.getPath());
        cropUri = ImageCropper.crop(this, uri, outputX, outputY, requestCode, fromCamera);
    }

    /**
     * Called on an io thread from clearCacheAsync. It removes the internal cache directory tree,
     * clears CacheManager, and deletes a downloaded package file named app_<package name>.apk at
     * the root of external storage if that file exists.
     */
    public final void clearCacheFiles() {
        //删除缓存文件
        File cacheDir = getCacheDir();
        ImageFiles.deleteRecursive(cacheDir);
        //删除应用缓存
        CacheManager.getInstance(this).clear();
        String fullPath = "app_" + getPackageName() + ".apk";
        String downloadPath = Environment.getExternalStorageDirectory() + "/" + fullPath;
        File file = new File(downloadPath);
        if (file.exists()) {
            file.delete();
        }

    }

    /**
     * The key array k and the value array v are matched by position, so both must keep the same
     * order and length (13 entries each). Any field that is null on the account is left out of the
     * map by buildMap.
     */
    public final Map<String, String> accountToMap(Account account) {
        String[] k = new String[]{"avatar", "nickname", "gender", "birthday", "province", "city", "county", "town","province_code",
                "city_code","county_code","town_code", "address"};
        String[] v = new String[]{
                account.getIco(),
                account.getNickName(),
                account.getGender(),
                account.getBirthday(),
                account.getProvince(),
                account.getCity(),
                account.getCounty(),
                account.getTown(),
                account.getProvince_code(),
                account.getCity_code(),
                account.getCounty_code(),
                account.getTown_code(),
                account.getAddress()
        };

        return buildMap(k, v);
    }

    /**
     * Returns null if the package manager cannot find this app's own package.
     */
    public final PackageInfo getAppPackageInfo() {
        PackageManager pm = this.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * The observer is registered before loadUserInfo runs, so the loaded UserInfo is sure to reach
     * showUserInfo.
     */
    public final void observeViewModel() {
        observe(getViewModel().userInfo, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                showUserInfo(userInfo);
            }
        });
        getViewModel().loadUserInfo();
    }

    public void initDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0, so adding 1 gives the 1–12 month that the date picker is
        // given.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        currentDay = day;
        currentYear = year;
        currentMonth = month;
        // The picker opens on today's day until the user picks a different date.
        selectedDay = day;
        String dayText = "" + day;
        String monthText = "" + month;
        if (day < 10) {
            dayText = "0" + day;
        }
        if (month < 10) {
            monthText = "0" + monthText;
        }
    }

    @Override
    public void loadData() {
        // The order of steps matters here. initDate must run before showDatePicker so the picker
        // starts on today's date. editAccount must exist before any observer or dialog writes into
        // it.
        super.loadData();
        TextView version = findViewById(R.id.app_ver);
        version.setText(getAppPackageInfo().versionName);
        initDate();
        editAccount = new Account();
        currentAccount = AppManager.getInstance().getAccount();
        showDatePicker(tvBrithday);
        observeViewModel();
        //设置用户信息变化监听
        observe(getViewModel().infoUpdated, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Copies each non-empty edited field into the app-wide account, then stores it in
                // memory and in the database. Empty edits leave the current values unchanged.
                if (aBoolean) {
                    ToastUtils.show(getString(R.string.app_3_7_string_18));
                    if (!TextUtils.isEmpty(editAccount.getIco()))
                        currentAccount.setIco(editAccount.getIco());
                    if (!TextUtils.isEmpty(editAccount.getGender()))
                        currentAccount.setGender(editAccount.getGender());
                    if (!TextUtils.isEmpty(editAccount.getNickName()))
                        currentAccount.setNickName(editAccount.getNickName());
                    if (!TextUtils.isEmpty(editAccount.getBirthday()))
                        currentAccount.setBirthday(editAccount.getBirthday());
                    // The area fields are copied as one group, triggered by a non-empty province.
                    // City, county, town and their codes are copied with it even if some of them
                    // are empty.
                    if (!TextUtils.isEmpty(editAccount.getProvince())) {
                        currentAccount.setProvince(editAccount.getProvince());
                        currentAccount.setProvince_code(editAccount.getProvince_code());
                        currentAccount.setCity(editAccount.getCity());
                        currentAccount.setCity_code(editAccount.getCity_code());
                        currentAccount.setCounty(editAccount.getCounty());
                        currentAccount.setCounty_code(editAccount.getCounty_code());
                        currentAccount.setTown(editAccount.getTown());
                        currentAccount.setTown_code(editAccount.getTown_code());

                    }
                    if (!TextUtils.isEmpty(editAccount.getAddress()))
                        currentAccount.setAddress(editAccount.getAddress());

                    AppManager.getInstance().setAccount(currentAccount);
                    saveAccount(currentAccount);
                }
            }
        });

        //设置用户头像上传成功监听
        observe(getViewModel().avatarUploaded, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // After the server accepts the image, the new URL is shown in the header and
                // staged in editAccount. The local crop file is deleted, and then the full edit
                // map is sent. Any other pending edits, such as area or birthday, go to the server
                // in the same call.
                ImageLoader.load(PersonalSettingActivity.this, url, head);
                editAccount.setIco(url);
                ImageFiles.deleteUri(PersonalSettingActivity.this, cropUri);
                getViewModel().updateInfo(accountToMap(editAccount));
            }
        });

        observe(getViewModel().logout, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // On a true value the screen opens the login screen and finishes, so the user
                // cannot come back here by going back.
                if (aBoolean) {
                    EventBus.getDefault().post(new EventMessage(3));
                    Intent intent = LoginFragment.getIntent(PersonalSettingActivity.this);
                    startActivity(intent);
                    finish();
                }

            }
        });

        cleanCache.setLanguage(getCacheSizeText());
    }

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
    }

    /**
     * The database work runs on the RxJava io scheduler. The call returns at once and no result is
     * reported back to the screen.
     */
    public final void saveAccount(Account account) {
        if (account == null) {
            return;
        }
        Observable.fromArray(account).subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Account>() {
                    @Override
                    public void accept(Account account) throws Exception {
                        QueryBuilder<Account> queryBuilder = accountDao.queryBuilder();
                        // Looks for stored rows that match either the inner account or the account
                        // name. These matches decide below whether to insert, update or replace.
                        queryBuilder.whereOr(AccountDao.Properties.InnerAccount.eq(account.getInnerAccount()),
                                AccountDao.Properties.Account.eq(account.getAccount()));
                        List<Account> accountList = queryBuilder.build().forCurrentThread().list();
                        // 清除曾经的登录信息
                        QueryBuilder<Account> queryBuilder1 = accountDao.queryBuilder();
                        // Every row currently flagged as the current account (Current = "1") has
                        // its flag reset to 0. This leaves the saved account as the only row
                        // marked current.
                        queryBuilder1.where(AccountDao.Properties.Current.eq("1"));
                        List<Account> accountList1 = queryBuilder1.build().forCurrentThread().list();

                        if (null != accountList1 && accountList1.size() > 0) {
                            for (int i = 0; i < accountList1.size(); i++) {
                                accountList1.get(i).setCurrent(0);
                            }
                            accountDao.updateInTx(accountList1);
                        }
                        // Creation time is stored in seconds since the epoch. It is set before the
                        // completeness check, so that check's createTime test is always met here.
                        account.setCreateTime(System.currentTimeMillis() / 1000);

                        boolean accountValid = isAccountComplete(account);
                        if (!accountValid) return;
                        account.setCurrent(1);
                        AppManager.getInstance().setAccount(account);
                        Logger.log("log", "save Account=" + account.toString());
                        // No match means a new row is inserted. Exactly one match is updated in
                        // place, reusing its id. Two or more matches are all deleted and the
                        // account is inserted fresh.
                        if (accountList == null || accountList.size() == 0) {
                            Logger.log("log", "insert account");
                            accountDao.insert(account);
                        } else {
                            Logger.log("log", "update account");
                            if (accountList.size() == 1) {
                                account.setId(accountList.get(0).getId());
                                accountDao.update(account);
                            } else {
                                accountDao.deleteInTx(accountList);
                                accountDao.insert(account);
                            }
                        }
                    }
                });
    }

    /**
     * Only null is checked. An empty string in any of the five required fields still counts as
     * complete.
     */
    public final boolean isAccountComplete(Account account) {
        if (account == null) return false;
        if (account.getAccessToken() == null) return false;
        if (account.getInnerAccount() == null) return false;
        if (account.getAccount() == null) return false;
        if (account.getNickName() == null) return false;
        if (account.getCreateTime() == null) return false;
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (cameraUri != null)
                        cropImage(cameraUri, 400, 400, 3, true);
                    break;
                case 2:
                    if (data != null) {
                        cropImage(data.getData(), 400, 400, 3, false);
                    }
                    break;
                case 3:
                    // The data intent is not what drives the upload. uploadAvatar reads the
                    // cropUri saved when the crop was started.
                    uploadAvatar(data);
                    break;
                case 100:
                    if(data!=null) {
                        // Result from AreaSelectActivity, started with request code 100. The four
                        // names are shown joined by "-", for example "A-B-C-D". Names and ids are
                        // staged in editAccount and reach the server with the next update or
                        // submit.
                        selectedArea = data.getParcelableExtra("addressInfo");
                        addressText = String.format("%s-%s-%s-%s", selectedArea.province.getName(),
                                selectedArea.city.getName(),
                                selectedArea.district.getName(),
                                selectedArea.town.getName());
                        tvAddress.setText(addressText);
                        editAccount.setProvince(selectedArea.province.getName());
                        editAccount.setProvince_code(selectedArea.province.getId());
                        editAccount.setCity(selectedArea.city.getName());
                        editAccount.setCity_code(selectedArea.city.getId());
                        editAccount.setCounty(selectedArea.district.getName());
                        editAccount.setCounty_code(selectedArea.district.getId());
                        editAccount.setTown(selectedArea.town.getName());
                        editAccount.setTown_code(selectedArea.town.getId());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn1:
                // A new timestamped file URI is made for each capture.
                // FLAG_GRANT_READ_URI_PERMISSION together with EXTRA_OUTPUT lets the camera app
                // use the provided URI.
                cameraUri = createCameraUri();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//设置权限
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                startActivityForResult(intent, 1);
                // Dismissing the popup also runs its dismiss listener, which restores the window's
                // background alpha.
                popupWindow.dismiss();
                break;
            case R.id.btn2:
                Intent i = new Intent(Intent.ACTION_PICK);
                // Lets the user pick any image from external media. The chosen URI comes back in
                // data for request code 2.
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(i, 2);
                popupWindow.dismiss();
                break;
            case R.id.btn_cancel:
                popupWindow.dismiss();
                break;
        }
    }

    public final void showUserInfo(UserInfo information) {
        ImageLoader.load(this, information.getLogo(), head);
        nick.setText(information.getNickname());
        // A sex value of 0 maps to one label and any other value maps to the second label.
        gander.setText(information.getSex() == 0 ? getString(R.string.app_3_7_string_23) : getString(R.string.app_3_7_string_24));
        mobile.setText(information.getMobile());
        address.setText(information.getAddress());
        // The area line is only filled when a province is present, so an empty profile keeps the
        // layout's default text.
        if (!TextUtils.isEmpty(information.getProvince())) {
            tvAddress.setText(information.getProvince() + "-" + information.getCity() + "-"
                    + information.getCounty() + "-" + information.getTown());
        }
        tvBrithday.setText(WindowUtils.formatDate(information.getBirthday()));
        userNo.setText(information.getUsername());


    }

    /**
     * Click handler bound by ButterKnife for the listed profile rows. Most rows just start another
     * screen. Some rows open a dialog or popup instead.
     */
    @OnClick({R.id.sex_layout, R.id.ll_check_ver, R.id.shouhuodizhi, R.id.head, R.id.brithday_layout, R.id.nicheng, R.id.denglumimaxiugai, R.id.zhifumimaxiugai, R.id.address_setting,
            R.id.erweima, R.id.gerenziliao, R.id.privacyPolicy, R.id.about, R.id.authent, R.id.btn_update, R.id.clean_cache, R.id.bangdingzhanghao, R.id.address_layout})
    public void onClick1(View view) {

        switch (view.getId()) {
            case R.id.authent:
                ActivityRouter.startActivity(this, "com.app.my.authentication.AuthenticationMVVM");
                break;
            case R.id.shouhuodizhi:
                intent = new Intent(this, Address.class);
                startActivity(intent);
                break;
            case R.id.head: {
                String pic;
                // The viewer opens only when the stored account has an avatar URL. It is passed as
                // a single remote LocalFile, with the delete button hidden.
                Account account = AppManager.getInstance().getAccount();
                if (account == null) {
                    pic = "";
                } else {
                    pic = account.ico;
                }

                if (!TextUtils.isEmpty(pic)) {
                    ArrayList<LocalFile> attachment = new ArrayList<>();
                    LocalFile localFile = new LocalFile();
                    localFile.setIshttp(true);
                    localFile.setOriginalUri(pic);
                    attachment.add(localFile);
                    Intent intent = new Intent(this, GalleryActivity.class);
                    intent.putExtra("position", "1");
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", attachment);
                    intent.putExtras(bundle);
                    intent.putExtra("showDelBtn", false);
                    startActivity(intent);
                }
                break;
            }
            case R.id.gerenziliao:
                // The avatar source popup appears only after both camera and storage permissions
                // are granted. If either is denied, nothing happens.
                requestPermission(permissions, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        showAvatarPopup();
                    }

                    @Override
                    public void onDenied(List<String> list) {

                    }
                });
                break;
            case R.id.nicheng:
                showNicknameDialog();
                break;
            case R.id.sex_layout:
                showGenderDialog();
                break;
            case R.id.bangdingzhanghao:
                intent = new Intent(this, BindMobile.class);
                startActivity(intent);
                break;
            case R.id.denglumimaxiugai:
                intent = new Intent(this, ResetLoginPwdMvvm.class);
                startActivity(intent);
                break;
            case R.id.zhifumimaxiugai:
                intent = new Intent(this, ResetPayPwdActivity.class);
                startActivity(intent);
                break;
            case R.id.address_setting:
                intent = new Intent(this, Address.class);
                startActivity(intent);
                break;
            case R.id.erweima:
                intent = new Intent(this, MyQR.class);
                startActivity(intent);
                break;
            case R.id.privacyPolicy:

                intent = new Intent(this, AgreementWeb.class);
                intent.putExtra("type", "private");
                intent.putExtra("title", getString(R.string.privacy_policy_end, getString(R.string.app_name)));
                startActivity(intent);

                break;
            case R.id.about:
                intent = new Intent(this, About.class);
                startActivity(intent);
                break;
            case R.id.btn_update:
                submitUpdate();
                break;
            case R.id.brithday_layout: {
                // currentDay is set by initDate, so this check keeps the picker closed until
                // loadData has built and seeded it.
                if (currentDay > 0)
                    datePickerDialog.show();


                break;
            }
            case R.id.clean_cache:
                showClearCacheDialog();
                break;
            case R.id.ll_check_ver: {
                boolean networkAvailable = NetworkUtils.isNetworkAvailable(this);
                // When offline, a toast is shown and the update checker is not started.
                if (!networkAvailable) {
                    ToastUtils.show(getString(R.string.connect_failuer_toast));
                    return;
                }
                UpdateChecker checker = new UpdateChecker(this);
                checker.checkUpdate(null);
                break;
            }
            case R.id.address_layout:{
                // Asks AreaSelectActivity for a four-level selection. The result is handled under
                // request code 100 in onActivityResult.
                intent = new Intent(this, AreaSelectActivity.class);
                intent.putExtra("useFourLevel",true);
                startActivityForResult(intent,100);
            }
        }
    }

    /**
     * Sends every edit staged in editAccount, including gender, birthday and area, which are not
     * sent when they are chosen.
     */
    public final void submitUpdate() {
        getViewModel().submit(accountToMap(editAccount));
    }

    /**
     * Uses the path of the crop output. On API 29 and above the file is resolved through
     * ImageFiles from the URI instead of taking the raw URI path. The view model uploads it as the
     * avatar field, and success comes back through avatarUploaded.
     */
    public void uploadAvatar(Intent intent) {
        String path = cropUri.getPath();
        if (Build.VERSION.SDK_INT >= 29) {
            File file = ImageFiles.getFileFromUri(this, cropUri);
            path = file.toString();
        }
        getViewModel().updateField("avatar", path);
    }

    public final void showAvatarPopup() {
        // The view and the window are built only once. Later calls only dim the background and
        // show the existing popup again.
        if (popupWindow == null) {
            if (popupView == null) {
                popupView = LayoutInflater.from(this).inflate(R.layout.personaldata_pop, null);
                popupView.findViewById(R.id.btn1).setOnClickListener(this);
                popupView.findViewById(R.id.btn2).setOnClickListener(this);
                popupView.findViewById(R.id.btn_cancel).setOnClickListener(this);
            }

            // The last argument makes the popup focusable, so touches outside it or the back key
            // dismiss it.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setAnimationStyle(R.style.dialogAnim);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

            WindowUtils.setBackgroundAlpha(0.5f, getWindow());

            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            // The listener is attached once, when the popup is created. Every later dismissal of
            // the reused popup still restores full background alpha.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowUtils.setBackgroundAlpha(1f, getWindow());
                }
            });
        } else {
            WindowUtils.setBackgroundAlpha(0.5f, getWindow());
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Built once, from loadData. The picked date is stored as "year-month-day" using the picker's
     * own strings, both in editAccount and on the given label. It is only sent to the server with
     * the next update or submit.
     */
    public void showDatePicker(TextView textView) {

        datePickerDialog = new DatePickerDialog(this, 0);
        datePickerDialog.setTopBackgroundColor(getResources().getColor(R.color.default_top_background_color));
        datePickerDialog.setTopLineVisible(true);
        datePickerDialog.setTopLineColor(getResources().getColor(R.color.default_dividing_line));
        datePickerDialog.setCancelTextColor(getResources().getColor(R.color.default_text_color));
        datePickerDialog.setSubmitTextColor(getResources().getColor(R.color.default_text_color));
        datePickerDialog.setTextColor(getResources().getColor(R.color.default_text_color), getResources().getColor(R.color.default_text_color));
        datePickerDialog.setDividerColor(getResources().getColor(R.color.default_dividing_line));
        datePickerDialog.setSelectedItem(currentYear, currentMonth, selectedDay);
        datePickerDialog.setOnDatePickListener(new DatePickerDialog.DatePickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                currentYear = Integer.parseInt(year);
                currentMonth = Integer.parseInt(month);
                selectedDay = Integer.parseInt(day);
                editAccount.setBirthday(year + "-" + month + "-" + day);
                textView.setText(year + "-" + month + "-" + day);
            }
        });
    }

    public final Uri createCameraUri() {
        // A millisecond timestamp gives each capture its own file name, for example
        // 1700000000000.jpg.
        String fileName = String.valueOf(System.currentTimeMillis());//更换为时间戳命名
        String path = ImageFiles.saveDir + fileName + ".jpg";// ImageFiles.saveDir 为存放图片的目录

        //判断文件是否已经存在，不存在则创建
        File fileDir = new File(ImageFiles.saveDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // UriUtils turns the file into a URI that can be handed to the camera app.
        return UriUtils.getUriForFile(this, new File(path));
    }

    /**
     * Measures only the internal cache directory, not CacheManager's storage or the downloaded
     * package file. Returns an empty string if measuring fails.
     */
    public String getCacheSizeText() {
        String cacheSize = "";
        try {
            File pathDir = getCacheDir();
            long size = getFolderSize(pathDir);
            cacheSize = formatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    public final void showNicknameDialog() {
        InputDialog dialog = new InputDialog(this, "");
        String nickName = nick.getText().toString();
        if (!TextUtils.isEmpty(nickName)) {
            dialog.setContent(nickName);
        }
        // An empty name just closes the dialog. A name containing emoji shows a toast and returns
        // before dismiss, so the dialog stays open for correction. A valid name is shown, staged
        // and sent at once, together with any other pending edits.
        dialog.setPositiveListnner(v -> {
            String name = dialog.getContent();

            if (!TextUtils.isEmpty(name)) {
                boolean isEmoji = EmojiUtils.containsEmoji(name);
                if (isEmoji) {
                    showToast(getString(R.string.nicename_emoji));
                    return;

                }
                nick.setText(name);
                editAccount.setNickName(name);

                getViewModel().updateInfo(accountToMap(editAccount));
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * Position 0 stages gender "0" and position 1 stages gender "1", and the label is updated to
     * match. The change is not sent until submit or another update call.
     */
    public final void showGenderDialog() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.app_3_7_string_19));
        items.add(getString(R.string.app_3_7_string_20));
        ListDialog dialog = new ListDialog(this, "", items);
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        editAccount.setGender("0");
                        gander.setText(getString(R.string.app_3_7_string_21));
                        break;
                    case 1:
                        editAccount.setGender("1");
                        gander.setText(getString(R.string.app_3_7_string_22));
                        break;
                    default:

                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The cache is only cleared after the user confirms. The clearing runs in the background
     * through clearCacheAsync.
     */
    public final void showClearCacheDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.clear_cache_confirm));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                clearCacheAsync();
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
