/*
 * Shows a group's detail screen and turns the user's taps into group requests sent through the
 * presenter. The fragment is built from either a Chat or an ImGroup. initViews creates the
 * presenter, the member grid adapter and the invite and avatar dialogs, and initEvents wires every
 * control. The presenter answers through the GroupView callbacks; showGroup is the main one,
 * refilling the shared members list and setting row visibility by role. The group, members list,
 * role flags and inviteAuth are fields shared by all handlers and are re-read each time a control
 * is tapped.
 */
package messager.app.im.ui.fragment.detial.group;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.ActivityRouter;
import common.app.base.view.RoundImageView;
import common.app.base.view.SlideSwitchButton;
import common.app.base.view.TopBackBar;
import common.app.ui.view.NoScrollGridView;
import common.app.im.event.Chat;
import common.app.im.model.entity.GroupMember;
import common.app.im.model.entity.ImGroup;
import common.app.im.model.entity.ImGroupUnDao;
import common.app.lg4e.entity.Account;

import app.core2.AppManager;
import app.common.util.Logger;
import app.common.util.ApiConfig;
import app.common.util.ImageCropper;
import app.common.util.ImageFiles;
import app.common.mvp.base.BaseFragment;
import app.file.base.PermissionCallback;
import app.common.event.model.ActionEvent;
import app.media.picker.ImagePicker;
import app.media.picker.ImageLoaderUtils;
import app.core2.widget.toast.ToastUtils;
import base.core.ui.dialog.ConfirmDialog;
import app.core2.widget.dialog.PhotoPickDialog;

import im.kit.R;
import app.im.chat.bottomdialog.BottomButtonDialog;
import app.im.group.presenter.GroupPresenter;
import app.im.group.presenter.GroupView;
import app.im.group.presenter.GroupPresenterImpl;
import app.group.member.adapter.GroupGridAdapter;
import app.im.chat.deletedialog.DeleteMessageDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import im.client.core.AppInstance;

import messager.app.im.model.ImDataRepository;
import messager.app.im.ui.activity.SingleJinYanActivity;
import messager.app.im.ui.dialog.edit.EditDialogFragment;
import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.detial.group.del.DelMemberFragment;
import messager.app.im.ui.fragment.detial.group.invitate_invalid.InvitateInvalidFragment;
import messager.app.im.ui.fragment.detial.group.more.GDetialMoreFragment;
import messager.app.im.ui.fragment.detial.group.qr.GroupQRFragment;
import messager.app.im.ui.fragment.detial.single.DetailFragment;
import messager.app.im.ui.fragment.group.changeowner.ChangeGroupOwnerFragment;
import messager.app.im.ui.fragment.group.circle.GroupCircleFragment;
import messager.app.im.ui.fragment.group.qungonggao.QunGongGaoFragment;
import messager.app.im.ui.fragment.group.qunguanli.QunGuanliFragment;
import messager.app.im.ui.fragment.group.select_meb.CreateGroupFragment;
import messager.app.im.ui.fragment.pic.vp.PicFragment;

/**
 * Implements GroupView, so the presenter pushes results back through the overridden callbacks
 * below instead of returning values.
 */
public class GDetialFragment extends BaseFragment<GroupPresenter> implements GroupView {

    @BindView(4057)
    public ScrollView mGdetialParent;

    @BindView(4067)
    public TopBackBar mGdetialTopbar;

    @BindView(4047)
    public TextView mGdetialIco;

    @BindView(4056)
    public TextView mGdetialNameTips;

    @BindView(4387)
    public LinearLayout mLlGroupName;

    @BindView(4393)
    public LinearLayout ll_shequnquan;

    @BindView(4392)
    public LinearLayout mLlSelfNickname;

    @BindView(4060)
    public RelativeLayout qungonggao;

    @BindView(4386)
    public View mLlSelfNickname_line;

    @BindView(4061)
    public LinearLayout mQunguanli;

    @BindView(4064)
    public TextView mGdetialSelfnicknameTips;

    @BindView(4052)
    public TextView mGdetialInviteTips;

    @BindView(4050)
    public TextView mGdetialInviteQr;

    @BindView(4048)
    public TextView mGdetialInvite;

    @BindView(4049)
    public View mGdetialInviteLine;

    @BindView(4333)
    public LinearLayout lAllJinYan;

    @BindView(4948)
    public SlideSwitchButton slbJinYan;

    @BindView(3406)
    public LinearLayout tvGeBieJinYan;

    @BindView(4044)
    public TextView mGdetialDisturbing;

