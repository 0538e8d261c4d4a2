/*
 * Collects a name, a type and an uploaded avatar for a new group, then asks the presenter to
 * create it. onCreateView binds the views and builds a photo dialog whose two actions, once
 * permissions are granted, launch either the gallery picker or the camera. onActivityResult crops
 * the chosen image, and the crop result is uploaded so that its returned URL fills avatarUrl.
 * initViews wires the top-bar create action, which checks the name and avatar before calling
 * createGroup with arguments chosen by groupType, along with the three type rows that set
 * groupType. onGroupCreated then forwards pending items or opens the new group's conversation.
 */
package messager.app.im.ui.fragment.group;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.model.http.bean.Result;
import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.model.entity.ImGroup;
import common.app.lg4e.entity.Account;
import common.app.model.CommonDataRepository;
import common.app.my.view.CircularImage;

import app.core2.AppManager;
import app.core2.EventBus;
import app.common.mvp.base.BaseFragment;
import app.file.base.PermissionCallback;
import app.common.event.model.ActionEvent;
import app.common.util.ImageCropper;
import app.common.util.ImageFiles;
import app.common.util.ImageLoader;
import app.core2.widget.toast.ToastUtils;
import app.core2.widget.dialog.PhotoPickDialog;

import im.module.R;
import im.module.R2;
import im.group.create.GroupCreateView;
import im.group.create.GroupCreatePresenter;
import im.group.create.GroupCreatePresenterImpl;

import java.io.File;
import java.util.List;

import messager.app.im.pojo.ForwardBean;
import messager.app.im.pojo.ForwardData;
import messager.app.im.pojo.ThreadLocalForward;
import messager.app.im.ui.fragment.conversion.ConversionFragment;

import io.reactivex.functions.Consumer;

public class NewGroupNameFragment extends BaseFragment<GroupCreatePresenter> implements GroupCreateView {
    @BindView(R2.id.group_name_top_bar)
    public TopBackBar mGroupNameTopBar;
    @BindView(R2.id.group_name_ed_name)
    public EditText mGroupNameEdName;
    @BindView(R2.id.group_name_bt_create)
    public Button mGroupNameBtCreate;
    @BindView(R2.id.group_logo)
    public CircularImage groupLogo;
    @BindView(R2.id.create_group_one)
    public ImageView createGroupOne;
    @BindView(R2.id.create_group_one_lin)
    public LinearLayout createGroupOneLin;
    @BindView(R2.id.create_group_two)
    public ImageView createGroupTwo;
    @BindView(R2.id.create_group_two_lin)
    public LinearLayout createGroupTwoLin;
    @BindView(R2.id.create_group_three)
    public ImageView createGroupThree;
    @BindView(R2.id.create_group_three_lin)
    public LinearLayout createGroupThreeLin;
    @BindView(R2.id.group_userd)
    public TextView groupUserd;
    public ForwardData forwardData;
    /**
     * Stays 0 until a type row is tapped; a value outside 0 to 2 would make both create handlers
     * call nothing.
     */
    public int groupType = 0; //群类型  0是私密群   1是公开群   2是频道
    /**
     * Set only by a successful upload in uploadAvatar; the top-bar create action refuses to
     * proceed while it is null or empty.
     */
    public String avatarUrl; //群头像

