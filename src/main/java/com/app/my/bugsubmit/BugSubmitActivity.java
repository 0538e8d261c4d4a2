/*
 * Feedback screen where the user writes a description, enters a phone number and attaches images
 * from the camera or a media picker, then submits. selectedFiles is the shared state: camera and
 * picker results append to it, the grid's delete callback removes from it, and submitFeedback
 * turns it into file paths. Submission checks the text, the phone and the image count, then
 * uploads the paths. sendFeedback then passes the joined addresses, the trimmed text kept in
 * content, the account name and the phone to BugSubmitModel.addFeedBack. The page closes once
 * addFeedBackResult publishes a non-null value.
 */
package com.app.my.bugsubmit;

import androidx.lifecycle.Observer;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.my.bugsubmit.viewmodel.BugSubmitModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.youlaishop.app.R;

import common.app.lg4e.entity.Account;
import common.app.mvvm.base.BaseActivity;
import common.app.my.localalbum.bean.LocalFile;
import common.app.ui.view.NoScrollGridView;
import common.app.ui.view.TitleBarView;

import app.core.ui.adapter.ImageGridAdapter;

import app.core2.AppManager;
import base.core.ui.dialog.ConfirmDialog;
import app.core2.widget.toast.ToastUtils;

import app.common.util.BitmapUtils;
import app.common.util.ImageFiles;
import app.common.util.WindowUtils;
import app.common.util.upload.UploadListener;

import app.media.picker.ImagePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 客服反馈页（BugSubmitActivity）
 */
public class BugSubmitActivity extends BaseActivity<BugSubmitModel> {

    @BindView(R.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R.id.btnSubmit)
    public TextView btnSubmit;
    @BindView(R.id.note_ev)
    public EditText mNoteEv;
    @BindView(R.id.note_num_tv)
    public TextView mNoteNumTv;
    @BindView(R.id.img_gv)
    public NoScrollGridView mImgGv;
    @BindView(R.id.img_num_tv)
    public TextView mImgNumTv;
    @BindView(R.id.userphone)
    public EditText userphone;
    public PopupWindow popupWindow;
    public ImageGridAdapter imageAdapter;
    public List<LocalFile> selectedFiles = new ArrayList<>();

