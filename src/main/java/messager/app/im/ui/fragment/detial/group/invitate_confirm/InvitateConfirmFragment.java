/*
 * Shows a group's logo, name and member count and lets the user join it. The ImGroup comes in as
 * parameter data. The join button asks the presenter to add the user, and onMemberAdded then opens
 * either the invalid-invitation screen with an error message or the group conversation. This
 * screen closes in both cases.
 */
package messager.app.im.ui.fragment.detial.group.invitate_confirm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;
import common.app.im.event.Chat;
import common.app.im.model.entity.ImGroup;

import app.common.mvp.base.BaseFragment;
import app.media.picker.ImageLoaderUtils;

import im.app.ColorRes;
import im.app.IdRes;
import im.app.LayoutIds;
import im.app.StringIds;
import app.group.member.add.AddMemberPresenter;
import app.group.member.add.AddMemberView;
import app.group.member.add.AddMemberPresenterImpl;

import messager.app.im.ui.fragment.conversion.ConversionFragment;
import messager.app.im.ui.fragment.detial.group.invitate_invalid.InvitateInvalidFragment;

public class InvitateConfirmFragment extends BaseFragment<AddMemberPresenter> implements AddMemberView{
    @BindView(IdRes.group_invitate_confirm_topbar)
    public TopBackBar mGroupInvitateConfirmTopbar;
    @BindView(IdRes.group_invitate_confirm_ico)
    public RoundImageView mGroupInvitateConfirmIco;
    @BindView(IdRes.group_invitate_confirm_name)
    public TextView mGroupInvitateConfirmName;
    @BindView(IdRes.group_invitate_confirm_member_count)
    public TextView mGroupInvitateConfirmMemberCount;
    @BindView(IdRes.group_invitate_confirm_join)
    public Button mGroupInvitateConfirmJoin;

    /**
     * Set only from parameter data; initViews and the join handler read it with no null check, so
     * the screen must be opened with an ImGroup.
     */
    public ImGroup group;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_invitate_confirm, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void getBundleData(boolean isContentBind) {
        super.getBundleData(true);
        if (mParamData instanceof ImGroup){
            this.group = (ImGroup) mParamData;
        }
    }

    @Override
    public void initEvents() {
        mGroupInvitateConfirmJoin.setOnClickListener(v -> mPresenter.addMember(group.getGroupId()));
    }

    @Override
    public void initViews() {
        mGroupInvitateConfirmTopbar.setLeftClickListener(s -> mActivity.finish());
        mGroupInvitateConfirmTopbar.setMiddleTitle(StringIds.invitateconfirm, ColorRes.default_titlebar_title_color);
        ImageLoaderUtils.loadHeadImage(mActivity, group.getGroupLogo(), mGroupInvitateConfirmIco);
        mGroupInvitateConfirmName.setText(group.getGroupName());
        mGroupInvitateConfirmMemberCount.setText(String.valueOf(group.mMemberCount));
        // Gives the presenter this fragment as its AddMemberView, which is how onMemberAdded gets
        // called back.
        new AddMemberPresenterImpl(this);
    }

    /**
     * The group argument shadows the field and holds the presenter's result; its mInviteId picks
     * the branch.
     */
    @Override
    public void onMemberAdded(ImGroup group) {
        if("-1".equals(group.mInviteId)){//"-1"表示需要群主邀请
            // InvitateInvalidFragment shows mErrorInfo as its tip, so it must be set before the
            // intent is built.
            group.mErrorInfo = getString(StringIds.need_qunzhu_invitation);
            startActivity(InvitateInvalidFragment.createIntent(mActivity,group));
        }else {
            Chat chat;
            // Changes the returned group object before its fields feed the Chat; a null or empty
            // invitePeople becomes an empty string.
            group.mIsQr = true;
            chat = new Chat(group.getGroupId(), group.getGroupName(),
                    TextUtils.isEmpty(group.invitePeople) ? "" : group.invitePeople,
                    3, group.mInviteId,group.groupOwner);
            targetFragment4P(ConversionFragment.class.getName(),chat);
        }
        // Runs after either branch, so this screen closes whatever the reply.
        mActivity.finish();
    }
}