    //dialog
    public PhotoPickDialog pickerDialog; //拍照对话框
    /**
     * Output of the latest crop. cropImage deletes the previous file before cropping again, and
     * uploadAvatar reads this file and then deletes it.
     */
    public Uri cropUri; //裁剪图片文件
    /**
     * Output location handed to the camera intent; onActivityResult crops from this stored URI
     * rather than from the returned intent.
     */
    public Uri captureUri;//图片选择拍照的uri

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newgroup_name, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        //=============================头像上传==========================================
        pickerDialog = new PhotoPickDialog(mActivity, mActivity.getWindow(),
                getString(R.string.code_from_local),
                getString(R.string.code_camera));
        pickerDialog.setOperation1ClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery action: after storage permission is granted, hides the dialog and opens
                // ACTION_PICK on external images with request code 4097, which onActivityResult
                // routes to cropping the picked URI.
                mActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                mActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        new PermissionCallback() {
                                            @Override
                                            public void onGranted() {
                                                pickerDialog.hidePicker();
                                                Intent intent = new Intent(Intent.ACTION_PICK);
                                                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                                startActivityForResult(intent, 4097);
                                            }

                                            @Override
                                            public void onDenied(List<String> deniedPermissions) {
                                                showPermissionDenied();
                                            }
                                        });
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                showPermissionDenied();
                            }
                        });
            }
        });
        pickerDialog.setOperation2ClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera action asks for the camera and both storage permissions in one request; a
                // denial shows the permission message and launches nothing.
                mActivity.requestPermissions(new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        pickerDialog.hidePicker();
                        // The URI is stored before launch so that the request 4098 branch can find
                        // the photo; the read grant lets the camera app open the content URI.
                        captureUri = buildImageUri();
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                        startActivityForResult(intent, 4098);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        showPermissionDenied();
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void getBundleData(boolean isNewInstance) {
        super.getBundleData(false);
    }

    @Override
    public void initViews() {
        new GroupCreatePresenterImpl(this);// 创建 presenter
        /* 顶部标题 */
        mGroupNameTopBar.setBackClick(v -> mActivity.finish());
        // Checks run in order: empty name, then a length outside 2 to 32 characters, then a
        // missing avatar. Each failure shows its own toast and stops. For example, "A" passes the
        // first check but fails the length check, and a 33-character name is rejected as well.
        mGroupNameTopBar.setRightText(R.string.create_group_new
                , R.color.default_titlebar_right_color, v -> {
                    String groupName = mGroupNameEdName.getText().toString().trim();
                    if (TextUtils.isEmpty(groupName)) {
                        ToastUtils.show(R.string.please_set_the_group_name);
                        return;
                    }
                    if (groupName.length() < 2 || groupName.length() > 32) {
                        ToastUtils.show(R.string.please_enter_a_community_name);
                        return;
                    }
                    if (avatarUrl == null || TextUtils.isEmpty(avatarUrl)) {
                        ToastUtils.show(R.string.please_upload_a_group_avatar);
                        return;
                    }
                    // groupType maps to the second and third createGroup arguments: 0 sends
                    // "0","1", 1 sends "1","1", and 2 sends "2","0". The uploaded avatar URL goes
                    // last.
                    if (groupType == 0) {
                        mPresenter.createGroup(groupName, "0", "1", avatarUrl);
                    } else if (groupType == 1) {
                        //公开群
                        mPresenter.createGroup(groupName, "1", "1", avatarUrl);
                    } else if (groupType == 2) {
                        //频道
                        mPresenter.createGroup(groupName, "2", "0", avatarUrl);
                    }
                }
        );
        mGroupNameTopBar.setMiddleTitle(R.string.xinjianshequn, R.color.default_titlebar_title_color);
        Account account = AppManager.getInstance().getAccount();
        // Shows the nickname when it has non-blank text, otherwise the account's user name.
        if (account.nickName != null && account.nickName.trim().length() > 0) {
            groupUserd.setText(account.nickName);
        } else {
            groupUserd.setText(account.userName);
        }
        groupLogo.setOnClickListener(v -> pickerDialog.showPicker());
        // Each row sets groupType and shows only its own marker image while hiding the other two,
        // so after any tap one marker is visible.
        createGroupOneLin.setOnClickListener(v -> {
            groupType = 0;
            createGroupOne.setVisibility(View.VISIBLE);
            createGroupTwo.setVisibility(View.GONE);
            createGroupThree.setVisibility(View.GONE);
        });
        createGroupTwoLin.setOnClickListener(v -> {
            groupType = 1;
            createGroupOne.setVisibility(View.GONE);
            createGroupTwo.setVisibility(View.VISIBLE);
            createGroupThree.setVisibility(View.GONE);
        });
        createGroupThreeLin.setOnClickListener(v -> {
            groupType = 2;
            createGroupOne.setVisibility(View.GONE);
            createGroupTwo.setVisibility(View.GONE);
            createGroupThree.setVisibility(View.VISIBLE);
        });

        // Read once here; a payload with items turns onGroupCreated into a forward-and-close flow.
        forwardData = ThreadLocalForward.getInstance().getMessage();

    }

    @Override
    public void initEvents() {
        // Sends the trimmed name with an empty avatar argument and none of the top-bar checks,
        // using the same type-to-argument mapping.
        mGroupNameBtCreate.setOnClickListener(v -> {
            String groupName = mGroupNameEdName.getText().toString().trim();
            if (groupType == 0) {
                mPresenter.createGroup(groupName, "0", "1", "");
            } else if (groupType == 1) {
                //公开群
                mPresenter.createGroup(groupName, "1", "1", "");
            } else if (groupType == 2) {
                //频道
                mPresenter.createGroup(groupName, "2", "0", "");
            }
        });
    }

    @Override
    public void onGroupCreated(ImGroup imGroup) {
        // Forwarding sends every item first, then posts an ActionEvent and shows the success
        // message. Without items, a Chat built from the group's id, name and invitePeople opens
        // ConversionFragment. Both branches finish the activity.
        if (forwardData != null && forwardData.getData().size() > 0) {
            for (int i = 0; i < forwardData.getData().size(); i++) {
                ForwardBean bean = forwardData.getData().get(i);
                forwardToGroup(imGroup, bean);
            }
            EventBus.getDefault().post(new ActionEvent(8));
            showMsg(R.string.forward_success);
            mActivity.finish();
        } else {
            Chat chat = new Chat(imGroup.groupId, imGroup.groupName, imGroup.invitePeople, 0);
            targetFragment4P(ConversionFragment.class.getName(), chat);
            mActivity.finish();
        }
    }

    /**
     * Dispatches one forwarded item by its type: text and image send getmData, share sends
     * getmCon, and unknown types are skipped.
     */
    public final void forwardToGroup(ImGroup groupId, ForwardBean bean) {
        switch (bean.getmType()) {
            case ForwardData.CON_TEXT:
                mPresenter.sendText(groupId.groupId, bean.getmData());
                break;
            case ForwardData.CON_IMG:
                mPresenter.sendImage(groupId.groupId, bean.getmData());
                break;
            case ForwardData.CON_SHARE:
                mPresenter.share(groupId.groupId, bean.getmCon());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled crop leaves the earlier
        // avatarUrl in place.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == 4098) {
            if (captureUri != null) {
                // Both sources crop to 400 by 400 with ratio 3; the camera path passes mayDel as
                // true and the gallery path passes false.
                cropImage(captureUri, 400, 400, 3, true);
            }
        } else if (requestCode == 4097) {
            if (data != null) {
                cropImage(data.getData(), 400, 400, 3, false);
            }
        } else if (requestCode == 3) {
            // Request code 3 is handled as the crop result; the upload reads cropUri, not the
            // returned intent.
            uploadAvatar(data);
        }
    }

    /**
     * Deleting the old crop first means cropUri only ever points at the newest crop output.
     */
    public final void cropImage(Uri uri, int w, int h, int ratio, boolean mayDel) {
        ImageFiles.deleteUri(mActivity, cropUri);
        cropUri = ImageCropper.crop(mActivity, uri, w, h, ratio, mayDel);
    }

    public void uploadAvatar(Intent data) {
        // From Android 10 on, the path comes from ImageFiles.getFileFromUri instead of the URI's
        // raw path.
        String imgPath = cropUri.getPath();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {  //判断是否当前版本为安卓10
            //  安卓10需求的方法
            imgPath = ImageFiles.getFileFromUri(mActivity, cropUri).toString();
        }
        showLoading();
        Consumer<Result<String>> callback = result -> {
            // The crop file is deleted as soon as any result arrives, before the lifecycle checks,
            // so it is removed even if the screen has gone.
            ImageFiles.deleteUri(mActivity, cropUri);
            // Returns before touching views when the host activity is missing, finishing or
            // destroyed; the destroyed check is guarded because isDestroyed needs API 17.
            if (getActivity() == null) return;
            if (getActivity().isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && getActivity().isDestroyed())
                return;
            if (result == null) return;
            hindeLoading();
            // On success the returned string becomes avatarUrl and is loaded into the logo. On
            // failure the result's info is shown and avatarUrl keeps its earlier value.
            if (result.isSuccess()) {
                avatarUrl = result.getData();
                ImageLoader.load(getActivity(), avatarUrl, groupLogo);//显示头像
            } else {
                showResult(result.getInfo());
            }

        };
        // The upload uses the fixed tag "avatar" with the resolved local path, and the callback
        // above handles the outcome.
        CommonDataRepository.getInstance().uploadImFile("avatar", imgPath, callback);
    }

    public final void showPermissionDenied() {
        showMsg(R.string.permission_deny);//提示文字  permission_deny
    }

    public final Uri buildImageUri() {
        // The file name is the current time in milliseconds plus ".jpg", placed under
        // ImageFiles.saveDir. The directory is created if it is absent, so the camera has
        // somewhere to write.
        String imgSavePath = ImageFiles.saveDir + String.valueOf(System.currentTimeMillis()) + ".jpg";
        File photoDir = new File(ImageFiles.saveDir);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        return toContentUri(getActivity(), new File(imgSavePath));
    }

    /**
     * From API 24 a FileProvider content URI is returned, because file URIs passed to other apps
     * throw there; older versions use a plain file URI.
     */
    public Uri toContentUri(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.youlaishop.app.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
