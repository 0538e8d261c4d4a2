/*
 * Runs a store-entry application form. It collects a shop logo, name, industry, owner details, ID
 * number, two ID photos, a region and town, a street address and licence images, plus an optional
 * offline mode that needs an intro and a map location. On start it posts a request for the
 * existing entry info and fills the form from the reply. Each image pick is routed through
 * onActivityResult by request code into the imagePaths slot chosen by imageIndex. Submitting
 * validates the form, uploads local images, swaps in the returned paths and posts the form. Every
 * network reply comes back through OnMessageResponse, keyed by the code passed to httppost.
 */
package com.shop.app.merchants.merchants.ui;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.app.merchants.merchants.beans.EnterInfoBean;
import common.app.mall.bean.QuickOrderEntity;
import com.zxy.tiny.Tiny;

import common.app.ActivityRouter;
import common.app.mall.BaseActivity;
import common.app.mall.MapActivity;
import common.app.mall.db.City;
import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.OkHttps;
import common.app.my.AreaSelectActivity;
import common.app.my.AreaSelectActivity.SelectedArea;
import common.app.my.view.CircularImage;
import common.app.ui.view.TitleBarView;

import app.resource.module.R;
import app.resource.module.net.ApiUrls;
import app.resource.module.dialog.PayDialog;

import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import app.common.util.BitmapUtils;
import app.common.util.ImageCropper;
import app.common.util.ImageFiles;
import app.common.util.ImageLoader;
import app.common.util.IdCardValidator;
import app.common.util.Logger;
import app.common.util.UriUtils;
import app.common.util.upload.UploadListener;
import app.file.base.PermissionCallback;
import app.common.ui.image.decode.BitmapDecoder;
import base.core.ui.dialog.ConfirmDialog;
import app.core2.widget.dialog.PhotoPickDialog;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>Title: ApplicationStoreActivity</p>
 * <p>Description: 申请入驻店铺</p>
 */
public class ApplicationStoreActivity extends BaseActivity implements View.OnClickListener, BusinessResponse {

    public TitleBarView titleBar;

    //上架选中狀態
    public LinearLayout onlineLayout, offlineLayout;
    //选中图片
    public ImageView offlineCheckImage, onlineCheckImage;
    //描述布局
    public LinearLayout introLayout;
    //选择地址TextView
    public TextView chooseAddressText;
    //描述input
    public EditText introEdit;
    //地址布局
    public LinearLayout addressLayout;