    @BindView(4046)
    public SlideSwitchButton mDetialDisturbingSlide;

    @BindView(4045)
    public View mGdetialDisturbingLine;

    @BindView(3542)
    public RelativeLayout mAuthSeeLayout;

    @BindView(3543)
    public View mAuthSeeLine;

    @BindView(3544)
    public TextView mAuthSeeSet;

    @BindView(3545)
    public SlideSwitchButton mAuthSeeSlide;

    @BindView(4065)
    public TextView mGdetialShield;

    @BindView(4066)
    public SlideSwitchButton mGdetialShieldSlide;

    @BindView(4041)
    public TextView mGdetialClear;

    @BindView(4055)
    public TextView mGdetialName;

    @BindView(4092)
    public Button mGroupDismiss;

    @BindView(4130)
    public NoScrollGridView mGroupPerson;

    @BindView(4101)
    public TextView mGroupInfo;

    @BindView(4099)
    public RelativeLayout mGroupIcoP;

    @BindView(4098)
    public RoundImageView mGroupIco;

    @BindView(4436)
    public TextView mManagerMore;

    @BindView(5233)
    public TextView tv_qungonggao;
    /**
     * Built in initViews. isGroupOwner and isManagerUser write their flags into it, which decides
     * whether the grid shows the extra add and remove tiles.
     */
    public GroupGridAdapter memberAdapter;

    public EditDialogFragment groupNameDialog;
    public EditDialogFragment nicknameDialog;
    public BottomButtonDialog inviteDialog;

    /**
     * Three labels from a resource array, shown in the invite dialog's top, middle and bottom
     * buttons in that order.
     */
    public String[] inviteOptions;
    public DeleteMessageDialog clearDialog;

    /**
     * The same list instance goes to the presenter and to the adapter. showGroup clears and
     * refills it instead of replacing it, so both keep seeing the current members.
     */
    public List<GroupMember> members = new ArrayList<>();
    public Account myAccount;

    public String groupId;

    public ImGroup group;

    /**
     * Set only by showQrResult. applyGroupRoles and the dismiss button read it to tell a member
     * from an outsider or a blacklisted user.
     */
    public int myRole = 0;

    /**
     * Cached result of the last isGroupOwner call; it is returned unchanged while group is still
     * null.
     */
    public boolean isOwner = false;

    public boolean isManager = false;

