/*
 * Shows a group invitation carried by a chat message and lets the user confirm it. The message
 * arrives as the fragment parameter, and its invite id drives the presenter's load. The loaded
 * info fills the inviter's avatar and name and the invitee grid. Pressing confirm sends the invite
 * id and the grid's comma-joined user ids to the presenter. On success the message is marked as
 * confirmed, saved, and its notify URI is signalled.
 */
package messager.app.im.ui.fragment.group.invitate;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;
import common.app.ui.view.NoScrollGridView;

import app.common.mvp.base.BaseFragment;
import app.media.picker.ImageLoaderUtils;

import app.im.group.invite.GroupInvitePresenter;
import app.im.group.invite.GroupInvitePresenterImpl;
import app.im.group.invite.GroupInviteView;

import im.client.core.AppInstance;

import im.app.ColorRes;
import im.app.IdRes;
import im.app.LayoutIds;
import im.app.StringIds;

import messager.app.im.pojo.GroupInvitateInfo;
import messager.app.im.ui.fragment.group.invitate.adapter.GroupInvitateAdapter;

import org.tigase.messenger.chat.XsyMessage;

/*
 * 群邀请
 */

public class GroupInviteFragment extends BaseFragment<GroupInvitePresenter> implements GroupInviteView {

    @BindView(IdRes.group_invitate_title)
    public TopBackBar mGroupInvitateTitle;
    @BindView(IdRes.group_invitate_ico)
    public RoundImageView mGroupInvitateIco;
    @BindView(IdRes.group_invitate_name)
    public TextView mGroupInvitateName;
    @BindView(IdRes.group_invitate_content)
    public TextView mGroupInvitateContent;
    @BindView(IdRes.group_invitate_gv)
    public NoScrollGridView mGroupInvitateGv;
    @BindView(IdRes.group_invitate_confirm)
    public Button mGroupInvitateConfirm;
    /** 邀请信息中携带邀请的编号 */
    public String inviteId;
    public GroupInvitateAdapter adapter;
    /**
     * The chat message that carried the invitation; onAuditSuccess rewrites and saves this same
     * object.
     */
    public XsyMessage message;

    @Override
    public void onAuditSuccess() {

        Log.d("log", "auditSuccess()" + message.toString());
        // Changing MSG_TYPE in the extras marks the invitation as confirmed before the message is
        // written back through the repository.
        message.putExtra("MSG_TYPE", "GROUP_INVITE_CONFIRM");


        AppInstance.getInstance().getMessageRepository().updateMessage(message);
        // Signals every observer of this message's content URI, with none excluded, so anything
        // showing the message can refresh.
        notifyUriChanged(
                Uri.parse("content://com.youlaishop.app.notify.provider/msg/id/" + message.getMsgId()));
    }

    @Override
    public void getBundleData(boolean isView) {
        super.getBundleData(true);
        if (mParamData instanceof XsyMessage) {
            message = (XsyMessage) mParamData;
            // Reads the invite id from the message extras, falling back to an empty string when
            // the extra is absent.
            inviteId = message.getExtra("GROUP_INVITE_ID", "");

        }
    }

    @Override
    public void initEvents() {

        mGroupInvitateConfirm.setOnClickListener(
                (v) -> {
                    // Every listed invitee is sent, because the adapter joins all item user ids
                    // with commas; for example, ids 7 and 9 give "7,9".
                    mPresenter.auditAndAddMembers(inviteId, adapter.joinUserIds());
                });
    }

    public final void notifyUriChanged(Uri uri) {
        mActivity.getContentResolver().notifyChange(uri, null);
    }


    @Override
    public void initViews() {
        // The instance is not kept here, and the next line calls mPresenter, so this construction
        // must come first.
        new GroupInvitePresenterImpl(this);
        // Uses the inviteId captured in getBundleData; showInvitateInfo is the view callback that
        // renders the loaded info.
        mPresenter.loadInvitateInfo(inviteId);
        adapter = new GroupInvitateAdapter(mActivity);
        mGroupInvitateGv.setAdapter(adapter);
        mGroupInvitateTitle
                .setLeftClickListener(
                        (v) -> {
                            mActivity.finish();
                        });
        mGroupInvitateTitle
                .setMiddleTitle(StringIds.group_invite_title, ColorRes.default_titlebar_title_color);
    }

    @Override
    public void showInvitateInfo(GroupInvitateInfo invitateInfo) {
        ImageLoaderUtils.loadHeadImage(mActivity, invitateInfo.mUserAvatar, mGroupInvitateIco);
        mGroupInvitateName.setText(invitateInfo.mUserNick);
        // The content line is always hidden here, leaving only the avatar, the name and the grid.
        mGroupInvitateContent.setVisibility(View.GONE);
        // Replacing the item list also changes what the confirm button submits, since joinUserIds
        // reads these same items.
        adapter.setItems(invitateInfo.mInvitateItemInfos);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(LayoutIds.fragment_group_invite, container, false);
        // The unbinder is kept so the bound view fields can be cleared later.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }
}
