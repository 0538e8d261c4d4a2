/*
 * Runs an identity verification screen that loads the user's current verification state, prefills
 * a form, and lets the user pick front and back card photos, validate, upload and submit. The flow
 * starts in initData, which asks the view model for the state; the approveState observer stores it
 * and calls init to set the progress step, input states, field text and any stored image URLs.
 * Tapping a card image requests permissions, records which side via pickFrontCard and opens a
 * picker whose result returns through onActivityResult to applyPickedImage. Tapping approve runs
 * validateInput and then uploadImages; the URL observers call submitInfo once both URLs exist, and
 * the submitResult observer shows a dialog that closes the screen. The four path and URL fields
 * are shared state: a non-null path marks a local image still to upload, and a URL marks an image
 * already on the server.
 */
package com.app.my.authentication;

import androidx.lifecycle.Observer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.pojo.ApproveInfo;
import com.app.pojo.ApproveState;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.youlaishop.app.R;
import com.zxy.tiny.Tiny;

import common.app.mall.db.City;
import common.app.mvvm.base.BaseActivity;
import common.app.my.AreaSelectActivity;
import common.app.ui.view.LeanTextView;
import common.app.ui.view.StepProgressView;
import common.app.ui.view.TitleBarView;

import com.zxy.tiny.callback.FileCallback;
import com.zxy.tiny.core.FileCompressEngine;

import app.core2.EventBus;
import app.media.picker.ImagePicker;
import app.file.base.PermissionCallback;
import lib.common.event.EventMessage;
import base.core.ui.dialog.ConfirmDialog;
import app.core2.widget.dialog.PhotoPickDialog;
import lib.common.util.IdCardUtils;
import app.common.util.ImageLoader;
import app.core2.widget.toast.ToastUtils;

import modules.main.my.authentication.AuthenticationViewModel;

import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户认证
 */
public class AuthenticationMVVM extends BaseActivity<AuthenticationViewModel> {
    @BindView(R.id.title_bar)
    public TitleBarView titleBarView;
    @BindView(R.id.stepProgressView)
    public StepProgressView mStepProgressView;
    @BindView(R.id.zimg)
    public ImageView zimg;
    @BindView(R.id.bimg)
    public ImageView bimg;
    @BindView(R.id.zimgzhezhao)
    public LeanTextView zimgZhezhao;
    @BindView(R.id.bimgzhezhao)
    public LeanTextView bimgZhezhao;
    @BindView(R.id.name)
    public EditText name;
    @BindView(R.id.cardno)
    public EditText cardno;
    @BindView(R.id.approve)
    public Button approve;
    @BindView(R.id.area)
    public TextView area;
    @BindView(R.id.address)
    public TextView address;
    @BindView(R.id.town)
    public TextView town;
    @BindView(R.id.comments)
    public TextView comments;

    /**
     * Replaced with a new dialog each time showImagePicker runs.
     */
    public PhotoPickDialog pickerDialog;
    /**
     * Requested before either card picker opens; the picker opens only from the granted callback.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Latest state from the view model; init reads it without a null check, so init must only run
     * after the observer has set it.
     */
    public ApproveState approveState;
    /**
     * Comes either from the stored state in init or from the request-code 100 result in
     * onActivityResult.
     */
    public AreaSelectActivity.SelectedArea areaSelection;
    /**
     * Comes either from the stored state in init or from the request-code 200 result.
     */
    public AreaSelectActivity.SelectedArea townSelection;
    /**
     * Set just before the picker opens and read by applyPickedImage when the result returns, so it
     * decides which side receives the picked image.
     */
    public boolean pickFrontCard;

    /**
     * The file returned by openCamera, read back when request code 1 completes.
     */
    public File cameraFile;
    /**
     * For each side, a non-null path means a picked local image awaiting upload; applyPickedImage
     * clears the matching URL and the upload observer clears the path.
     */
    public String zimgPath, bimgPath, zimgUrl, bimgUrl;