    /**
     * Kept in step with the server by applyGroupRoles and the three invite callbacks, so the
     * invite dialog can skip a request for the mode already in force.
     */
    public int inviteAuth = 0;//0不可以进群，1需要群主同意，2开启自由进群。

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gdetial, container, false);
        // The returned unbinder is kept in mUnbinder so the base class can release the bindings
        // later.
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void getBundleData(boolean arguments) {
        super.getBundleData(true);
        // The parameter is a Chat when the screen opens from a conversation and an ImGroup when a
        // group object is already at hand; each check stores its own kind.
        if (mParamData instanceof Chat) {
            chat = (Chat) mParamData;
            Logger.debug("GDetialFragment", chat.toString());
        }

        if (mParamData instanceof ImGroup) {
            group = (ImGroup) mParamData;
        }

    }

    @Override
    public void initViews() {
        mGdetialTopbar.setOnBackClickListener(view -> mActivity.finish());
        mGdetialTopbar.setTitleRes(R.string.shequnxinxi, R.color.default_text_color);
        // The current account is read once here, and its innerAccount is later compared with
        // member accounts to spot the user's own tile.
        myAccount = AppManager.getInstance().getAccount();

        // A Chat gives only the target id; when an ImGroup was passed, groupId is overwritten from
        // it just below.
        if (chat != null) {
            groupId = chat.getTargetId();
        }

        mManagerMore.setOnClickListener(v -> {
            if (group == null) {
                return;
            }
            targetFragment4S(ChangeGroupOwnerFragment.class.getName(), group.groupId);
        });

        // The constructed object is not kept in a local; every later call goes through mPresenter,
        // and it shares the members list with the adapter.
        new GroupPresenterImpl(this, members);
        // With a group object, the adapter gets the owner and managers up front and roles are
        // applied at once. Without one, the adapter starts with members only and refreshGroupInfo
        // fetches the group, which later arrives in showGroup.
        if (group != null) {
            groupId = group.groupId;
            mPresenter.checkGroupQr(groupId);
            memberAdapter = new GroupGridAdapter(mActivity, members, group.groupOwner, group.managers);
            // Must come after the adapter is created, because isGroupOwner writes the owner flag
            // into memberAdapter.
            isGroupOwner();
            mDetialDisturbingSlide.setDefaultState(group.isBother == 1);
            applyGroupRoles(group);
        } else {
            mPresenter.checkGroupQr(groupId);//请求qr 是不是群内人员
            Logger.info("logN", "测试222");
            memberAdapter = new GroupGridAdapter(mActivity, members);
            mPresenter.refreshGroupInfo(groupId);//刷新群信息
        }

        inviteOptions = getResources().getStringArray(R.array.group_chat_invite);


        mGroupPerson.setNumColumns(5);
        mGroupPerson.setAdapter(memberAdapter);

        // Top sets free entry (mode 2), middle sets member invites (mode 1) and bottom sets
        // owner-only (mode 0). Choosing the current mode only shows a message; otherwise the
        // matching presenter call runs and its done-callback updates inviteAuth.
        inviteDialog = new BottomButtonDialog(mActivity, inviteOptions, R.style.ButtomDialogStyle, new BottomButtonDialog.OnBottomButtonClickListener() {
            @Override
            public void onTopClick(View v) {
                if (inviteAuth == 2) {
                    showMsg(R.string.current_staus_yes);
                } else {
                    mPresenter.groupfreeInvitate(groupId);
                }
            }

            @Override
            public void onMiddleClick(View v) {
                if (inviteAuth == 1) {
                    showMsg(R.string.current_staus_yes);
                } else {
                    mPresenter.groupMemberInvitate(groupId);
                }
            }

            @Override
            public void onBottomClick(View v) {
                if (inviteAuth == 0) {
                    showMsg(R.string.current_staus_yes);
                } else {
                    mPresenter.groupInvitateOwner(groupId);
                }
            }
        });


        avatarPopup = new PhotoPickDialog(mActivity, mActivity.getWindow(),
                getString(R.string.code_from_local),
                getString(R.string.code_camera));
        avatarPopup.setOperation1ClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission comes first. The popup is dismissed only when permission is
                // granted, and the gallery result comes back under request code 4097 in
                // onActivityResult.
                mActivity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        avatarPopup.dismissPopup();
                        Intent intentFromGallery = new Intent(Intent.ACTION_PICK);
                        intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intentFromGallery, 4097);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        showPermissionDenied();
                    }
                });

            }
        });

        avatarPopup.setOperation2ClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before asking for permission. The file returned by
                // openCamera is kept in cameraFile so the 4098 result can crop it.
                avatarPopup.dismissPopup();
                mActivity.requestPermissions(
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                cameraFile = ImagePicker.fromFragment(GDetialFragment.this).openCamera(4098);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {
                                showPermissionDenied();
                            }
                        }
                );
            }
        });
        // Does nothing until a group is loaded, because the update needs group.groupId.
        mLlSelfNickname.setOnClickListener(v -> {
            if (group == null) {
                return;
            }
            nicknameDialog = EditDialogFragment.newInstance(
                    getString(R.string.my_nickname_ingroup),
                    getString(R.string.gdetial_search));
            // The result arrives in onNickNameUpdated, which shows the new name and refreshes the
            // user's member entry.
            nicknameDialog.setListener((view, content) -> mPresenter.updateNickName4Group(group.groupId, content));
            nicknameDialog.show(getChildFragmentManager(), nicknameDialog.getClass().getSimpleName());
        });
    }

    @Override
    public void onResume() {
        // Each return to this screen scrolls back to the top and reloads the group. The null check
        // on mPresenter covers a resume before initViews has created it.
        if (mGdetialParent != null) {
            mGdetialParent.scrollTo(0, 0);
        }
        if (mPresenter != null)
            mPresenter.loadGroupInfo(groupId, "");
        super.onResume();
    }


    @Override
    public void initEvents() {

        // Only the owner gets the avatar picker; for other users the tap is ignored.
        mGdetialIco.setOnClickListener(view -> {
            if (isGroupOwner()) {
                avatarPopup.showPopup();
            }
        });
        ll_shequnquan.setOnClickListener(view -> {
            if (group == null) {
                return;
            }
            targetFragment4S(GroupCircleFragment.class.getName(), group.groupId);
        });
        mGdetialInviteQr.setOnClickListener(v -> {
            if (group == null) {
                return;
            }
            targetFragment4P(GroupQRFragment.class.getName(), group);
        });

        // Opens the picture viewer with the group id and the original avatar source.
        mGroupIco.setOnClickListener(v -> {
                    if (group == null) {
                        return;
                    }
                    targetFragment4SList(PicFragment.class.getName(), PicFragment.createParamList(
                            group.groupId,
                            group.getMAvatarOrigin()
                    ));
                }
        );

        // The switch's checked state is passed straight to the presenter. showGroup sets the
        // switch from group.isBother == 1 without going through this listener.
        mDetialDisturbingSlide.setSlideListener((isChecked, view) -> {
            if (group == null) {
                return;
            }
            if (isChecked) {
                mPresenter.enableDisturb(group);
            } else {
                mPresenter.disableDisturb(group);
            }
        });


        // Passes a two-item list: first "true" or "false" for whether the user may edit, then the
        // group id. For example, a manager opening it for group g1 sends ["true", "g1"].
        qungonggao.setOnClickListener(v -> {
            ArrayList<String> listData = new ArrayList<>();
            if (isOwner || isManager) {
                listData.add("true");
            } else {
                listData.add("false");
            }
            listData.add(groupId);
            targetFragment4SList(QunGongGaoFragment.class.getName(), listData);
        });

        // The server value is inverted: checked sends 0 and unchecked sends 1. This matches
        // showGroup, which shows the switch on when getAuth_see() is 0.
        mAuthSeeSlide.setSlideListener((isChecked, view) -> {
            if (group == null) {
                return;
            }
            if (isChecked) {
                mPresenter.setGroupAuthSee(group, 0);
            } else {
                mPresenter.setGroupAuthSee(group, 1);
            }

        });

        // The owner may not shield their own group. The switch is pushed back to off so it does
        // not show a state the server never received.
        mGdetialShieldSlide.setSlideListener((isChecked, view) -> {
            if (group == null) {
                return;
            }
            if (isChecked) {
                if (isGroupOwner()) {
                    showMsg(R.string.group_admin_err);
                    mGdetialShieldSlide.setDefaultState(false);
                } else {
                    mPresenter.shieldGroup(group);
                }
            } else {
                mPresenter.unshieldGroup(group);
            }
        });

        // The owner dissolves the group and a member (myRole 1) leaves it. Any other role asks to
        // join using the current inviteAuth, matching the label applyGroupRoles put on this
        // button.
        mGroupDismiss.setOnClickListener(view -> {
            if (group == null) {
                return;
            }
            if (isGroupOwner()) {
                mPresenter.destroyGroup2(groupId);
            } else {
                if (myRole == 1) {
                    mPresenter.exitGroup2(groupId);
                } else {
                    mPresenter.addGroupMembers2(groupId, inviteAuth);
                }
            }

        });

        mGdetialInvite.setOnClickListener(view -> {

            if (isGroupOwner()) {
                inviteDialog.show();
            }

        });
        mGdetialInviteTips.setOnClickListener(v -> {
            if (isGroupOwner()) {
                inviteDialog.show();
            }
        });

        // Only the owner can rename. The new name is written into group before the request, along
        // with a notice built from the user's nickname, a fixed text and the new name.
        mLlGroupName.setOnClickListener(v -> {
            if (isGroupOwner()) {
                groupNameDialog = EditDialogFragment.newInstance(
                        getString(R.string.input_group_name),
                        getString(R.string.input_group_name_hint)
                );

                groupNameDialog.setListener((view, content) -> {
                    if (TextUtils.isEmpty(content)) {
                        showMsg(R.string.group_name_not_empty);
                    } else {
                        group.groupName = content.trim();
                        String msg = myAccount.nickName + getString(R.string.change_group_name) + content.trim();
                        mPresenter.updateGroupName(1, msg, group);
                    }
                });

                groupNameDialog.show(getChildFragmentManager(), groupNameDialog.getClass()
                        .getSimpleName());
            }
        });

        // Opens group management with the group id only.
        mQunguanli.setOnClickListener(v -> {
            targetFragment4S(QunGuanliFragment.class.getName(), groupId);
        });

        // clearDialog is created further down in this method, so it exists by the time a tap can
        // reach this listener.
        mGdetialClear.setOnClickListener(view -> clearDialog.show());

        mGroupInfo.setOnClickListener(view -> {
            if (group == null) {
                return;
            }
            targetFragment4P(GDetialMoreFragment.class.getName(), group);
        });

        // The switch does not call the presenter directly; showJinYanConfirm asks first and may
        // revert the switch.
        slbJinYan.setSlideListener((isChecked, view) -> {
            if (group == null) {
                return;
            }
            showJinYanConfirm(isChecked);

        });

        // The owner id is passed as an extra along with the group id.
        tvGeBieJinYan.setOnClickListener(v -> {
            if (group == null) {
                return;
            }
            Intent intent = new Intent(getHostContext(), SingleJinYanActivity.class);
            intent.putExtra("gid", group.groupId);
            intent.putExtra("owerId", group.groupOwner);
            startActivity(intent);
        });

        // After clearing the session's messages, a change is posted on a content URI ending in the
        // target id. A group chat also records the clear time. The screen then closes.
        clearDialog = new DeleteMessageDialog(mActivity, R.style.ButtomDialogStyle, text -> {
            if (chat == null) {
                return;
            }
            showMsg(R.string.delete_message_ok);
            AppInstance.getInstance().getMessageManager().clearMessages(chat.getSessionId(), true);
            Uri uri = Uri.withAppendedPath(Uri.parse("content://com.youlaishop.app.notify.provider/cleanmsg/id"),
                    chat.getTargetId());
            mActivity.getContentResolver().notifyChange(uri, null);
            if (chat.isGroupChat()) {
                ApiConfig.setImGroupClean(chat.getTargetId(), System.currentTimeMillis() + "");
            }
            if (mActivity != null) {
                mActivity.finish();
            }
        });

        // Owners and managers see two trailing action tiles. For example, if getCount() returns
        // 12, position 11 opens member removal, position 10 opens the invite picker, and positions
        // 0 to 9 are members.
        mGroupPerson.setOnItemClickListener((adapterView, view, i, l) -> {
            int adaptercount = memberAdapter.getCount();
            // managers get the same add and remove tiles as the owner
            if (isGroupOwner() || isManagerUser()) {
                if (i == adaptercount - 1) {
                    targetFragment4SForResult(DelMemberFragment.class.getName(), groupId);
                } else if (i == adaptercount - 2) {
                    CreateGroupFragment.GroupType groupType = new CreateGroupFragment.GroupType("GROUP_INVITE",
                            groupId, 1);
                    targetFragment4P(CreateGroupFragment.class.getName(), groupType);
                    mActivity.overridePendingTransition(R.anim.up_down_enter, R.anim.up_down_exit);
                } else {
                    GroupMember member = (GroupMember) memberAdapter.getItem(i);

                    // Tapping one's own tile opens the personal info screen instead of a member
                    // detail.
                    if (member.account != null && member.account.equals(myAccount.innerAccount)) {
                        ActivityRouter.startActivity(mActivity, "com.app.my.personal_info.PersonalInfoActivity");
                    } else {
                        // Member detail is opened with operator role 1 here and with 0 in the
                        // plain-member branch below, so the detail screen knows the viewer manages
                        // the group.
                        Chat chat = new Chat(0, member.getAccount(), member.getNickName());
                        chat.setFromType(1);
                        chat.setOperatorRole(1);
                        chat.setGroupId(groupId);
                        // a member of this group, as the conversation's member tap marks it
                        chat.setChatType(1);
                        if (group != null) {
                            chat.setCanFriend(group.can_friend);
                        }
                        targetFragment4P(DetailFragment.class.getName(), chat);
                    }
                }
            } else {
                // Ordinary members see only one trailing tile, the invite tile.
                if (i == adaptercount - 1) {
                    if (group == null || group.allowInvites() == 1) {//群主设置了但是可以邀请
                        // A group that needs the owner's confirmation gets master_auth 0, and
                        // otherwise 1. With no group loaded yet, invites are allowed and 1 is
                        // used.
                        int master_auth = group == null ? 1 : group.inviteNeedConfirm() == 1 ? 0 : 1;
                        CreateGroupFragment.GroupType groupType = new CreateGroupFragment.GroupType("GROUP_INVITE",
                                groupId, master_auth);
                        targetFragment4P(CreateGroupFragment.class.getName(), groupType);
                    } else {//软件设定 只有群主可以邀请
                        showMsg("仅群主可以邀请");
                    }

                } else {
                    GroupMember member = (GroupMember) memberAdapter.getItem(i);
                    // Compares the tapped account with the user's own innerAccount to choose
                    // between the settings screen and member detail.
                    Logger.debug("GDetialFragment", member.account + "\t" + myAccount.innerAccount);
                    if (member.account != null && member.account.equals(myAccount.innerAccount)) {
                        ActivityRouter.startActivity(mActivity, "com.app.my.setting.MySettingActivity");
                    } else {
                        Chat chat = new Chat(0, member.getAccount(), member.getNickName());
                        chat.setFromType(1);
                        chat.setOperatorRole(0);
                        chat.setGroupId(groupId);
                        if (group != null) {
                            chat.setCanFriend(group.can_friend);
                        }
                        targetFragment4P(DetailFragment.class.getName(), chat);
                    }
                }

            }

        });

    }

    /**
     * Asks before changing the group-wide speak setting. Back and outside taps are disabled, so
     * the dialog ends only by confirm, which sends the request, or cancel, which flips the switch
     * back.
     */
    public final void showJinYanConfirm(boolean isChecked) {
        String desc;
        if (isChecked) {
            desc = getString(R.string.im_open_all_jinyan_alert);
        } else {
            desc = getString(R.string.im_close_all_jinyan_alert);
        }
        ConfirmDialog dialog = new ConfirmDialog(getContext(), desc);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.close();
                mPresenter.setMemberSpeakEnabled(group, isChecked);
            }

            @Override
            public void onCancel() {
                dialog.close();
                slbJinYan.setDefaultState(!isChecked);
            }
        });

        dialog.setBackCancelable(false);
        dialog.setOutsideCancelable(false);
        dialog.showDialog();
    }

    @Override
    public void onNickNameUpdated(String mSelfNickName) {
        mGdetialSelfnicknameTips.setText(mSelfNickName);
        ImDataRepository.getInstance().refershGroupUser(myAccount.innerAccount, groupId);
        mPresenter.refreshMemberInfo(groupId, myAccount.innerAccount);
    }

    @Override
    public void showQrResult(int role) {
        myRole = role;//0 不在 1群成员 2 非群成员 3黑名单

    }

    @Override
    public void showMember(GroupMember member) {
        Logger.debug("GDetialFragment", "=====" + member);
        if (members != null && memberAdapter != null) {
            // replace the matching member in place so the grid keeps its order
            for (int i = 0; i < members.size(); i++) {
                if (TextUtils.equals(members.get(i).account, member.account)) {
                    Logger.debug("GDetialFragment", "=====" + member);
                    members.remove(i);
                    members.add(i, member);
                    break;
                }
            }
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showGroup(ImGroup group) {
        this.group = group;
        mGdetialNameTips.setText(group.groupName);
        mGdetialTopbar.setTitleText(group.groupName, R.color.default_text_color);
        members.clear();
        for (GroupMember member : this.group.mUserList) {
            members.add(member);
        }
        mDetialDisturbingSlide.setDefaultState(this.group.isBother == 1);

        if (isGroupOwner()) {
            mAuthSeeLayout.setVisibility(View.VISIBLE);
            mAuthSeeLine.setVisibility(View.VISIBLE);
            mAuthSeeSlide.setDefaultState(group.getAuth_see() == 0);
        } else {
            mAuthSeeLayout.setVisibility(View.GONE);
            mAuthSeeLine.setVisibility(View.GONE);
        }
        applyGroupRoles(group);
        // The more-info entry appears only above 41 members; for example, 42 members show it and
        // 41 hide it.
        mGroupInfo.setVisibility(members.size() > 41 ? View.VISIBLE : View.GONE);

        ImageLoaderUtils.loadHeadImage(mActivity, group.groupLogo, mGroupIco);
        // Finds the user's own entry to show the nickname used in this group; the loop stops at
        // the first match.
        if (this.group != null && this.group.mUserList != null && this.group.mUserList.size() > 0) {
            for (int i = 0; i < this.group.mUserList.size(); i++) {
                GroupMember groupMember = this.group.mUserList.get(i);
                if (groupMember != null && groupMember.account != null && groupMember.account.equals(myAccount.innerAccount)) {
                    mGdetialSelfnicknameTips.setText(groupMember.getNickName());
                    break;
                }
            }
        }
        refreshMembers();
        // visitor_auth 1 shows the all-JinYan switch as on, and any other value shows it off.
        if (this.group.visitor_auth == 1) {
            slbJinYan.setDefaultState(true);//开启所有禁言
        } else {
            slbJinYan.setDefaultState(false);
        }
    }

    @Override
    public void onSpeakSet(boolean success, boolean isSpeaking) {
        if (success) {
            showMsg(R.string.common_operate_success);
            if (isSpeaking) {
                group.visitor_auth = 1;
            } else {
                group.visitor_auth = 0;
            }
        } else {
            slbJinYan.setDefaultState(!isSpeaking);
        }
    }

    @Override
    public void onMemberInvitateDone() {
        inviteAuth = 1;
        mGdetialInviteTips.setText(getString(R.string.group_invite_group));
    }

    @Override
    public void onOwnerInvitateDone() { //设置群邀请模式为群主邀请
        inviteAuth = 0;
        mGdetialInviteTips.setText(getString(R.string.group_invite_only));

    }

    @Override
    public void onFreeInvitateDone() {
        inviteAuth = 2;
        mGdetialInviteTips.setText(getString(R.string.group_invite_open));
    }

    @Override
    public void showGroupInfo(ImGroupUnDao imGroup, String xiaoxihande) {
        if (TextUtils.isEmpty(imGroup.getAnnouncement())) {
            tv_qungonggao.setVisibility(View.GONE);
        } else {
            tv_qungonggao.setVisibility(View.VISIBLE);
            tv_qungonggao.setText(imGroup.getAnnouncement());
        }
    }

    /**
     * The scroll to top is delayed by 500 ms so it runs after the grid has laid out its new rows.
     * The view is checked again inside the delayed task because it may be unbound by then.
     */
    public void refreshMembers() {
        memberAdapter.notifyDataSetChanged();
        if (mGdetialParent != null) {
            mGdetialParent.postDelayed(() -> {
                if (mGdetialParent != null) {
                    mGdetialParent.scrollTo(0, 0);
                }
            }, 500);
        }
    }

    @Override
    public void onAuthSeeChanged(boolean isVisible) {
        mAuthSeeSlide.setDefaultState(isVisible);
    }

    @Override
    public void onMembersAdded(ImGroup imGroup) {

        switch (imGroup.auth) {
            case 0:
                imGroup.mErrorInfo = getString(R.string.need_qunzhu_invitation);
                startActivity(
                        InvitateInvalidFragment.createIntent(mActivity, imGroup));
                break;
            case 1:
                ToastUtils.show(getString(R.string.shenqing_push_success));
                break;
            default:
                imGroup.mIsQr = true;
                AppInstance.getInstance().getGroupManager().addGroup(imGroup.groupId);
                Chat chat = new Chat(imGroup.getGroupId(),
                        imGroup.getGroupName(),
                        TextUtils.isEmpty(imGroup.invitePeople) ? "" : imGroup.invitePeople,
                        3, imGroup.mInviteId, imGroup.groupOwner);
                targetFragment4P(ConversionFragment.class.getName(), chat);
                mActivity.finish();
                break;
        }
    }

    @Override
    public void succeed(Object obj) {
        if (obj instanceof ActionEvent) {
            int result = ((ActionEvent) obj).action;
            if (9 == result) {
                mActivity.finish();
            } else if (12 == result
                    || 13 == result) {
                Logger.debug("GDetialFragment", "=== succeed==getOnlineGroupInfo===========");
                mPresenter.refreshGroupInfo(groupId);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4098) {
                if (cameraFile != null && cameraFile.exists()) {
                    cropImage(getFileUri(getHostContext(), cameraFile), 700, 700, 3, true);
                }
            } else if (requestCode == 4097) {
                if (data != null) {
                    Uri uri = data.getData();
                    cropImage(uri, 700, 700, 3, false);
                }

            } else if (requestCode == 3) {
                onImagePicked(data);
            } else {
                Logger.debug("GDetialFragment", "====onActivityResult ===getGroupInfo=============");
                mPresenter.refreshGroupInfo(groupId);
            }
        }
    }

    /**
     * The path is read from imageUri, which cropImage set. On Android Q and later it is resolved
     * to a real file path through ImageFiles. The data intent is not read.
     */
    public void onImagePicked(Intent data) {
        File file = null;
        avatarPath = imageUri.getPath();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            file = ImageFiles.getFileFromUri(mActivity, imageUri);
            avatarPath = file.toString();
        }
        updateGroupLogo();
    }

    public final void showPermissionDenied() {
        showMsg(R.string.permission_deny);
    }

    /**
     * The new path is set on the group before the request, and the previous logo is passed along
     * with it.
     */
    public final void updateGroupLogo() {
        String oldicn = group.groupLogo;
        group.groupLogo = avatarPath;
        mPresenter.changeGroupIcon(group, oldicn);
    }

    public File cameraFile;
    public Uri imageUri;
    public PhotoPickDialog avatarPopup;
    public String avatarPath;

    /**
     * From Android N on, a FileProvider content URI is used for the camera file; older versions
     * use a plain file URI.
     */
    public Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, "com.youlaishop.app.fileprovider", file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * Stores the returned URI in imageUri, where onImagePicked later reads the cropped image.
     */
    public final void cropImage(Uri data, int width, int height, int compressRatio, boolean is2Circle) {
        imageUri = ImageCropper.crop(mActivity, data, width, height, compressRatio, is2Circle);
    }

    /**
     * The owner branch shows invite, management and JinYan rows and labels the main button as
     * dismiss. Other users lose those rows, get individual JinYan only as managers, and get
     * clear-history, nickname and button label from myRole.
     */
    public final void applyGroupRoles(ImGroup group) { //判断是群主还是群成员
        if (isGroupOwner()) {
            mGdetialInviteTips.setVisibility(View.VISIBLE);
            mGdetialInvite.setVisibility(View.VISIBLE);
            mGdetialInviteLine.setVisibility(View.VISIBLE);
            mGdetialNameTips.setVisibility(View.VISIBLE);
            mGdetialClear.setVisibility(View.VISIBLE);
            ll_shequnquan.setVisibility(View.GONE);
            mLlSelfNickname.setVisibility(View.VISIBLE);
            mLlSelfNickname_line.setVisibility(View.VISIBLE);
            mManagerMore.setVisibility(View.GONE);
            mQunguanli.setVisibility(View.VISIBLE);
            lAllJinYan.setVisibility(View.VISIBLE);
            tvGeBieJinYan.setVisibility(View.VISIBLE);
            mGroupDismiss.setText(R.string.group_dismiss);
            if (null != group) {
                Logger.debug("GDetialFragment", group.toString());
            }
            // Copies group.auth into inviteAuth and the invite label. Any auth value other than 0,
            // 1 or 2 leaves both unchanged.
            if ( group != null && group.auth == 1) {//表示群成员可以
                inviteAuth = 1;
                mGdetialInviteTips.setText(getString(R.string.group_invite_group));
            } else if ( group != null && group.auth == 2) {
                inviteAuth = 2;
                mGdetialInviteTips.setText(getString(R.string.group_invite_open));
            } else if( group != null && group.auth == 0) {//表示群主
                inviteAuth = 0;
                mGdetialInviteTips.setText(getString(R.string.group_invite_only));
            }
        } else {
            mGdetialInviteTips.setVisibility(View.GONE);
            mGdetialInvite.setVisibility(View.GONE);
            mGdetialInviteLine.setVisibility(View.GONE);
            mManagerMore.setVisibility(View.GONE);
            mQunguanli.setVisibility(View.GONE);
            lAllJinYan.setVisibility(View.GONE);
            tvGeBieJinYan.setVisibility(View.GONE);
            // Managers keep the individual JinYan entry even though the owner-only rows above are
            // hidden.
            if (isManagerUser()) {
                tvGeBieJinYan.setVisibility(View.VISIBLE);
            } else {
                tvGeBieJinYan.setVisibility(View.GONE);
            }
            mGdetialNameTips.setVisibility(View.VISIBLE);
            // A member may clear history and set a nickname, and the button reads leave. Roles 2
            // and 3 get a join label instead. Role 3 also makes the button unclickable and greyed
            // out, and role 0 changes no rows here.
            if (myRole == 1) {
                mGdetialClear.setVisibility(View.VISIBLE);
                ll_shequnquan.setVisibility(View.GONE);
                mLlSelfNickname.setVisibility(View.VISIBLE);
                mLlSelfNickname_line.setVisibility(View.VISIBLE);
                mGroupDismiss.setText(R.string.group_leave);
            } else if (myRole == 2) {
                mGdetialClear.setVisibility(View.GONE);
                ll_shequnquan.setVisibility(View.GONE);
                mGroupDismiss.setText(R.string.art_enter_group);

            } else if (myRole == 3) {
                mGroupDismiss.setText(R.string.art_enter_group);
                mGroupDismiss.setClickable(false);
                mGroupDismiss.setBackgroundResource(R.drawable.exit_button_noable_click);
                mGdetialClear.setVisibility(View.GONE);
                ll_shequnquan.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recomputes manager status from group.managers and pushes it to the adapter. With no group
     * loaded, it returns the last cached value.
     */
    public final boolean isManagerUser() {
        if (group != null) {
            Account account = AppManager.getInstance().getAccount();
            isManager = group.managers.contains(account.innerAccount);
            memberAdapter.setMember(isManager);
        }
        return isManager;
    }

    /**
     * Recomputes by comparing the user's innerAccount with group.groupOwner and writes the result
     * to the adapter, so it must not run before memberAdapter exists.
     */
    public final boolean isGroupOwner() {
        if (group == null) return isOwner;
        isOwner = AppManager.getInstance().getAccount().innerAccount.equals(group.groupOwner);
        memberAdapter.setOwner(isOwner);
        return isOwner;
    }

    /**
     * Set by getBundleData when the screen opens from a conversation. It stays null when an
     * ImGroup was passed, and the clear-history handler then does nothing.
     */
    public Chat chat;

}
