/*
 * Shows the privacy settings screen. It inflates and binds the layout, then gives the top bar a
 * title and a back action that finishes the hosting activity. Reading the bundle data also asks
 * the chat SDK singleton for the settings.
 */
package messager.app.im.ui.fragment.setting.item.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.app.base.view.TopBackBar;

import app.common.mvp.base.BaseFragment;
import app.core2.mvp.base.BaseView;

import chat.base.ColorRes;
import chat.base.LayoutIds;
import chat.base.StringIds;
import app.chat.ChatSdk;

public class ImSettingPrivacyFragment extends BaseFragment<Object> implements BaseView {

    @BindView(4229)
    public TopBackBar mImSettingPrivacyTopbar;
    @BindView(4228)
    public TextView mImSettingPrivacyBlcaklist;

    @Override
    public void getBundleData(boolean isNewCreate) {
        super.getBundleData(isNewCreate);
        // Runs only after the base class has processed the arguments, on every bundle read.
        ChatSdk.getInstance().getSetting();
    }

    @Override
    public void initViews() {
        mImSettingPrivacyTopbar.setTitleWithBack(StringIds.im_seeting_msg_privacy, ColorRes.default_text_color,
                (View view) -> mActivity.finish());
    }

    @Override
    public void initEvents() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_im_setting_privacy, container, false);
        // ButterKnife fills the @BindView fields from the inflated view, and the returned Unbinder
        // is kept in mUnbinder so the bindings can be cleared later.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


}