    /**
     * Compresses each pending local image with Tiny into an ARGB_8888 file and uploads it through
     * the view model; the uploads finish asynchronously, so submission happens in the URL
     * observers rather than here.
     */
    public final void uploadImages() {
        if (zimgPath != null) {
            try {
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.config = Bitmap.Config.ARGB_8888;

                FileCompressEngine zipTask = Tiny.getInstance().source(zimgPath).asFile();
                zipTask.withOptions(options);
                zipTask.compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        // A failed compression or an empty output name keeps the original path, so
                        // the upload still goes ahead with the uncompressed file.
                        if (isSuccess && !TextUtils.isEmpty(outfile)) {
                            zimgPath = outfile;
                        }
                        getViewModel().uploadFrontImage("idcard", zimgPath);
                    }
                });
            } catch (Exception e) {
                // If building or starting the compression throws, the original file is uploaded
                // directly.
                e.printStackTrace();
                getViewModel().uploadFrontImage("idcard", zimgPath);
            }
        }
        if (bimgPath != null) {
            try {
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                options.config = Bitmap.Config.ARGB_8888;

                FileCompressEngine zipTask = Tiny.getInstance().source(bimgPath).asFile();
                zipTask.withOptions(options);
                zipTask.compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        if (isSuccess && !TextUtils.isEmpty(outfile)) {
                            bimgPath = outfile;
                        }
                        getViewModel().uploadBackImage("idcard", bimgPath);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                getViewModel().uploadBackImage("idcard", bimgPath);
            }
        }

        // Covers the case where nothing needs uploading, e.g. both URLs came from the stored state
        // and no new photo was picked, so the form is submitted at once.
        if (!TextUtils.isEmpty(zimgUrl) && !TextUtils.isEmpty(bimgUrl) && zimgPath == null && bimgPath == null) {
            submitInfo();
        }
    }

    /**
     * Sends the trimmed name and card number with both image URLs joined by a comma, e.g. "f.jpg"
     * and "b.jpg" become "f.jpg,b.jpg".
     */
    public final void submitInfo() {
        ApproveInfo info = new ApproveInfo();
        String trueName = name.getText().toString().trim();
        String cardNo = cardno.getText().toString().trim();
        String imgCard = zimgUrl + "," + bimgUrl;

        info.setTrueName(trueName);
        info.setCardNo(cardNo);
        info.setImgCard(imgCard);

        postApprove(info);
    }

    /**
     * The outcome arrives later through the submitResult observer.
     */
    public final void postApprove(ApproveInfo info) {
        getViewModel().submitApprove(info);
    }

    /**
     * Runs the checks in order, shows a toast for the first one that fails, and returns false;
     * only a true result lets onClick start the upload.
     */
    public final boolean validateInput() {
        String mname = name.getText().toString().trim();
        String mcardNo = cardno.getText().toString().trim();

        if (TextUtils.isEmpty(mname) || TextUtils.isEmpty(mcardNo)) {
            ToastUtils.show(getString(R.string.user_approve_check));
            return false;
        }
        // Once either side has a URL, each side needs a URL or a pending path; e.g. zimgUrl set
        // but bimgUrl and bimgPath both null fails the second check.
        if (!TextUtils.isEmpty(zimgUrl) || !TextUtils.isEmpty(bimgUrl)) {
            if (TextUtils.isEmpty(zimgUrl) && zimgPath == null) {
                ToastUtils.show(getString(R.string.user_approve_check_card));
                return false;
            }
            if (TextUtils.isEmpty(bimgUrl) && bimgPath == null) {
                ToastUtils.show(getString(R.string.user_approve_check_card));
                return false;
            }
        } else if (zimgPath == null || bimgPath == null) {
            ToastUtils.show(getString(R.string.user_approve_check_card));
            return false;
        }

        //正则验证身份证信息
        String regex = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        Pattern idNumPattern = Pattern.compile(regex);
        Matcher m = idNumPattern.matcher(mcardNo);

        if (!m.matches()) {
            ToastUtils.show(getString(R.string.user_approve_check_idcard));
            return false;
        }
        // A number that passes the format check must also pass IdCardUtils.isValid.
        if (!IdCardUtils.isValid(mcardNo)) {
            ToastUtils.show(getString(R.string.user_approve_check_idcard));
            return false;
        }
        return true;
    }

    /**
     * Visibility of the approve button is set separately in init.
     */
    public final void enableInputs() {
        approve.setEnabled(true);
        name.setEnabled(true);
        cardno.setEnabled(true);
        area.setEnabled(true);
        town.setEnabled(true);
        address.setEnabled(true);
        zimg.setEnabled(true);
        bimg.setEnabled(true);
    }


    /**
     * Called from initView, so the observers are registered before initData triggers the first
     * load.
     */
    public final void observeViewModel() {
        getViewModel().observe(getViewModel().approveState, new Observer<ApproveState>() {
            @Override
            public void onChanged(ApproveState data) {
                approveState = data;
                init();
            }
        });

        getViewModel().observe(getViewModel().frontImageUrl, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // A null value is ignored, which leaves the pending path in place.
                if (s != null) {
                    zimgUrl = s;
                    // Clearing the path marks this side as uploaded, so a later uploadImages will
                    // not send it again.
                    zimgPath = null;
                    // When both sides upload, whichever finishes second finds the other URL set
                    // and triggers the single submit.
                    if (bimgUrl != null) {
                        submitInfo();
                    }
                }
            }
        });

        getViewModel().observe(getViewModel().backImageUrl, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s != null) {
                    bimgUrl = s;
                    bimgPath = null;
                    if (zimgUrl != null) {
                        submitInfo();
                    }
                }
            }
        });

        // Any emitted value is treated as a successful submission.
        getViewModel().observe(getViewModel().submitResult, new Observer<Object>() {
            @Override
            public void onChanged(Object data) {
                //资料提交成功
                EventBus.getInstance().post(new EventMessage(4));
                ConfirmDialog dialog = new ConfirmDialog(AuthenticationMVVM.this, "资料提交成功，我们将在2个工作\n日内进行审核，请耐心等待");
                dialog.hideTitle();
                dialog.hideCancel();
                dialog.setConfirmTextColor(R.color.default_theme_color);
                // Confirming closes the screen; the cancel button is hidden, so confirm is the
                // only choice.
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * Camera results return under request code 1 and album results under request code 2, matching
     * the cases in onActivityResult.
     */
    public final void showImagePicker() {
        pickerDialog = new PhotoPickDialog(this, getWindow());
        pickerDialog.show(new PhotoPickDialog.OnSelectListener() {
            @Override
            public void onCamera() {
                cameraFile = ImagePicker.fromActivity(AuthenticationMVVM.this)
                        .openCamera(1);
            }

            @Override
            public void onAlbum() {
                ImagePicker.fromActivity(AuthenticationMVVM.this)
                        .selectAllMedia(2, 1);
            }
        });
    }

    /**
     * The counterpart of enableInputs; init uses it for the states where the form is read-only.
     */
    public final void disableInputs() {
        approve.setEnabled(false);
        name.setEnabled(false);
        cardno.setEnabled(false);
        area.setEnabled(false);
        town.setEnabled(false);
        address.setEnabled(false);
        zimg.setEnabled(false);
        bimg.setEnabled(false);
    }

    /**
     * Clearing the side's URL makes validateInput and uploadImages treat the new local file as the
     * image to upload, in place of any earlier one.
     */
    public final void applyPickedImage(String path) {
        if (pickFrontCard) {
            zimgPath = path;
            zimgUrl = null;
            ImageLoader.loadLocal(this, path, zimg);
        } else {
            bimgPath = path;
            bimgUrl = null;
            ImageLoader.loadLocal(this, path, bimg);
        }
    }

    /**
     * Parses the status with NumberFormat, so "2" gives 2 and "-1" gives -1; a parse failure is
     * logged and skipped, but the fields below are still filled.
     */
    public final void init() {
        //状态初始化
        if (!TextUtils.isEmpty(approveState.status)) {
            try {
                int status = NumberFormat.getInstance().parse(approveState.status).intValue();
                // Each handled value moves the progress view to step 1, 2, 3 or 4; any other value
                // leaves the progress, inputs and button unchanged.
                switch (status) {
                    case -1:
                        mStepProgressView.setCurrentStep(1);
                        approve.setVisibility(View.VISIBLE);
                        enableInputs();
                        break;
                    case 0:
                        mStepProgressView.setCurrentStep(2);
                        disableInputs();
                        approve.setVisibility(View.GONE);
                        zimgZhezhao.setVisibility(View.VISIBLE);
                        bimgZhezhao.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mStepProgressView.setCurrentStep(3);
                        zimgZhezhao.setVisibility(View.VISIBLE);
                        bimgZhezhao.setVisibility(View.VISIBLE);
                        approve.setVisibility(View.GONE);
                        disableInputs();
                        break;
                    case 2:
                        enableInputs();
                        approve.setVisibility(View.VISIBLE);
                        zimgZhezhao.setVisibility(View.VISIBLE);
                        bimgZhezhao.setVisibility(View.VISIBLE);
                        mStepProgressView.setCurrentStep(4);
                        // The comment line is shown only in this case and only when the state
                        // carries a comment.
                        if (!TextUtils.isEmpty(approveState.comment)) {
                            comments.setVisibility(View.VISIBLE);
                            comments.setText(String.format(getString(R.string.user_approve_comments), approveState.comment));
                        } else {
                            comments.setVisibility(View.GONE);
                        }
                        break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Empty values leave whatever text the field already has.
        if (!TextUtils.isEmpty(approveState.truename)) {
            name.setText(approveState.truename);
        }
        if (!TextUtils.isEmpty(approveState.cardNo)) {
            cardno.setText(approveState.cardNo);
        }
        // The area text needs all three names, and a reusable selection is built only when all
        // three IDs are also present.
        if (!TextUtils.isEmpty(approveState.province) && !TextUtils.isEmpty(approveState.city) && !TextUtils.isEmpty(approveState.county)) {
            area.setText(String.format(getString(R.string.user_approve_area_detail), approveState.province, approveState.city, approveState.county));
            if (!TextUtils.isEmpty(approveState.provinceId) && !TextUtils.isEmpty(approveState.cityId) && !TextUtils.isEmpty(approveState.countyId)) {
                areaSelection = new AreaSelectActivity.SelectedArea();
                areaSelection.province = new City(approveState.provinceId, approveState.province);
                areaSelection.city = new City(approveState.cityId, approveState.city);
                areaSelection.district = new City(approveState.countyId, approveState.county);
            }
        }
        if (!TextUtils.isEmpty(approveState.town)) {
            town.setText(approveState.town);
            if (!TextUtils.isEmpty(approveState.townId)) {
                townSelection = new AreaSelectActivity.SelectedArea();
                townSelection.town = new City(approveState.townId, approveState.town);
            }
        }
        if (!TextUtils.isEmpty(approveState.detail)) {
            address.setText(approveState.detail);
        }

        List<String> imgCard = approveState.imgCard;
        // Stored images are used only from a two-element list, front first and back second.
        if (imgCard != null && imgCard != null && imgCard.size() == 2) {
            String zimg = imgCard.get(0);
            if (!TextUtils.isEmpty(zimg)) {
                zimgUrl = zimg;
                ImageLoader.load(this, zimg, this.zimg);
            }
            String bimg = imgCard.get(1);
            if (!TextUtils.isEmpty(bimg)) {
                bimgUrl = bimg;
                ImageLoader.load(this, bimg, this.bimg);
            }
        }
    }

    /**
     * Registers the back action and the text on both card overlays, then the observers.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        titleBarView.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        zimgZhezhao.setText(getString(R.string.only_appname) + getString(R.string.app_name));
        bimgZhezhao.setText(getString(R.string.only_appname) + getString(R.string.app_name));

        observeViewModel();
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the load with an empty parameter map; the result reaches init through the
        // approveState observer.
        getViewModel().loadApproveState(new HashMap<>());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && cameraFile != null) {
                    String filePath = cameraFile.getAbsolutePath();
                    applyPickedImage(filePath);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    // An empty selection returns early, skipping the area and town checks below,
                    // which do not apply to request code 2 anyway.
                    List<LocalMedia> realSelectList = PictureSelector.obtainSelectorList(data);
                    if (realSelectList == null || realSelectList.size() <= 0) {
                        return;
                    }
                    String path = realSelectList.get(0).getPath();
                    // The picker's path string is converted before use, so applyPickedImage gets a
                    // path it can load.
                    path = ImagePicker.getPathFromUriString(path);
                    applyPickedImage(path);
                }
                break;
        }

        // The returned area needs province, city and district set, and is shown as
        // "province-city-district".
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            areaSelection = (AreaSelectActivity.SelectedArea) data.getParcelableExtra("addressInfo");
            String areastr = String.format("%s-%s-%s", areaSelection.province.getName(), areaSelection.city.getName(), areaSelection.district.getName());
            area.setText(areastr);
        }
        // A town result shows only the town name.
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            townSelection = (AreaSelectActivity.SelectedArea) data.getParcelableExtra("addressInfo");
            String areastr = String.format("%s", townSelection.town.getName());
            town.setText(areastr);
        }
    }

    /**
     * Both card images ask for the camera and storage permissions first, and a denial leaves the
     * screen unchanged.
     */
    @OnClick({R.id.zimg, R.id.bimg, R.id.approve})
    public void onClick(View view) {
        if (view.getId() == R.id.zimg) {
            requestPermission(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    pickFrontCard = true;
                    showImagePicker();
                }

                @Override
                public void onDenied(List<String> list) {

                }
            });
        } else if (view.getId() == R.id.bimg) {
            requestPermission(permissions, new PermissionCallback() {
                @Override
                public void onGranted() {
                    pickFrontCard = false;
                    showImagePicker();
                }

                @Override
                public void onDenied(List<String> list) {

                }
            });
        } else if (view.getId() == R.id.approve) {
            // Uploading starts only after validation, and uploadImages ends in a submit once both
            // URLs are known.
            if (validateInput()) {
                uploadImages();
            }
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_authentication_mvvm;
    }
}