    public Unbinder unbinder;
    /**
     * Asked for through requestAppPermissions before the photo popup opens; showPhotoPicker is
     * only reached as the callback of that request.
     */
    public String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Read once, when the activity object is created; sendFeedback uses its account name, or an
     * empty string when that name is null.
     */
    public Account account = AppManager.getInstance().getAccount();
    /**
     * Set by submitFeedback before any upload starts, so sendFeedback, which may run later from
     * the upload callback, sends the same trimmed text that passed validation.
     */
    public String content = "";

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bug_submit;
    }

    @Override
    public void initView(View savedInstanceState) {
        super.initView(savedInstanceState);
        // Binding has to run before the listeners below are attached, because they use the bound
        // views.
        unbinder = ButterKnife.bind(this);

        // Initialize title bar
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                showExitDialog();
            }

            @Override
            public void onRightClick() {
                submitFeedback();
            }
        });

        // Submit button click listener
        btnSubmit.setOnClickListener(v -> submitFeedback());

        // Text change listener for feedback length
        mNoteEv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the raw length of the text, spaces included, against 100; for example 12
                // typed characters give 12 and 100 to the format string.
                mNoteNumTv.setText(String.format(getString(R.string.skill_exchange_num), String.valueOf(s.toString().length()), String.valueOf(100)));
            }
        });

        // Image adapter setup
        imageAdapter = new ImageGridAdapter(this, position -> {
            // Delete callback for a grid position. The adapter was built with this same
            // selectedFiles list and a limit of 3, so after a removal the grid is refreshed and
            // the count label recomputed. The add callback asks for the camera and storage
            // permissions before showing the picker popup.
            selectedFiles.remove(position);
            imageAdapter.notifyDataSetChanged();
            updateImageCount();
        }, v -> requestAppPermissions(permissions, this::showPhotoPicker), 3, selectedFiles);

        mImgGv.setAdapter(imageAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The view model has to be bound before observeFeedbackResult, which reaches it through
        // getViewModel.
        bindViewModel(createViewModel());
        observeFeedbackResult();
    }

    public final void submitFeedback() {
        content = mNoteEv.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show(getString(R.string.question_no_null));
            return;
        }
        // Length is measured after trimming: "  short  " counts 5 characters and is rejected,
        // while ten or more characters pass.
        if (content.length() < 10) {
            ToastUtils.show(getString(R.string.question_length_low));
            return;
        }
        // The phone field is only checked for emptiness and is not trimmed, so a value made only
        // of spaces passes.
        if (TextUtils.isEmpty(userphone.getText().toString())) {

            ToastUtils.show("\u8bf7\u8f93\u5165\u60a8\u7684\u624b\u673a\u53f7");
            return;
        }
        if (selectedFiles.size() > 0) {
            List<String> filePaths = new ArrayList<>();
            for (int i = 0; i < selectedFiles.size(); i++) {
                String filePath = null;
                LocalFile file = selectedFiles.get(i);
                // An image with a recorded size under 2 * 1024 * 1024 = 2097152 bytes is sent from
                // its original path. Every other entry, including one with no recorded size, is
                // compressed from its bitmap and saved again.
                if (file != null && !TextUtils.isEmpty(file.getSize()) && Integer.parseInt(file.getSize()) < 2 * 1024 * 1024) {
                    filePath = file.getOriginalUri();
                } else {
                    // Appending the loop index keeps names distinct when several images are saved
                    // in one submit, for example names ending in 0, 1 and 2.
                    String currentTimeName = WindowUtils.getCurrentTimeName() + i;
                    ImageFiles.saveBitmapNamed(BitmapUtils.compress(file.getBitmap()), currentTimeName);
                    // Built from saveDir, the name and a .jpg suffix, the same way the camera
                    // branch of onActivityResult builds its path.
                    filePath = ImageFiles.saveDir + currentTimeName + ".jpg";
                }

                if (!TextUtils.isEmpty(filePath)) {
                    filePaths.add(filePath);
                }
            }

            if (filePaths.size() > 0) {
                // The uploads are asynchronous. The feedback request is only sent from the callback,
                // once every image is uploaded, with their addresses joined by commas.
                ImageFiles.restartLoad(BugSubmitActivity.this, "feedback", filePaths, new UploadListener() {
                    @Override
                    public void onSuccess(List<String> imgUrls) {
                        sendFeedback(TextUtils.join(",", imgUrls));
                    }
                });
            } else {
                // With no usable path for any image, the request is still sent, with an empty image
                // value.
                sendFeedback("");
            }
        } else {
            // At least one image is required; with none selected the user is prompted to upload
            // one and nothing is sent.
            ToastUtils.show(getString(R.string.upload_img));
        }
    }

    public final void sendFeedback(String imgUrl) {
        String account = this.account.account == null ? "" : this.account.account;
        String mobile = userphone.getText().toString();
        // The true flag is passed on as isAlertError to the view model's request callback.
        getViewModel().addFeedBack(content, account, imgUrl, mobile, true);
    }

    /**
     * Observe feedback result.
     */
    public void observeFeedbackResult() {
        getViewModel().observe(getViewModel().addFeedBackResult, new Observer<Object>() {
            @Override
            public void onChanged(Object result) {
                // For an empty success body, addFeedBackResult receives a placeholder object, so
                // this check passes on any success.
                if (result != null) {
                    ToastUtils.show(getString(R.string.fankui_success));
                    finish();
                }
            }
        });
    }

    /**
     * Show dialog to confirm exiting.
     */
    public final void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.exchange_cancel_alert));
        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the title bar's left button. The default back
        // handling is not called, so the page closes only when the dialog is confirmed.
        showExitDialog();
    }

    /**
     * Show photo picker popup window.
     */
    public final void showPhotoPicker() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.personaldata_pop, null);

        popupView.findViewById(R.id.btn1).setOnClickListener(v -> {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Request code 100 selects the camera branch in onActivityResult. popupWindow is
            // already assigned by the time this click can happen, because the popup is created
            // below before it is shown.
            startActivityForResult(intent, 100);
            popupWindow.dismiss();
        });

        popupView.findViewById(R.id.btn2).setOnClickListener(v -> {
            popupWindow.dismiss();
            // Request code 200 is handled in onActivityResult. The limit is the remaining room:
            // with one image already chosen, two more are allowed.
            ImagePicker.fromActivity(this).selectAllMedia(200, 3 - selectedFiles.size());
        });

        popupView.findViewById(R.id.btn_cancel).setOnClickListener(v -> popupWindow.dismiss());

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.dialogAnim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        // The window is dimmed while the popup is shown, and the dismiss listener sets the alpha
        // back to 1.0 whichever button closes it.
        WindowUtils.setBackgroundAlpha(0.5f, getWindow());
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setBackgroundAlpha(1.0f, getWindow());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended without a further count check; this relies on the limit
        // passed to selectAllMedia. No size is set on these entries.
        if (requestCode == 200 && data != null) {
            // Handle media picker result
            List<LocalMedia> media = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < media.size(); i++) {
                LocalFile newFile = new LocalFile();
                newFile.setOriginalUri(ImagePicker.getPathFromUriString(media.get(i).getPath()));
                newFile.setThumbnailUri(media.get(i).getCompressPath());
                selectedFiles.add(newFile);
            }

            imageAdapter.notifyDataSetChanged();
        } else if (requestCode == 100) {
            // 拍照
            if (resultCode != RESULT_OK) {
                // A cancelled capture returns here, before updateImageCount runs.
                return;
            }
            //判断是否超过指定的选择数量
            if (selectedFiles.size() < 3) {
                String currentTimeMillis = String.valueOf(System.currentTimeMillis());
                // When no output URI is given, ACTION_IMAGE_CAPTURE returns a small thumbnail
                // bitmap in the "data" extra. It is saved under the current time in milliseconds.
                ImageFiles.saveBitmapNamed((Bitmap) data.getExtras().get("data"), currentTimeMillis);

                LocalFile newFile = new LocalFile();
                newFile.setOriginalUri(ImageFiles.saveDir + currentTimeMillis + ".jpg");
                newFile.setIshttp(false);
                File file = new File(newFile.getOriginalUri());
                // Recording the saved file's byte length lets submitFeedback send it from this
                // path when it is under 2 MiB.
                newFile.setSize(String.valueOf(file.length()));
                selectedFiles.add(newFile);

                imageAdapter.notifyDataSetChanged();
            }
        }
        // Runs for a picker result, for a kept camera shot, and also for any other request code.
        updateImageCount();
    }

    /**
     * Update the image count text view.
     */
    public final void updateImageCount() {
        if (selectedFiles != null) {
            int count = selectedFiles.size();
            // Fills the format with the current count and the fixed limit "3", for example 2 and
            // 3.
            mImgNumTv.setText(String.format(getString(R.string.bug_submit_img_count), count + "", "3"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (selectedFiles != null && selectedFiles.size() > 0) {
            selectedFiles.clear();
        }
    }
}
