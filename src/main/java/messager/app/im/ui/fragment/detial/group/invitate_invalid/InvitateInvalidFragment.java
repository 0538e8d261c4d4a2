/*
 * Explains why a group cannot be joined, showing the group's logo, its name and the error text
 * carried in mErrorInfo. A caller builds the launch intent with createIntent, which packs the
 * ImGroup with this class name. getBundleData reads the group back, and initViews fills the views
 * from it. The only event is the top bar's back action, which closes the activity.
 */
package messager.app.im.ui.fragment.detial.group.invitate_invalid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.RoundImageView;
import common.app.base.view.TopBackBar;
import common.app.im.model.entity.ImGroup;

import app.common.mvp.base.BaseFragment;
import app.media.picker.ImageLoaderUtils;

import im.app.ColorRes;
import im.app.IdRes;
import im.app.LayoutIds;
import im.app.StringIds;

public class InvitateInvalidFragment extends BaseFragment {
    @BindView(IdRes.group_invitate_invalid_topbar)
    public TopBackBar mGroupInvitateConfirmTopbar;
    @BindView(IdRes.group_invitate_invalid_ico)
    public RoundImageView mGroupInvitateConfirmIco;
    @BindView(IdRes.group_invitate_invalid_name)
    public TextView mGroupInvitateConfirmName;
    @BindView(IdRes.group_invitate_invalid_tips)
    public TextView mGroupInvitateInvalidTips;

    public ImGroup group;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_invitate_invalid, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The group packed here is what getBundleData later finds in mParamData.
     */
    public static Intent createIntent(Context context,ImGroup group){
        return BaseFragment.getParIntent(context, group,InvitateInvalidFragment.class.getName());
    }
    @Override
    public void getBundleData(boolean isContentBind) {
        super.getBundleData(true);
        // For any other parameter type group stays null and initViews dereferences it, so callers
        // should launch through createIntent.
        if (mParamData instanceof ImGroup){
            this.group = (ImGroup) mParamData;
        }
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initViews() {
        mGroupInvitateConfirmTopbar.setLeftClickListener(s -> mActivity.finish());
        mGroupInvitateConfirmTopbar.setMiddleTitle(StringIds.group_invitate_title, ColorRes.default_titlebar_title_color);
        ImageLoaderUtils.loadHeadImage(mActivity, group.getGroupLogo(), mGroupInvitateConfirmIco);
        mGroupInvitateConfirmName.setText(group.getGroupName());
        // Shows whatever text the caller put in mErrorInfo, unchanged.
        mGroupInvitateInvalidTips.setText(group.mErrorInfo);
    }

}