    /**
     * Hidden unless the launching intent carries is_enter_pay set to true.
     */
    public LinearLayout feeLayout;
    public ConfirmDialog exitDialog; //确定退出入驻提示的对话框
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
    };// 需要请求的权限
    public Uri photoUri, cropUri; // 拍摄的照片Uri、裁剪后的图片Uri

    public SelectedArea selectedArea = null;    // 选择的地址信息（省、市、区县）
    public SelectedArea selectedTownArea = null;    // 选择的地址信息（街道乡镇）

    /**
     * Shared client for all three posts. Replies are dispatched by the code passed to httppost: 2
     * for submit, 3 for order creation and 4 for entry info. The listener is registered in
     * initData and removed in onDestroy.
     */
    public OkHttps httpClient;
    /**
     * Null until a code 4 reply is parsed. After a successful submit it decides whether a paid
     * order is created first; while it is null, PayDialog is shown directly.
     */
    public EnterInfoBean enterInfo;
    /**
     * An empty string means no industry is chosen. It is set by the industry picker result or by
     * fillForm, and both isFormEmpty and validateForm test it.
     */
    public String industryId = "";
    public EditText shopNameEdit;
    public TextView industryText, cityText, townText;
    public EditText nameEdit;
    public EditText phoneEdit;
    public EditText emailEdit;
    public EditText idCardEdit;
    public ImageView idFrontImage;
    public ImageView idBackImage;
    public EditText detailAddressEdit;
    public ImageView licenseImage;
    public ImageView extraLicenseImage;
    public TextView agreementText;
    /**
     * When true, the intro and map-address rows are shown and required, and submitEnterInfo sends
     * is_offline as "1"; otherwise they are hidden and it sends "0".
     */
    public CheckBox agreeCheckBox;
    //上架 1 下架 0 默认值 自提模式
    public boolean offline = false;
    //经纬度
    public double latitude, longitude;
    //经纬度地址返回
    public String addressDetail;

    // 店铺头像、身份证正反面、营业执照及其他证件的图片路径
    public List<String> imagePaths = new ArrayList<>(Arrays.asList("", "", "", "", ""));
    public CircularImage shopIcon;
    public Button approveButton;
    /**
     * Holds the launching intent only until initData reads its extras. After that, every intent
     * this screen starts is assigned here, so the launch extras are no longer reachable through
     * it.
     */
    public Intent daijinIntent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_applicationstore);
    }


    @Override
    public void initData() {
        super.initData();
        // feeLayout and moneyText are assigned in initViews, so this code relies on initViews
        // having already run.
        daijinIntent = getIntent();
        if (daijinIntent.getBooleanExtra("is_enter_pay", false)) {
            feeLayout.setVisibility(View.VISIBLE);
            moneyText.setText(daijinIntent.getStringExtra("enter_pay_number"));
        }
        // The left title button goes through the same exit check as the back key, so a filled form
        // always asks before closing.
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onExitRequested();
            }

            @Override
            public void onRightClick() {
            }
        });
        // 入驻申请请求
        httpClient = new OkHttps(this);
        // Without this registration OnMessageResponse receives nothing, and the code 4 reply that
        // fills the form would be lost.
        httpClient.addResponseListener(this);
        requestEnterInfo();
    }


    /**
     * Selects which imagePaths slot a pick fills: 0 for the logo, 1 for the ID front, 2 for the ID
     * back, 3 for the licence and 4 for the other document. onClick sets it before
     * requestImageSource, and the compression callback reads it only when that callback fires.
     */
    public int imageIndex;
    /**
     * Holds the path handed to compression, then the compressed output path once compression
     * succeeds.
     */
    public String currentImagePath;


    @Override
    public void initViews() {
        super.initViews();

        titleBar = findViewById(R.id.title_bar);

        findViewById(R.id.hangye).setOnClickListener(this);
        findViewById(R.id.dizhi).setOnClickListener(this);

        shopIcon = (CircularImage) findViewById(R.id.shopicon);
        shopIcon.setOnClickListener(this);
        approveButton = findViewById(R.id.approve);
        approveButton.setOnClickListener(this);

        shopNameEdit = findViewById(R.id.shangjiamingcheng);
        industryText = findViewById(R.id.hangyeTextView);
        agreementText = findViewById(R.id.xieyiTextView);

        nameEdit = findViewById(R.id.xingmingEditText);
        phoneEdit = findViewById(R.id.phoneEditText);
        emailEdit = findViewById(R.id.emailEditText);
        idCardEdit = findViewById(R.id.shenfenzhengEditText);

        idFrontImage = findViewById(R.id.shenfenzhengImg);
        idBackImage = findViewById(R.id.shenfenzhengsImg);
        idFrontImage.setOnClickListener(this);
        idBackImage.setOnClickListener(this);

        cityText = findViewById(R.id.cityTextView);
        detailAddressEdit = findViewById(R.id.addressEditText);

        licenseImage = findViewById(R.id.yingyezhizhaoImg);
        extraLicenseImage = findViewById(R.id.yingyezhizhaosImg);

        licenseImage.setOnClickListener(this);
        extraLicenseImage.setOnClickListener(this);

        findViewById(R.id.xieyiTextView).setOnClickListener(this);


        feeLayout = findViewById(R.id.feiyongLinearLayout);
        moneyText = findViewById(R.id.moneyTextView);
        agreeCheckBox = findViewById(R.id.okCheckBox);

        townText = findViewById(R.id.townTextView);


        // Tapping onlineLayout clears offline and tapping offlineLayout sets it; see onClick.
        onlineLayout = findViewById(R.id.fou_shangjia);
        offlineLayout = findViewById(R.id.shi_shangjia);
        introLayout = findViewById(R.id.jianjie_lin);
        addressLayout = findViewById(R.id.address_lin);

        offlineCheckImage = findViewById(R.id.img_shi);
        onlineCheckImage = findViewById(R.id.img_fou);

        chooseAddressText = findViewById(R.id.choose_address);
        introEdit = findViewById(R.id.edit_jianjie);


        townText.setOnClickListener(this);
        onlineLayout.setOnClickListener(this);
        offlineLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);


    }

    /**
     * Asks for camera and storage permission, then shows the photo source dialog. A camera result
     * returns with request code 1 and a gallery result with code 2. If permission is denied,
     * nothing happens.
     */
    public final void requestImageSource() {
        requestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                new PhotoPickDialog(ApplicationStoreActivity.this, getWindow()).show(new PhotoPickDialog.OnChooseListener() {
                    @Override
                    public void onCamera() {
                        // The camera writes the full-size image to this Uri and the code 1 result
                        // reads it back from here, so it must be created before launching.
                        photoUri = createCaptureUri();
                        Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Grants read access on the output Uri to the camera app handling the
                        // capture.
                        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent2.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                        startActivityForResult(intent2, 1);
                    }

                    @Override
                    public void onGallery() {
                        daijinIntent = new Intent(Intent.ACTION_PICK);
                        daijinIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(daijinIntent, 2);
                    }
                });
            }

            @Override
            public void onDenied(List<String> denyList) {
            }
        });
    }

    // 创建拍照的Uri(调用系统拍摄和更换头像需要)
    public final Uri createCaptureUri() {
        // The millisecond timestamp gives each capture its own file under ImageFiles.saveDir, and
        // the directory is created first if it is missing.
        String fileName = ImageFiles.saveDir + String.valueOf(System.currentTimeMillis()) + ".jpg";
        String dirName = ImageFiles.saveDir;
        File dir = new File(dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return UriUtils.getUriFromFile(this, new File(fileName));
    }

    // 裁剪图片，裁剪结果保存到 cropUri
    public final void cropImage(Uri originalUri, int width, int height, int ratio, boolean byCamera) {
        // Deletes the previous crop output before starting a new crop, so only the latest crop
        // file remains on disk. handleCropResult later reads the result from cropUri.
        ImageFiles.deleteUri(this, cropUri);
        cropUri = ImageCropper.crop(this, originalUri, width, height, ratio, byCamera);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely, so the target slot keeps its previous
        // image.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1:
                //相机
                if (imageIndex == 0) {
                    if (photoUri != null) {
                        cropImage(photoUri, 700, 700, 3, true);
                    }
                } else {
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
                        String path = ImageFiles.saveBitmapJpeg(bitmap);
                        if (path != null && new File(path).exists()) {
                            compressAndShowImage(path);
                        }
                    } catch (IOException e) {
                        // On a read or save error the slot is left unchanged.
                        e.printStackTrace();
                    }

                }
                break;
            case 2:
                //相册
                if (imageIndex == 0) {
                    cropImage(data.getData(), 700, 700, 3, false);
                } else {
                    Uri selectedImage = data.getData();
                    // Reads the file path and the byte size of the picked image from the media
                    // store.
                    String[] filePathColumns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    if (c == null) break;
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    int sizeIndex = c.getColumnIndex(filePathColumns[1]);
                    // If either column is missing or no row came back, the cursor is closed and
                    // the slot stays unchanged.
                    if (columnIndex < 0 || sizeIndex < 0 || c.getCount() == 0) {
                        c.close();
                        break;
                    }
                    String imgPath = c.getString(columnIndex);
                    int fileSize = c.getInt(sizeIndex); //图片文件大小
                    Bitmap bm = null;
                    // 2097152 bytes is 2 MiB. For example, a 3,000,000-byte picture is decoded,
                    // shrunk with BitmapUtils and re-saved, while a 1,500,000-byte one goes
                    // straight to compression. If the save returns null, imgPath becomes null and
                    // compressAndShowImage ignores it.
                    if (fileSize > 2097152) {
                        try {
                            bm = BitmapDecoder.decodeFile(imgPath);
                            bm = BitmapUtils.compressBitmap(bm);
                            String path = ImageFiles.saveBitmapJpeg(bm);
                            imgPath = path;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    c.close();
                    compressAndShowImage(imgPath);
                }
                break;
            case 3:
                //裁剪头像
                handleCropResult(data);
                break;
            // The industry picker returns the display name under "name" and the id under "id".
            case 4://选择行业
                Bundle bundle = data.getExtras();
                String name = bundle.getString("name");
                industryText.setText(name);
                industryId = bundle.getString("id");
                break;
            case 5://选择地址
                // A new province, city or district clears the town, because the town list is
                // loaded for the selected district id. townText goes back to its hint.
                if (data != null) {
                    selectedArea = data.getParcelableExtra("addressInfo");
                    String address = String.format("%s-%s-%s", selectedArea.province.getName(), selectedArea.city.getName(), selectedArea.district.getName());
                    cityText.setText(address);
                    selectedTownArea = null;
                    townText.setText(R.string.addr_content_hint_town);
                }
                break;
            case 6://选择乡镇
                if (data != null) {
                    selectedTownArea = data.getParcelableExtra("addressInfo");
                    String address = String.format("%s", selectedTownArea.town.getName());
                    townText.setText(address);
                }
                break;
            // Reached when the payment screen started from the code 3 reply returns OK.
            case 7:
                //支付成功
                new PayDialog(this).show();
                break;
            // Latitude and longitude default to 0 when missing. addressDetail is what isFormEmpty
            // and validateForm check in offline mode.
            case 17:
                //地址选择
                latitude = data.getDoubleExtra("latitude", 0);
                longitude = data.getDoubleExtra("longitude", 0);
                addressDetail = data.getStringExtra("address");
                String address1 = data.getStringExtra("address");
                Logger.info("zzz", "地理位置选择" + latitude + "   " + longitude);
                chooseAddressText.setText(address1);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hangye) {
            //选择行业
            daijinIntent = new Intent(this, IndustryActivity.class);
            daijinIntent.putExtra("name", industryText.getText().toString().trim());
            startActivityForResult(daijinIntent, 4);
        } else if (id == R.id.dizhi) {
            //选择地址
            daijinIntent = new Intent(this, AreaSelectActivity.class);
            startActivityForResult(daijinIntent, 5);
        } else if (id == R.id.townTextView) {
            //选择乡镇
            if (selectedArea != null) {
                String districtId = selectedArea.district.getId();
                if (!TextUtils.isEmpty(districtId)) {
                    daijinIntent = new Intent(this, AreaSelectActivity.class);
                    daijinIntent.putExtra("countryId", districtId);
                    startActivityForResult(daijinIntent, 6);
                }
            } else {
                showToast(getString(R.string.addr_set_town_suggest));
            }
        } else if (id == R.id.shopicon) {//店铺头像
            // Each image view sets its slot index before opening the picker, so the asynchronous
            // result lands in the right imagePaths entry.
            imageIndex = 0;
            requestImageSource();
        } else if (id == R.id.shenfenzhengImg) {//身份证正面照
            imageIndex = 1;
            requestImageSource();
        } else if (id == R.id.shenfenzhengsImg) {//身份证反面照
            imageIndex = 2;
            requestImageSource();
        } else if (id == R.id.yingyezhizhaoImg) {//营业执照照片
            imageIndex = 3;
            requestImageSource();
        } else if (id == R.id.yingyezhizhaosImg) {//其他证件
            imageIndex = 4;
            requestImageSource();
        } else if (id == R.id.approve) {//提交
            // Submission happens only after uploadImages finishes; it is not called directly from
            // here.
            if (validateForm()) {
                uploadImages();
            }
        } else if (id == R.id.xieyiTextView) {//协议
            // Opens the agreement page by class name through ActivityRouter, with type "supply".
            daijinIntent = ActivityRouter.getIntent(this, "common.app.my.agreement.AgreementWeb");
            daijinIntent.putExtra("title", getString(R.string.app_string_254));
            daijinIntent.putExtra("type", "supply");
            startActivity(daijinIntent);
        } else if (id == R.id.fou_shangjia) {
            // 选中下架
            offline = false;
            refreshOfflineViews();
        } else if (id == R.id.shi_shangjia) {
            //选中上架
            offline = true;
            refreshOfflineViews();
        } else if (id == R.id.address_lin) {
            startActivityForResult(new Intent(this, MapActivity.class), 17);
        }
    }


    /**
     * Swaps the two check images and shows the intro and map-address rows only in offline mode.
     * onClick and fillForm both call it after changing offline.
     */
    public final void refreshOfflineViews() {
        if (offline) {
            offlineCheckImage.setImageResource(R.drawable.application_yes);
            onlineCheckImage.setImageResource(R.drawable.application_no);
            introLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
        } else {
            onlineCheckImage.setImageResource(R.drawable.application_yes);
            offlineCheckImage.setImageResource(R.drawable.application_no);
            introLayout.setVisibility(View.GONE);
            addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 裁剪返回后处理
     * 记录裁剪后的店铺头像路径并显示
     */
    public void handleCropResult(Intent data) {
        // The data intent is not used; the image is read from cropUri. From API 29 the file path
        // is resolved through ImageFiles.getFileFromUri instead of the Uri's own path. The logo is
        // shown without going through compression.
        String imgs = cropUri.getPath();
        if (Build.VERSION.SDK_INT >= 29) {
            imgs = ImageFiles.getFileFromUri(this, cropUri).toString();
        }
        imagePaths.set(0, imgs);
        ImageLoader.displayImage(this, imagePaths.get(0), shopIcon);
    }

    /**
     * 压缩图片并显示
     */
    public void compressAndShowImage(String path) {
        // Paths starting with "http" are already remote and are neither compressed nor changed.
        if (!TextUtils.isEmpty(path)) {
            if (TextUtils.isEmpty(path) || path.startsWith("http")) {
                return;
            }
            currentImagePath = path;
            Tiny.FileCompressOptions bitmapOptions = new Tiny.FileCompressOptions();
            bitmapOptions.config = Bitmap.Config.ARGB_8888;
            // Compression runs asynchronously into a new file with ARGB_8888, and the result
            // arrives in the callback below.
            FileCompressEngine builder = Tiny.getInstance().source(currentImagePath).asFile();
            builder.withOptions(bitmapOptions);
            //压缩完成后调用回调。
            builder.compress(new FileCallback() {
                @Override
                public void callback(boolean isSuccess, String outFile, Throwable t) {
                    // On failure or empty output the slot and its preview stay unchanged. Slot 0
                    // has no case here because the logo goes through the crop path.
                    if (isSuccess && !TextUtils.isEmpty(outFile)) {
                        currentImagePath = outFile;
                        imagePaths.set(imageIndex, currentImagePath);
                        switch (imageIndex) {
                            case 1:
                                ImageLoader.displayImage(ApplicationStoreActivity.this, imagePaths.get(1), idFrontImage);
                                break;
                            case 2:
                                ImageLoader.displayImage(ApplicationStoreActivity.this, imagePaths.get(2), idBackImage);
                                break;
                            case 3:
                                ImageLoader.displayImage(ApplicationStoreActivity.this, imagePaths.get(3), licenseImage);
                                break;
                            case 4:
                                ImageLoader.displayImage(ApplicationStoreActivity.this, imagePaths.get(4), extraLicenseImage);
                                break;
                        }
                    }
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        onExitRequested();
    }

    // 退出申请处理
    public final void onExitRequested() {
        // An empty form closes at once. Otherwise a confirm dialog is built on first use and
        // reused after that, and only its confirm button finishes the activity.
        if (isFormEmpty()) {
            finish();
        } else {
            if (exitDialog == null) {
                exitDialog = new ConfirmDialog(this, "返回将清空所有已填数据");
                exitDialog.build();
                exitDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        exitDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        exitDialog.dismiss();
                    }
                });
            }
            exitDialog.show();
        }
    }


    // 表单数据是否为空
    public final boolean isFormEmpty() {
        // Returns false at the first filled field. Email and the slot 4 image are not checked, so
        // a form with only those filled still closes without the dialog.
        if (!TextUtils.isEmpty(imagePaths.get(0))) return false;
        if (!TextUtils.isEmpty(shopNameEdit.getText().toString().trim())) return false;
        if (!TextUtils.isEmpty(industryId)) return false;
        if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) return false;
        if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) return false;
        if (!TextUtils.isEmpty(idCardEdit.getText().toString().trim())) return false;
        if (!TextUtils.isEmpty(imagePaths.get(1))) return false;
        if (!TextUtils.isEmpty(imagePaths.get(2))) return false;
        if (selectedArea != null) return false;
        if (selectedTownArea != null) return false;
        if (!TextUtils.isEmpty(detailAddressEdit.getText().toString().trim())) return false;
        if (!TextUtils.isEmpty(imagePaths.get(3))) return false;
        // The intro and map address count only in offline mode, because their rows are hidden
        // otherwise.
        if (!TextUtils.isEmpty(introEdit.getText().toString().trim()) && offline) return false;
        if (!TextUtils.isEmpty(addressDetail) && offline) return false;
        return true;
    }


    // 验证表单数据
    public final boolean validateForm() {
        // Stops at the first failing check and shows its message. The order is: logo, shop name,
        // industry, owner name, ID number, ID photos, region, town, street address, licence,
        // offline fields, then the agreement. Phone and email are not checked.
        if (TextUtils.isEmpty(imagePaths.get(0))) {
            showTip(getString(R.string.bussiness_touxiang));
            return false;
        } else if (TextUtils.isEmpty(shopNameEdit.getText().toString().trim())) {
            showTip(getString(R.string.app_string_1124) + "！");
            return false;
        } else if (TextUtils.isEmpty(industryId)) {
            showTip(getString(R.string.app_string_1167) + "！");
            return false;
        } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            showTip(getString(R.string.bussiness_name));
            return false;
        }

        // 身份证号码验证
        String idCard = idCardEdit.getText().toString().trim();
        // Accepts 14 digits plus one letter or digit (15 characters), or 17 digits plus one (18
        // characters). For example, seventeen digits followed by X match, while 16 characters
        // fail. Matching strings then also go through IdCardValidator.
        String partten = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        Pattern pattern = Pattern.compile(partten);
        Matcher matcher = pattern.matcher(idCard);
        if (!matcher.matches()) {
            showToast(getString(R.string.user_approve_check_idcard));
            return false;
        } else {
            if (!IdCardValidator.isValid(idCard)) {
                showToast(getString(R.string.user_approve_check_idcard));
                return false;
            }
        }

        if (TextUtils.isEmpty(imagePaths.get(1))) {
            showTip(getString(R.string.bussiness_card1));
            return false;
        }
        if (TextUtils.isEmpty(imagePaths.get(2))) {
            showTip(getString(R.string.bussiness_card2));
            return false;
        }
        if (selectedArea == null) {
            showTip(getString(R.string.bussiness_choosecity));
            return false;
        }
        if (selectedTownArea == null) {
            showTip(getString(R.string.bussiness_towntishi));
            return false;
        }
        if (TextUtils.isEmpty(detailAddressEdit.getText().toString().trim())) {
            showTip(getString(R.string.bussiness_detailadd));
            return false;
        }

        if (TextUtils.isEmpty(imagePaths.get(3))) {
            showTip(getString(R.string.bussiness_zhizhao));
            return false;
        } else if (TextUtils.isEmpty(introEdit.getText().toString()) && offline) {
            showTip("请输入简介");
            return false;
        } else if (TextUtils.isEmpty(addressDetail) && offline) {
            showTip("请选择详细地址");
            return false;
        } else if (!agreeCheckBox.isChecked()) {
            showTip(getString(R.string.bussiness_xieyi));
            return false;
        }
        return true;
    }


    // 重新开始上传图片
    public final void uploadImages() {
        // Collects every non-empty local path in slot order. For example, slots of [local logo,
        // http URL, local back, local licence, ""] upload three files.
        List<String> imgs = new ArrayList<>();
        int count = imagePaths.size();
        for (int i = 0; i < count; i++) {
            if (TextUtils.isEmpty(imagePaths.get(i)) || imagePaths.get(i).startsWith("http")) {
                continue;
            }
            imgs.add(imagePaths.get(i));
        }
        // When nothing local remains, because every slot is either remote or empty, the form is
        // submitted straight away.
        if (imgs.size() > 0) {
            // autoHideListener, when present, is shown during the upload and dismissed on success
            // and on failure.
            if (autoHideListener != null) autoHideListener.show();
            ImageFiles.restartLoad(this, "product", imgs, new UploadListener() {
                @Override
                public void onSuccess(List<String> paths) {
                    // Each local slot takes the next returned path in order, which relies on paths
                    // coming back in upload order. In the example above, paths 0, 1 and 2 fill
                    // slots 0, 2 and 3, slot 1 keeps its URL and slot 4 stays empty.
                    List<String> list = new ArrayList<>(Arrays.asList("", "", "", "", "", ""));
                    int count = imagePaths.size();
                    int index = 0;
                    for (int i = 0; i < count; i++) {
                        if (TextUtils.isEmpty(imagePaths.get(i)) || imagePaths.get(i).startsWith("http")) {
                            list.set(i, imagePaths.get(i));
                            continue;
                        }
                        list.set(i, paths.get(index));
                        index++;
                    }
                    imagePaths = list;
                    // The cropped logo file is deleted once its upload has succeeded.
                    ImageFiles.deleteUri(ApplicationStoreActivity.this, cropUri);
                    submitEnterInfo(imagePaths);
                    if (autoHideListener != null) autoHideListener.dismiss();
                }

                @Override
                public void onFailed(String message) {
                    if (autoHideListener != null) autoHideListener.dismiss();
                    showToast(message);
                }
            });
        } else {
            submitEnterInfo(imagePaths);
        }
    }

    // 提交入驻信息
    public final void submitEnterInfo(List<String> imgs) {
        String jianjie = introEdit.getText().toString();
        String islxiaxian = "1";
        if (offline) {
            islxiaxian = "1";
        } else {
            islxiaxian = "0";
        }
        // The TreeMap keeps keys sorted before they are passed to getCanshuPaixu. The submit reply
        // comes back with code 2.
        Map<String, String> params = new TreeMap<>();
        params.put("agreement", "1");// 是否同意加盟协议
        params.put("name", shopNameEdit.getText().toString().trim());// 店铺名称
        params.put("industry_id", industryId);
        params.put("logo", imgs.get(0));// 店铺logo
        params.put("truename", nameEdit.getText().toString().trim());
        params.put("card_no", idCardEdit.getText().toString().trim());
        // The front and back ID images are sent as one comma-joined value.
        params.put("img_card", imgs.get(1) + "," + imgs.get(2));
        params.put("img_license", imgs.get(3));
        params.put("img_other", imgs.get(4));// 其他证件
        // validateForm has already rejected a null region or town before this runs.
        params.put("province", selectedArea.province.getName());
        params.put("city", selectedArea.city.getName());
        params.put("county", selectedArea.district.getName());
        params.put("town", selectedTownArea.town.getName());
        params.put("province_code", selectedArea.province.getId());
        params.put("city_code", selectedArea.city.getId());
        params.put("county_code", selectedArea.district.getId());
        params.put("town_code", selectedTownArea.town.getId());
        params.put("detail", detailAddressEdit.getText().toString().trim());
        params.put("is_offline", islxiaxian);// 是否自提(1:允许，0:不允许)
        params.put("desc", jianjie);// 店铺简介，当is_offline=1时必填
        // If no map location was picked, this sends "0.0".
        params.put("longitude", longitude + "");// 店铺经度
        params.put("latitude", latitude + "");// 店铺纬度
        params.put("mobile", phoneEdit.getText().toString().trim());
        httpClient.httppost(ApiUrls.SUBMIT_URL, httpClient.getCanshuPaixu(params), true, 2);
    }

    public final void fillForm(EnterInfoBean enterinfo) {
        // Throws NumberFormatException if approve_supply is not an integer. When it equals -2, the
        // form is left as it is.
        if (Integer.parseInt(enterinfo.getApprove_supply().trim()) == -2) {
            return;
        }

        // 1.商铺图
        ImageLoader.loadImage(this, enterinfo.getLogo(), shopIcon);
        imagePaths.set(0, enterinfo.getLogo());
        // 2.商铺名
        shopNameEdit.setText(enterinfo.getSname());
        // 3.行业信息
        String it = "";
        // Picks the industry whose id matches industry_id. If none matches, the text is empty and
        // industryId keeps its previous value.
        for (int i = 0; i < enterinfo.getIndustry().size(); i++) {
            if (enterinfo.getIndustry_id().equals(enterinfo.getIndustry().get(i).getIid())) {
                it = enterinfo.getIndustry().get(i).getIname();
                industryId = enterinfo.getIndustry().get(i).getIid();
            }
        }
        industryText.setText(it);
        // 4.个人信息
        nameEdit.setText(enterinfo.getTruename());
        phoneEdit.setText(enterinfo.getMobile());
        idCardEdit.setText(enterinfo.getCard_no());

        // 5.证件照
        ImageLoader.loadImage(this, enterinfo.getImg_card().get(0), idFrontImage);
        imagePaths.set(1, enterinfo.getImg_card().get(0));

        ImageLoader.loadImage(this, enterinfo.getImg_card().get(1), idBackImage);
        imagePaths.set(2, enterinfo.getImg_card().get(1));

        // 6.从业经营地址
        selectedArea = new SelectedArea();
        selectedTownArea = new SelectedArea();

        City province = new City();
        province.setName(enterinfo.getProvince());
        province.setId(enterinfo.getProvince_code());
        selectedArea.province = province;

        City city = new City();
        city.setName(enterinfo.getCity());
        city.setId(enterinfo.getCity_code());
        selectedArea.city = city;


        City district = new City();
        district.setName(enterinfo.getCounty());
        district.setId(enterinfo.getCounty_code());
        selectedArea.district = district;

        //处理乡镇
        City town = new City();
        town.setName(enterinfo.getTown());
        town.setId(enterinfo.getTown_code());
        selectedTownArea.town = town;

        String address = String.format("%s-%s-%s", selectedArea.province.getName(), selectedArea.city.getName(), selectedArea.district.getName());
        cityText.setText(address);
        String addressTown = String.format("%s", selectedTownArea.town.getName());
        townText.setText(addressTown);

        detailAddressEdit.setText(enterinfo.getDetail());

        // 7.营业执照
        ImageLoader.loadImage(this, enterinfo.getImg_license(), licenseImage);
        // Slot 4 is not restored here, so it stays empty unless the user picks a new image.
        imagePaths.set(3, enterinfo.getImg_license());

        // 8. 是否上架下架
        offline = enterinfo.isOffline();
        refreshOfflineViews();
        // Coordinates and addressDetail are restored only for offline shops, matching when
        // validateForm requires them.
        if (offline) {
            latitude = new BigDecimal(enterinfo.getLatitude()).doubleValue();
            longitude = new BigDecimal(enterinfo.getLongitude()).doubleValue();
            addressDetail = enterinfo.getAddress_detail();
        }

    }

    /**
     * Shows the enter_pay_number extra when the launching intent asks for the fee row.
     */
    public TextView moneyText;

    @Override
    public void OnMessageResponse(int what, String json) {
        // Null bodies are ignored for every code.
        if (json != null) {
            switch (what) {
                case 2:
                    // Only the exact body "true" counts as success. The fee is truncated to an
                    // int, so "0.50" gives 0 and goes straight to PayDialog, while "100" creates
                    // an order first.
                    if ("true".equals(json)) {
                        if (enterInfo != null && "true".equals(enterInfo.getIs_enter_pay()) && new BigDecimal(enterInfo.getEnter_pay_number()).intValue() > 0) {
                            //创建续费订单
                            createEnterOrder();
                        } else {
                            //直接显示支付对话框
                            new PayDialog(this).show();
                        }

                    }
                    break;
                case 3:
                    //创建续费订单回调
                    if (json != null) {
                        // The order id and table name are passed to the payment screen, whose OK
                        // result returns with code 7.
                        QuickOrderEntity bean = httpClient.getGson().fromJson(json, new TypeToken<QuickOrderEntity>() {
                        }.getType());
                        daijinIntent = ActivityRouter.getIntent(this, "common.app.mall.PaymentOptions");
                        daijinIntent.putExtra("id", bean.getOrder_id());
                        daijinIntent.putExtra("orderType", bean.getTable_name());
                        daijinIntent.putExtra("fromPage", "ordersPage");
                        daijinIntent.putExtra("money", "money");
                        startActivityForResult(daijinIntent, 7);
                    }
                    break;
                case 4:
                    //显示页面数据
                    Logger.info("zzz", "显示数据");
                    Type userToken = new TypeToken<EnterInfoBean>() {
                    }.getType();
                    // Parses the entry info and keeps it for the fee check after submit, then
                    // fills the form from it.
                    enterInfo = httpClient.getGson().fromJson(json, userToken);
                    fillForm(enterInfo);
                    break;
            }
        }

    }

    //请求数据
    public final void requestEnterInfo() {
        // The reply arrives as code 4 and fills the form.
        httpClient.httppost(ApiUrls.BASE_URL + "user/register/EnterInfo", httpClient.getCanshuPaixu(), true, 4);
    }

    //创建续费订单
    public final void createEnterOrder() {
        // The reply arrives as code 3 and opens the payment screen.
        httpClient.httppost(ApiUrls.BASE_URL + "user/register/CreateEnterOrder", httpClient.getCanshuPaixu(), true, 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so replies that arrive after destruction no longer reach this activity.
        httpClient.removeResponseListener(this);
    }
}
